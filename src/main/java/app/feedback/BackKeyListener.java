/*
 * Intercepts key events on the feedback sheet's dialog so that pressing back asks before
 * discarding the draft instead of closing the sheet. FeedbackBottomSheet installs it in
 * onCreateDialog. The prompt's positive button hands the sheet to DismissClickListener, and its
 * negative button just closes the prompt.
 */
package app.feedback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixdatec.alarmob.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dialog.DismissClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FeedbackBottomSheet fragment;

    public BackKeyListener(FeedbackBottomSheet feedbackBottomSheet) {
        fragment = feedbackBottomSheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        FeedbackBottomSheet sheet = fragment;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Consumes only the back key, so typed keys still reach the text field; only a back key
        // press, not its release, opens the prompt.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Returning true for the release too means the dialog's own back handling never runs, so
        // the sheet stays open until the user picks a button.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(sheet.requireContext());
        builder.setTitle(R.string.title_cancel_editing);
        builder.setMessage(R.string.txt_message_will_be_lost);
        builder.setPositiveButton(R.string.btn_dismiss, new DismissClickListener(sheet));
        builder.setNegativeButton(R.string.btn_cancel, null);
        builder.show();
        return true;
    }
}
