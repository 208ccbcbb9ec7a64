/*
 * Value object with final fields for one alarm-to-video link: alarm id, video id and type, an
 * order hint, and start and end offsets, each with an enabled flag. The masked constructor fills
 * in defaults, and the shorter constructors delegate to it. equals, hashCode and toString cover
 * all eight fields.
 */
package app.callezo;

import com.ixdatec.alarmob.model.HasStartEndOffsets;
import com.ixdatec.alarmob.model.VideoType;

import kotlin.jvm.internal.Intrinsics;

public final class CalleZoJunction {
    /**
     * Together with videoId and videoType, this forms the triple that the DAO's delete statement
     * matches on.
     */
    public final long alarmId;
    public final String videoId;
    public final VideoType videoType;
    /**
     * Position of the video within its alarm; the DAO lists an alarm's video ids sorted by this
     * value, ascending.
     */
    public final int orderHint;
    public final boolean startOffsetEnabled;
    public final float startOffset;
    public final boolean endOffsetEnabled;
    public final float endOffset;

    /**
     * Bits set in {@code mask} replace the matching argument with its default:
     * 8 orderHint (0), 16 startOffsetEnabled (false), 32 startOffset (-1),
     * 64 endOffsetEnabled (false), 128 endOffset (-1).
     */
    public CalleZoJunction(
            long alarmId,
            String videoId,
            VideoType videoType,
            int orderHint,
            boolean startOffsetEnabled,
            float startOffset,
            boolean endOffsetEnabled,
            float endOffset,
            int mask) {
        // Fails fast with Kotlin's null-parameter exception, so a built instance never holds a
        // null videoId or videoType.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(videoType, "videoType");
        this.alarmId = alarmId;
        this.videoId = videoId;
        this.videoType = videoType;
        // Each field tests its own bit, so mask 0 keeps every argument. Example: mask 8 forces
        // orderHint to 0 and keeps all the rest.
        this.orderHint = (mask & 8) != 0 ? 0 : orderHint;
        this.startOffsetEnabled = (mask & 16) != 0 ? false : startOffsetEnabled;
        this.startOffset = (mask & 32) != 0 ? HasStartEndOffsets.NO_OFFSET : startOffset;
        this.endOffsetEnabled = (mask & 64) != 0 ? false : endOffsetEnabled;
        this.endOffset = (mask & 128) != 0 ? HasStartEndOffsets.NO_OFFSET : endOffset;
    }

    /** A link with the default offsets (mask 16 | 32 | 64 | 128). */
    public CalleZoJunction(long alarmId, String videoId, VideoType videoType, int orderHint) {
        // 240 has bit 8 clear and bits 16, 32, 64 and 128 set. So the given orderHint is kept, and
        // the false and 0f placeholders are all replaced by defaults.
        this(alarmId, videoId, videoType, orderHint, false, 0f, false, 0f, 240);
    }

    /** A link at order hint 0 with the default offsets. */
    public CalleZoJunction(long alarmId, String videoId, VideoType videoType) {
        this(alarmId, videoId, videoType, 0);
    }

    @Override
    public String toString() {
        return "CalleZoJunction(alarmId=" + this.alarmId + ", videoId=" + this.videoId + ", videoType=" + this.videoType + ", orderHint=" + this.orderHint + ", startOffsetEnabled=" + this.startOffsetEnabled + ", startOffset=" + this.startOffset + ", endOffsetEnabled=" + this.endOffsetEnabled + ", endOffset=" + this.endOffset + ')';
    }

    @Override
    public int hashCode() {
        long id = this.alarmId;
        // The long alarmId is folded to an int by xoring its high and low 32 bits. Each field is
        // then mixed in with the factor 31.
        int result = ((((int) (id ^ (id >>> 32))) * 31 + this.videoId.hashCode()) * 31 + this.videoType.hashCode()) * 31 + this.orderHint;
        // floatToIntBits matches the Float.equals test used in equals, so NaN offsets hash alike
        // while 0.0f and -0.0f hash apart, just as they compare.
        result = (result * 31 + (startOffsetEnabled ? 1 : 0)) * 31 + Float.floatToIntBits(startOffset);
        result = (result * 31 + (endOffsetEnabled ? 1 : 0)) * 31 + Float.floatToIntBits(endOffset);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CalleZoJunction)) {
            return false;
        } else {
            CalleZoJunction that = (CalleZoJunction) other;
            if (this.alarmId != that.alarmId) {
                return false;
            } else if (!Intrinsics.areEqual(this.videoId, that.videoId)) {
                return false;
            } else if (this.videoType != that.videoType) {
                return false;
            } else if (this.orderHint != that.orderHint) {
                return false;
            } else if (this.startOffsetEnabled != that.startOffsetEnabled) {
                return false;
            } else if (!Intrinsics.areEqual(Float.valueOf(this.startOffset), Float.valueOf(that.startOffset))) {
                return false;
            } else if (this.endOffsetEnabled != that.endOffsetEnabled) {
                return false;
            } else {
                return Intrinsics.areEqual(Float.valueOf(this.endOffset), Float.valueOf(that.endOffset));
            }
        }
    }
}
