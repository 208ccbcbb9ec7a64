/*
 * Holds one video row's views as final fields set once: a card with a title, an author and a
 * thumbnail image inside its own card.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of layout holder_video.
 */
public final class HolderVideoBinding {
    public final MaterialCardView root;
    public final MaterialTextView author;
    public final AppCompatImageView image;
    /**
     * The card around the image, separate from the row's root card.
     */
    public final MaterialCardView imageCard;
    public final MaterialTextView title;

    public HolderVideoBinding(MaterialCardView root, MaterialTextView author, AppCompatImageView image,
                              MaterialCardView imageCard, MaterialTextView title) {
        this.root = root;
        this.author = author;
        this.image = image;
        this.imageCard = imageCard;
        this.title = title;
    }
}
