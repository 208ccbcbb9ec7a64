/*
 * Media period contract that builds on MediaSystem with track selection, buffer discarding,
 * discontinuity reads, seeking, error checks and buffered-position queries. isReadyAt and
 * getStartPositionUs override MediaSystem members.
 */
package ads.internal;

public interface MediaPeriod extends MediaSystem {
    public long selectTracks(TrackGroupArray[] selections, boolean[] image, SampleStream[] selectedGoal, boolean[] streamResetFlags, long position);

    public  void discardBuffer(long msg);

    @Override
    public boolean isReadyAt(long positionUs);

    public long readDiscontinuity();

    @Override
    public  long getStartPositionUs();

    public void seekTo(MediaPeriodCallback where, long components);

    public  void checkError();

    public  long getBufferedPositionUs();

    public TrackGroupList getTrackGroups();

    public  long getAdjustedSeekPositionUs(long j);
}
