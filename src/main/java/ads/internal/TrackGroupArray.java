/*
 * Interface giving indexed track formats, a format list, track index lookup and a length.
 */
package ads.internal;

public interface TrackGroupArray {
    public TrackFormat getTrackGroup(int index);

    public FormatList getFormats();

    public int indexOfTrack(int track);

    public int length();
}
