/*
 * Holds its YoutubePreviewActivity and reads activity.video only inside onReady, so the video has
 * to be set before the player reports ready.
 */
package app.ui.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.ixdatec.alarmob.ui.youtube.preview.YoutubePreviewActivity;

/**
 * Loads the activity's video into the player once the player is ready.
 */
public final class YoutubePlayerReadyListener extends AbstractYouTubePlayerListener {

  public final YoutubePreviewActivity activity;

  public YoutubePlayerReadyListener(YoutubePreviewActivity activity) {
    super();
    this.activity = activity;
  }

  @Override public void onReady(YouTubePlayer youTubePlayer) {
    // The second argument is the start time in seconds, so playback begins at the very start of
    // the video.
    youTubePlayer.loadVideo(activity.video.getVideoId(), 0);
  }
}
