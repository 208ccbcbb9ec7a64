package dialog;

import android.content.DialogInterface;

import app.feedback.FeedbackBottomSheet;

/**
 * The "Dismiss" button of the discard prompt: closes the feedback sheet, dropping its text.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final FeedbackBottomSheet fragment;

    public DismissClickListener(FeedbackBottomSheet feedbackBottomSheet) {
        fragment = feedbackBottomSheet;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.dismiss();
    }
}
