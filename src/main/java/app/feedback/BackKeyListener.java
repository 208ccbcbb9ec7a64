package app.feedback;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixdatec.alarmob.R;

import dialog.DismissClickListener;

import q2.a_2;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FeedbackBottomSheet fragment;

    public BackKeyListener(FeedbackBottomSheet feedbackBottomSheet) {
        fragment = feedbackBottomSheet;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        FeedbackBottomSheet sheet = fragment;
        int index = FeedbackBottomSheet.DEFAULT_INDEX;
        a_2.g(sheet, "this$0");
        // Returns true for every key, so the dialog handles none itself; only a back key press,
        // not its release, opens the prompt.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Asks before dropping typed text; Dismiss goes to DismissClickListener, and Cancel has no
        // listener.
        h6.b_2 builder = new h6.b_2(sheet.e0());
        builder.n(R.string.title_cancel_editing);
        builder.k(R.string.txt_message_will_be_lost);
        builder.m(R.string.btn_dismiss, new DismissClickListener(sheet));
        builder.l(R.string.btn_cancel, null);
        builder.j();
        return true;
    }
}
