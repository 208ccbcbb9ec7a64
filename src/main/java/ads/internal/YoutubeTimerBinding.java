/*
 * Finds the timer player screen's views beneath a ConstraintLayout root and keeps them in typed
 * final fields. The constructor does the lookups itself, so the layout must already be inflated
 * when the binding is created.
 */
package ads.internal;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The views of the timer player's layout, activity_youtube_timer.
 */
public final class YoutubeTimerBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnExit;
    public final MaterialCardView cardBanner;
    public final ProgressBar progressBanner;
    public final MaterialTextView txtSubtitle;
    public final MaterialTextView txtTitle;
    public final MaterialTextView txtVideoLoading;
    public final YouTubePlayerView youtubePlayer;

    /**
     * findViewById's generic result is cast to each field's type. A view whose class differs from
     * its field fails here with ClassCastException, and a missing id yields null.
     */
    public YoutubeTimerBinding(ConstraintLayout root) {
        this.root = root;
        this.btnExit = root.findViewById(R.id.btn_exit);
        this.cardBanner = root.findViewById(R.id.card_banner);
        this.progressBanner = root.findViewById(R.id.progress_banner);
        this.txtSubtitle = root.findViewById(R.id.txt_subtitle);
        this.txtTitle = root.findViewById(R.id.txt_title);
        this.txtVideoLoading = root.findViewById(R.id.txt_video_loading);
        this.youtubePlayer = root.findViewById(R.id.youtube_player);
    }
}
