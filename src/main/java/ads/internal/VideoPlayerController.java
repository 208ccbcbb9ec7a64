/*
 * Binder interface for video playback: mute, play, pause and stop, queries for playing, finished,
 * loading, time, duration, volume and playback state, and setting and getting VideoCallbacks.
 */
package ads.internal;

import android.os.IInterface;

public interface VideoPlayerController extends IInterface {
    public void setMuted(boolean muted);

    public void play();

    public void pause();

    public void stop();

    public boolean isPlaying();

    public boolean isFinished();

    public float getCurrentTime();

    public float getDuration();

    public float getVolume();

    public boolean isLoading();

    public void setCallback(VideoCallbacks callbacks);

    public VideoCallbacks getVideoController();

    public int getPlaybackState();
}
