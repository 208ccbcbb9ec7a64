/*
 * Keeps the views of one video row, so a list holder can bind a video to them without searching
 * the tree again. All fields are final and set once, so each binding belongs to one inflated row,
 * and the constructor does no lookup of its own.
 */
package ads.internal;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of one row of an alarm's video list (layout holder_alarm_video).
 */
public final class HolderAlarmVideoBinding {
    public final MaterialCardView root;
    public final MaterialTextView author;
    public final AppCompatImageButton btnSetAsNextVideo;
    public final AppCompatImageButton dragHandle;
    public final AppCompatImageView image;
    public final MaterialCardView imageCard;
    public final Chip nextChip;
    public final MaterialTextView title;

    /**
     * root and imageCard share the type MaterialCardView, as do author and title with
     * MaterialTextView, so the argument order must match the field order.
     */
    public HolderAlarmVideoBinding(MaterialCardView root, MaterialTextView author, AppCompatImageButton btnSetAsNextVideo, AppCompatImageButton dragHandle,
            AppCompatImageView image, MaterialCardView imageCard, Chip nextChip, MaterialTextView title) {
        this.root = root;
        this.author = author;
        this.btnSetAsNextVideo = btnSetAsNextVideo;
        this.dragHandle = dragHandle;
        this.image = image;
        this.imageCard = imageCard;
        this.nextChip = nextChip;
        this.title = title;
    }
}
