/*
 * Value object with final fields for one timer-to-video link: a timer id plus a non-null video id
 * and type. equals, hashCode and toString cover all three fields.
 */
package app.callezo;

import com.ixdatec.alarmob.model.VideoType;

import kotlin.jvm.internal.Intrinsics;

public final class TimerVideoJunction {
    public final long timerId;
    public final String videoId;
    public final VideoType videoType;

    public TimerVideoJunction(
            long timerId,
            String videoId,
            VideoType videoType) {
        // Rejects null with Kotlin's parameter exception before any field is set.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(videoType, "videoType");
        this.timerId = timerId;
        this.videoId = videoId;
        this.videoType = videoType;
    }

    @Override
    public String toString() {
        return "TimerVideoJunction(timerId=" + this.timerId + ", videoId=" + this.videoId + ", videoType=" + this.videoType + ')';
    }

    @Override
    public int hashCode() {
        long id = this.timerId;
        // The timer id is folded to an int by xoring its two 32-bit halves before the string and
        // type hashes are mixed in.
        return ((((int) (id ^ (id >>> 32))) * 31 + this.videoId.hashCode()) * 31) + this.videoType.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TimerVideoJunction)) {
            return false;
        } else {
            TimerVideoJunction that = (TimerVideoJunction) other;
            if (this.timerId != that.timerId) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoId, that.videoId)) {
                return false;
            } else {
                // The type is compared by reference, the same identity test CalleZoJunction uses.
                return this.videoType == that.videoType;
            }
        }
    }
}
