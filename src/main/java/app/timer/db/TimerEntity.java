/*
 * Holds one timer row as an immutable value: an id, start and until instants, three flags, two
 * video strings and a volume, all set once in the constructor. Equality and hashing cover every
 * field, compare start and until with equals, and allow the two video strings to be null.
 */
package app.timer.db;

import java.time.Instant;
import java.util.Objects;

public final class TimerEntity {
    public final long id;

    public final Instant start;

    public final Instant until;

    public final boolean singleUse;

    public final String videoTitle;

    public final String videoId;

    public final boolean enabled;
    public final boolean useSystemVolume;
    public final int volume;

    /**
     * The parameter isEnabled fills the field enabled; TimerDaoImpl passes its arguments in table
     * column order.
     */
    public TimerEntity(long id, Instant start, Instant until,
        boolean singleUse, String videoTitle, String videoId,
        boolean isEnabled, boolean useSystemVolume, int volume) {

        this.id = id;
        this.start = start;
        this.until = until;
        this.singleUse = singleUse;
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.enabled = isEnabled;
        this.useSystemVolume = useSystemVolume;
        this.volume = volume;
    }

    @Override
    public String toString() {
        // The enabled field is labelled isEnabled in this text.
        return "TimerEntity(id=" + id + ", start=" + start + ", until=" + until
            + ", singleUse=" + singleUse + ", videoTitle=" + videoTitle
            + ", videoId=" + videoId + ", isEnabled=" + enabled
            + ", useSystemVolume=" + useSystemVolume + ", volume=" + volume + ')';
    }

    @Override
    public int hashCode() {
        // Folds each field in with the 31 multiplier: the running result is multiplied by 31
        // before each field's hash is added. Booleans add 1 or 0, and a null video string adds 0.
        int result = Long.hashCode(this.id);

        result = 31 * result + start.hashCode();
        result = 31 * result + until.hashCode();
        result = 31 * result + (singleUse ? 1 : 0);
        result = 31 * result + (videoTitle == null ? 0 : videoTitle.hashCode());
        result = 31 * result + (videoId == null ? 0 : videoId.hashCode());
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (useSystemVolume ? 1 : 0);
        result = 31 * result + Integer.hashCode(volume);

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, returning false at the first mismatch;
        // Objects.equals treats two null video strings as equal.
        if(this == other) {
            return true;
        }

        if(!(other instanceof TimerEntity)) {
            return false;
        }

        TimerEntity rhs = (TimerEntity) other;

        if(id != rhs.id) { return false; }
        if(!start.equals(rhs.start)) { return false; }
        if(!until.equals(rhs.until)) { return false; }
        if(singleUse != rhs.singleUse) { return false; }
        if(!Objects.equals(videoTitle, rhs.videoTitle)) { return false; }
        if(!Objects.equals(videoId, rhs.videoId)) { return false; }
        if(enabled != rhs.enabled) { return false; }
        if(useSystemVolume != rhs.useSystemVolume) { return false; }

        return volume == rhs.volume;
    }
}
