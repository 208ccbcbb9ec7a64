/*
 * Reacts to the embedded YouTube player. When the player is ready, it hands the player to the
 * activity and starts the timer's first video. When a video ends, it calls play again. Storing the
 * player on the activity is what lets TimerUiObserver load videos for later timer updates; until
 * then, those updates skip loading.
 */
package app.youtube.timer;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.ixdatec.alarmob.model.Timer;
import com.ixdatec.alarmob.model.Video;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity;

import ads.internal.YoutubeTimerBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class YoutubePlayerListener extends AbstractYouTubePlayerListener {
  public final YoutubeTimerActivity activity;

  public YoutubePlayerListener(YoutubeTimerActivity youtubeTimerActivity) {
    this.activity = youtubeTimerActivity;
  }

  @Override // com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
  public final void onReady(YouTubePlayer youTubePlayer) {
    Video video;
    List<Video> videos;
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    YoutubeTimerActivity activity = this.activity;
    // The player is stored before the view model check below, so the activity keeps it even if
    // that check throws.
    activity.youTubePlayer = youTubePlayer;
    YoutubeTimerViewModel youtubeTimerViewModel = activity.viewModel;
    if (youtubeTimerViewModel != null) {
      // Reads the current timer value directly, which covers a timer that was set before the
      // player was ready.
      Timer timer = youtubeTimerViewModel.timerState.getValue();
      Object matchedVideo = null;
      if (timer != null && (videos = timer.getVideos()) != null) {
        video = CollectionsKt.firstOrNull(videos);
      } else {
        video = null;
      }
      // A missing timer, an empty video list or a first video of another type all leave
      // matchedVideo null. In those cases nothing loads and the loading text stays visible.
      if (video instanceof YoutubeVideo) {
        matchedVideo = video;
      }
      YoutubeVideo firstVideo = (YoutubeVideo)matchedVideo;
      if (firstVideo != null) {
        youTubePlayer.loadVideo(firstVideo.getVideoId(), 0.0f);
        YoutubeTimerBinding youtubeTimerBinding = activity.binding;
        if (youtubeTimerBinding != null) {
          MaterialTextView materialTextView = youtubeTimerBinding.txtVideoLoading;
          Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.txtVideoLoading");
          // GONE hides the loading text and also frees the space it took in the layout.
          materialTextView.setVisibility(View.GONE);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }
  }

  @Override // com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
  public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState playerState) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    Intrinsics.checkNotNullParameter(playerState, "state");
    // Only ENDED is handled; every other state is ignored.
    if (playerState == PlayerConstants.PlayerState.ENDED) {
      youTubePlayer.play();
    }
  }
}
