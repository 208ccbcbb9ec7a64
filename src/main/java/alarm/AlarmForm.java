/*
 * Immutable record of one alarm's settings whose constructor takes a `defaults` bitmask: each set
 * bit replaces one argument with a fixed default before the value is stored. Bit 2 sets repeat to
 * false, 4 sets week to Week NONE, 16 sets videos to an empty list, 32 enables the alarm, 64 turns
 * vibration off, 128 selects the system volume, 256 sets volume to 15 and 512 turns shuffle off.
 * Time and videoTitle have no default bit and are taken as passed. equals, hashCode and toString
 * each cover all ten fields.
 */
package alarm;

import com.ixdatec.alarmob.model.Video;
import com.ixdatec.alarmob.model.Week;

import java.time.LocalTime;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmForm {
    public final LocalTime time;

    public final boolean repeat;

    public final Week week;

    public final String videoTitle;

    public final List<Video> videos;

    public final boolean isEnabled;

    public final boolean vibration;

    public final boolean useSystemVolume;

    public final int volume;

    public final boolean shuffle;

    public AlarmForm(LocalTime time, boolean repeat, Week week, String videoTitle, List videos, boolean isEnabled, boolean vibration, boolean useSystemVolume, int volume, boolean shuffle, int defaults) {
        // Example: defaults = 258 (2 + 256) gives repeat false and volume 15, and every other
        // field comes from its argument.
        if ((defaults & 2) != 0) {
            repeat = false;
        }
        // The week argument is taken unless bit 4 replaces it with the default.
        Week resolvedWeek = (defaults & 4) != 0 ? Week.Companion.getNONE() : week;
        if ((defaults & 16) != 0) {
            videos = EmptyList.INSTANCE;
        }
        // A null week argument is allowed only when bit 4 is set, since the default then takes
        // its place.
        Intrinsics.checkNotNullParameter(resolvedWeek, "week");
        // The null check runs after the bit 16 substitution, so a null videos argument is accepted
        // only when bit 16 is set.
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.time = time;
        this.repeat = repeat;
        this.week = resolvedWeek;
        this.videoTitle = videoTitle;
        this.videos = videos;
        this.isEnabled = (defaults & 32) != 0 ? true : isEnabled;
        this.vibration = (defaults & 64) != 0 ? false : vibration;
        this.useSystemVolume = (defaults & 128) != 0 ? true : useSystemVolume;
        this.volume = (defaults & 256) != 0 ? 15 : volume;
        this.shuffle = (defaults & 512) != 0 ? false : shuffle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlarmForm)) {
            return false;
        }
        AlarmForm alarmForm = (AlarmForm) other;
        // areEqual compares the reference fields null-safely, and the primitives are compared with
        // ==, so two forms are equal only when all ten fields match.
        return Intrinsics.areEqual(this.time, alarmForm.time) && this.repeat == alarmForm.repeat && Intrinsics.areEqual(this.week, alarmForm.week) && Intrinsics.areEqual(this.videoTitle, alarmForm.videoTitle) && Intrinsics.areEqual(this.videos, alarmForm.videos) && this.isEnabled == alarmForm.isEnabled && this.vibration == alarmForm.vibration && this.useSystemVolume == alarmForm.useSystemVolume && this.volume == alarmForm.volume && this.shuffle == alarmForm.shuffle;
    }

    public int hashCode() {
        // Fields are folded in the same order as equals with the usual multiply-by-31 step; a true
        // boolean adds 1 and a null videoTitle adds 0.
        int hashCode = ((this.time.hashCode() * 31) + (this.repeat ? 1 : 0)) * 31;
        int hashCode2 = (hashCode + this.week.hashCode()) * 31;
        int hashCode3 = (((hashCode2 + (this.videoTitle == null ? 0 : this.videoTitle.hashCode())) * 31) + this.videos.hashCode()) * 31;
        int hashCode4 = (hashCode3 + (this.isEnabled ? 1 : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.vibration ? 1 : 0)) * 31;
        int hashCode6 = ((hashCode5 + (this.useSystemVolume ? 1 : 0)) * 31) + this.volume;
        return (hashCode6 * 31) + (this.shuffle ? 1 : 0);
    }

    public String toString() {
        return "AlarmForm(time=" + this.time + ", repeat=" + this.repeat + ", week=" + this.week + ", videoTitle=" + this.videoTitle + ", videos=" + this.videos + ", isEnabled=" + this.isEnabled + ", vibration=" + this.vibration + ", useSystemVolume=" + this.useSystemVolume + ", volume=" + this.volume + ", shuffle=" + this.shuffle + ')';
    }
}
