/*
 * Pushes each finished edit of the feedback field into FeedbackViewModel's text flow; only
 * afterTextChanged does any work.
 */
package app.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackBottomSheet fragment;

    public FeedbackTextWatcher(FeedbackBottomSheet bottomSheet) {
        this.fragment = bottomSheet;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        FeedbackViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            String newText = String.valueOf(editable); // Convert the Editable to a String
            Intrinsics.checkNotNullParameter(newText, "newText");
            // StateFlow ignores a value equal to its current one, so the echo caused by the mode-0
            // observer's setText emits nothing new.
            viewModel.text.setValue(newText); // Set the new value
        } else {
            // Throws if an edit arrives before onViewCreated assigns the model.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
