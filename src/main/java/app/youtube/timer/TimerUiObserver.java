/*
 * Pushes activity LiveData values into the timer screen's views: the first timer video into the
 * YouTube player, title and subtitle text, banner visibility, banner progress, and a close signal
 * that finishes the activity. Each instance handles one value, chosen by the kind given at
 * construction, and casts the changed value to the type that kind expects. A kind paired with the
 * wrong LiveData therefore fails with a ClassCastException. View cases read the activity's binding
 * and throw the uninitialized-property error while it is still null, so observation must start
 * after the binding is set.
 */
package app.youtube.timer;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.ixdatec.alarmob.model.Timer;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity;

import ads.internal.YoutubeTimerBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Routes one activity LiveData per kind to the view it drives; one instance is made per observed
 * value.
 */
public final class TimerUiObserver implements Observer {
  public final int kind;
  public final YoutubeTimerActivity activity;

  public TimerUiObserver(YoutubeTimerActivity youtubeTimerActivity, int kind) {
    this.kind = kind;
    this.activity = youtubeTimerActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    // The kind selects which of the activity's observed values this instance handles
    switch (this.kind) {
      case 0:
        YoutubeTimerActivity activity = this.activity;
        Timer timerState = (Timer) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the first video is used, and only if it is a YouTube video; any other video type is
        // ignored.
        Object video = CollectionsKt.firstOrNull(timerState.getVideos());
        YoutubeVideo youtubeVideo = video instanceof YoutubeVideo ? (YoutubeVideo) video : null;
        if (youtubeVideo != null) {
          YouTubePlayer youTubePlayer = activity.youTubePlayer;
          // The player stays null until YoutubePlayerListener.onReady stores it. A timer that
          // arrives earlier is skipped here, and onReady then loads the first video from the
          // current timer state.
          if (youTubePlayer != null) {
            youTubePlayer.loadVideo(youtubeVideo.getVideoId(), 0.0f);
          }
        }
        return;
      case 1:
        YoutubeTimerActivity activity2 = this.activity;
        String title = (String) obj;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        YoutubeTimerBinding youtubeTimerBinding = activity2.binding;
        if (youtubeTimerBinding != null) {
          youtubeTimerBinding.txtTitle.setText(title);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          // Not reached, since the call above always throws.
          throw null;
        }
        return;
      case 2:
        YoutubeTimerActivity activity3 = this.activity;
        Boolean showBanner = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity3, "this$0");
        Intrinsics.checkNotNullExpressionValue(showBanner, "showBanner");
        // Only true acts here. False leaves the banner as it is, so this case never hides the
        // banner.
        if (showBanner.booleanValue()) {
          YoutubeTimerBinding youtubeTimerBinding2 = activity3.binding;
          if (youtubeTimerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          // Starting the transition before the visibility change makes the change animate with
          // BannerTransition instead of appearing at once.
          TransitionManager.beginDelayedTransition(youtubeTimerBinding2.root, new YoutubeTimerActivity.BannerTransition());
          YoutubeTimerBinding youtubeTimerBinding3 = activity3.binding;
          if (youtubeTimerBinding3 != null) {
            youtubeTimerBinding3.cardBanner.setVisibility(View.VISIBLE);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
        }
        return;
      case 3:
        YoutubeTimerActivity activity4 = this.activity;
        String subtitle = (String) obj;
        Intrinsics.checkNotNullParameter(activity4, "this$0");
        YoutubeTimerBinding youtubeTimerBinding4 = activity4.binding;
        if (youtubeTimerBinding4 != null) {
          youtubeTimerBinding4.txtSubtitle.setText(subtitle);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        return;
      case 4:
        YoutubeTimerActivity activity5 = this.activity;
        Integer progress = (Integer) obj;
        Intrinsics.checkNotNullParameter(activity5, "this$0");
        YoutubeTimerBinding youtubeTimerBinding5 = activity5.binding;
        if (youtubeTimerBinding5 != null) {
          ProgressBar progressBar = youtubeTimerBinding5.progressBanner;
          // A null progress value throws here and never reaches setProgress.
          Intrinsics.checkNotNullExpressionValue(progress, "it");
          progressBar.setProgress(progress.intValue());
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        return;
      // Every kind other than 0 to 4 closes the activity; the Unit value only signals the event.
      default:
        YoutubeTimerActivity activity6 = this.activity;
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(activity6, "this$0");
        activity6.finish();
        return;
    }
  }
}
