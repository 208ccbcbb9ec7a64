/*
 * ConstraintHelper that pushes its own visibility and elevation onto the views it lists. init
 * turns on two flags from layout attributes. When the helper is attached to a window, each id
 * among the first g entries of f is looked up in the parent layout. Each view found gets the
 * helper's visibility, its elevation, or both.
 */
package analytics;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewsHelper extends ConstraintHelper {

    /**
     * Whether to apply visibility to the referenced views.
     */
    public boolean applyVisibility;

    /**
     * Whether to apply elevation to the referenced views.
     */
    public boolean applyElevation;

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            final TypedArray array = getContext().obtainStyledAttributes(attrs, HelperStyleable.layoutAttrs);
            final int count = array.getIndexCount();
            for (int i = 0; i < count; ++i) {
                final int attr = array.getIndex(i);
                // Only the presence of the attribute at index 6 or 13 matters: its value is not
                // read, and the flag is set to true.
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 13) {
                    applyElevation = true;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            final ViewParent parent = getParent();
            // Nothing is applied unless the direct parent is a ConstraintLayout, and ids with no
            // matching view are skipped.
            if (parent != null && parent instanceof ConstraintLayout) {
                final ConstraintLayout layout = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                final float elevation = getElevation();
                for (int i = 0; i < this.g; i++) {
                    final int id = this.f[i];
                    final View view = layout.getViewById(id);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // The elevation is added to the view's current translationZ rather than
                        // replacing it: a view at 2 with helper elevation 4 ends at 6.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        c();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        c();
    }

    protected ReferencedViewsHelper() {
        super(null);
    }
}
