package app.feedback;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final FeedbackBottomSheet fragment;

    public DismissListener(FeedbackBottomSheet feedbackBottomSheet) {
        fragment = feedbackBottomSheet;
    }

    /**
     * Forwards every dismissal of the dialog to dismiss() on the sheet it was built for.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BottomSheetDialogFragment dialogFragment = fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
        dialogFragment.dismiss();
    }
}
