/*
 * Holds the feedback screen's views as final fields set once in the constructor. The text input
 * and the layout around it are kept as separate references.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The views of layout fragment_feedback.
 */
public final class FeedbackBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnSend;
    /**
     * feedbackEdit holds the typed text. feedbackInputLayout is the TextInputLayout that wraps it,
     * and that layout is the view that carries the hint and error state.
     */
    public final TextInputEditText feedbackEdit;
    public final TextInputLayout feedbackInputLayout;
    public final MaterialToolbar toolbar;

    public FeedbackBinding(CoordinatorLayout root, MaterialButton btnSend, TextInputEditText feedbackEdit,
                           TextInputLayout feedbackInputLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.btnSend = btnSend;
        this.feedbackEdit = feedbackEdit;
        this.feedbackInputLayout = feedbackInputLayout;
        this.toolbar = toolbar;
    }
}
