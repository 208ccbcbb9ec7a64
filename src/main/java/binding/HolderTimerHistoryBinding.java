/*
 * Carries already-found row views in final fields, all set only by the constructor, which checks
 * none of them for null.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * The views of layout holder_timer_history.
 */
public final class HolderTimerHistoryBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton btnDelete;
    public final MaterialTextView from;
    public final MaterialTextView videoName;
    public final AppCompatImageView videoThumbnail;

    /**
     * The arguments follow the field order. Swapping two of the same type, such as from and
     * videoName, still compiles but shows text in the wrong view.
     */
    public HolderTimerHistoryBinding(ConstraintLayout root, AppCompatImageButton btnDelete, MaterialTextView from,
                                     MaterialTextView videoName, AppCompatImageView videoThumbnail) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.from = from;
        this.videoName = videoName;
        this.videoThumbnail = videoThumbnail;
    }
}
