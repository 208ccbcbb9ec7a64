/*
 * Forwards play, pause and end playback callbacks to a remote video controller reached through
 * VideoHost. Each callback looks the controller up afresh and does nothing when none is available.
 * A RemoteException from the forwarded call is logged as a warning instead of escaping.
 */
package ads.internal;

import android.os.RemoteException;

public final class VideoEventForwarder extends media.PlaybackController.PlaybackCallbacks {
  public final VideoHost videoController;

  public VideoEventForwarder(VideoHost videoController) {
    this.videoController = videoController;
  }

  @Override
  public final void onVideoPlay() {
    RemoteVideoController videoController1 = getVideoController(videoController);
    if (videoController1 == null) {
      return;
    }
    try {
      videoController1.onVideoPlay();
    } catch (RemoteException error) {
      logging.AdLogger.warn("Unable to call onVideoEnd()", error);
    }
  }

  @Override
  public final void onVideoPause() {
    RemoteVideoController videoController1 = getVideoController(videoController);
    if (videoController1 == null) {
      return;
    }
    try {
      videoController1.onVideoPause();
    } catch (RemoteException error) {
      logging.AdLogger.warn("Unable to call onVideoEnd()", error);
    }
  }

  @Override
  public final void onVideoEnd() {
    RemoteVideoController videoController1 = getVideoController(videoController);
    if (videoController1 == null) {
      return;
    }
    try {
      videoController1.onVideoEnd();
    } catch (RemoteException error) {
      logging.AdLogger.warn("Unable to call onVideoEnd()", error);
    }
  }

  /**
   * Returns null both when the host has no player controller and when asking that controller
   * throws RemoteException, which is swallowed. Callers therefore cannot tell the two cases apart
   * and simply skip the event.
   */
  public static RemoteVideoController getVideoController(VideoHost videoController) {
    VideoPlayerController videoPlayerController = videoController.getPlayerController();
    if (videoPlayerController == null) {
      return null;
    }
    RemoteVideoController videoController1 = null;
    try {
      videoController1 = videoPlayerController.getVideoController();
    } catch (RemoteException error) {
    }
    return videoController1;
  }
}
