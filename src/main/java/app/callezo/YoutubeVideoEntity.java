/*
 * Holds one stored video's id, title, author and thumbnail, with equality, hashing and a text form
 * over all four fields. The constructor rejects a null id or title, while author and thumbnail may
 * be null.
 */
package app.callezo;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeVideoEntity {
    public final String author;
    public final String id;
    public final String thumbnail;
    public final String title;

    public YoutubeVideoEntity(String id, String title, String author, String thumbnail) {
        // checkNotNullParameter throws when id or title is null, which lets the other methods use
        // them without null checks.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.author = author;
        this.thumbnail = thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof YoutubeVideoEntity)) {
            return false;
        }
        YoutubeVideoEntity youtubeVideoEntity = (YoutubeVideoEntity) o;
        // areEqual treats two nulls as equal, so two entities with a null author or thumbnail
        // compare equal when all other fields match.
        return Intrinsics.areEqual(this.id, youtubeVideoEntity.id) && Intrinsics.areEqual(this.title, youtubeVideoEntity.title) && Intrinsics.areEqual(this.author, youtubeVideoEntity.author) && Intrinsics.areEqual(this.thumbnail, youtubeVideoEntity.thumbnail);
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31, counting a null author or thumbnail as
        // 0, and int overflow simply wraps. For example, hash codes 1, 2, null, null give
        // ((1*31+2)*31+0)*31+0 = 31713.
        int hash = ((this.id.hashCode() * 31) + this.title.hashCode()) * 31;
        String author = this.author;
        int thumbnailHash = 0;
        int hash2 = (hash + (author == null ? 0 : author.hashCode())) * 31;
        String thumbnail = this.thumbnail;
        if (thumbnail != null) {
            thumbnailHash = thumbnail.hashCode();
        }
        return hash2 + thumbnailHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String id = this.id;

        String title = this.title;
        String author = this.author;
        String thumbnail = this.thumbnail;
        // Produces the form YoutubeVideoEntity(id=..., title=..., author=..., thumbnail=...),
        // printing null for a missing author or thumbnail.
        sb.append("YoutubeVideoEntity(id=");
        sb.append(id);
        sb.append(", title=");
        sb.append(title);
        sb.append(", author=");
        sb.append(author);
        sb.append(", thumbnail=");
        sb.append(thumbnail);
        sb.append(')');
        return sb.toString();
    }
}
