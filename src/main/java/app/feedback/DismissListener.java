package app.feedback;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import q2.a_2;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final FeedbackBottomSheet fragment;

    public DismissListener(FeedbackBottomSheet feedbackBottomSheet) {
        fragment = feedbackBottomSheet;
    }

    /**
     * Forwards every dismissal of the dialog to w0() on the sheet it was built for.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BottomSheetDialogFragment dialogFragment = fragment;
        a_2.g(dialogFragment, "this$0");
        dialogFragment.w0();
    }
}
