/*
 * Value object with final fields pairing a video's id, title, author and thumbnail with the start
 * and end offset settings of one alarm link. Only the id and title are required. Author and
 * thumbnail may be null, and equals and hashCode handle a null in either.
 */
package app.callezo;

import kotlin.jvm.internal.Intrinsics;

public final class RoomAlarmYoutubeVideo {
    public final String youtubeVideoId;
    public final String title;
    public final String author;
    public final String thumbnail;
    public final boolean startOffsetEnabled;
    public final float startOffset;
    public final boolean endOffsetEnabled;
    public final float endOffset;

    public RoomAlarmYoutubeVideo(
            String youtubeVideoId,
            String title,
            String author,
            String thumbnail,
            boolean startOffsetEnabled,
            float startOffset,
            boolean endOffsetEnabled,
            float endOffset) {
        // The null check reports this parameter under the name id, the same label toString uses,
        // not youtubeVideoId.
        Intrinsics.checkNotNullParameter(youtubeVideoId, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.youtubeVideoId = youtubeVideoId;
        this.title = title;
        this.author = author;
        this.thumbnail = thumbnail;
        this.startOffsetEnabled = startOffsetEnabled;
        this.startOffset = startOffset;
        this.endOffsetEnabled = endOffsetEnabled;
        this.endOffset = endOffset;
    }

    @Override
    public String toString() {
        return "RoomAlarmYoutubeVideo(id=" + this.youtubeVideoId + ", title=" + this.title + ", author=" + this.author + ", thumbnail=" + this.thumbnail + ", startOffsetEnabled=" + this.startOffsetEnabled + ", startOffset=" + this.startOffset + ", endOffsetEnabled=" + this.endOffsetEnabled + ", endOffset=" + this.endOffset + ')';
    }

    @Override
    public int hashCode() {
        // Fields are mixed in declaration order with the factor 31; a null author or thumbnail
        // contributes 0.
        int result = this.youtubeVideoId.hashCode() * 31 + this.title.hashCode();
        String author = this.author;
        result = result * 31 + (author != null ? author.hashCode() : 0);
        String thumbnail = this.thumbnail;
        result = (result * 31 + (thumbnail != null ? thumbnail.hashCode() : 0)) * 31 + (startOffsetEnabled ? 1 : 0);
        // floatToIntBits agrees with the Float.equals test used in equals, so equal objects keep
        // equal hashes even with NaN offsets.
        result = (result * 31 + Float.floatToIntBits(startOffset)) * 31 + (endOffsetEnabled ? 1 : 0);
        result = result * 31 + Float.floatToIntBits(endOffset);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoomAlarmYoutubeVideo)) {
            return false;
        } else {
            RoomAlarmYoutubeVideo that = (RoomAlarmYoutubeVideo) other;
            if (!Intrinsics.areEqual(this.youtubeVideoId, that.youtubeVideoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, that.author)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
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
