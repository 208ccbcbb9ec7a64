package snackbar;

import com.google.android.material.snackbar.Snackbar;
import com.ixdatec.alarmob.R;

import app.actions.ActionClickListener;
import callbacks.ConsumerCallback;
import app.ui.snackbar.MessageChannel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows each pending message from the channel on the snackbar at most once.
 */
public final class SnackbarObserver implements ConsumerCallback {

    public final Snackbar snackbar;
    public final MessageChannel snackbarManager;

    @Override
    public final void accept(Object obj) {
        boolean unseen;
        Snackbar snackbar = this.snackbar;
        MessageChannel messageChannel = this.snackbarManager;
        MessageChannel.PendingMessage pendingMessage = (MessageChannel.PendingMessage) obj;
        Intrinsics.checkNotNullParameter(messageChannel, "$snackbarManager");
        if (pendingMessage != null) {
            Number num = null;
            // The acknowledged flag makes delivery one-shot. A message seen again, for example on
            // re-observation, shows nothing.
            if (pendingMessage.acknowledged) {
                unseen = false;
            } else {
                pendingMessage.acknowledged = true;
                unseen = true;
            }
            if (unseen) {
                num = pendingMessage.payload.value;
            }
            // A message without a value shows nothing.
            if (num != null) {
                snackbar.l(num.intValue());
                // Both the dismiss button and the dismissal callback route back to the same
                // channel.
                snackbar.setAction(R.string.btn_dismiss, new ActionClickListener(messageChannel));
                SnackbarCallback snackbarCallback = new SnackbarCallback(messageChannel);
                if (snackbar.l == null) {
                    // The callback list is created on first use.
                    snackbar.l = new ArrayList();
                }
                snackbar.l.add(snackbarCallback);
                snackbar.m();
            }
        }
    }

    public SnackbarObserver(Snackbar snackbar, MessageChannel messageChannel) {
        this.snackbar = snackbar;
        this.snackbarManager = messageChannel;
    }
}
