/*
 * Consumer for pending messages that shows each message once on a given Snackbar. On a message not
 * yet acknowledged, it marks the message acknowledged and sets the text from the message id. It
 * then adds a dismiss action and a SnackbarCallback, both tied to the MessageChannel, and shows
 * the bar. Null messages and messages already acknowledged are ignored.
 */
package snackbar;

import com.google.android.material.snackbar.Snackbar;
import com.ixdatec.alarmob.R;

import app.actions.ActionClickListener;
import androidx.core.util.Consumer;
import app.ui.snackbar.MessageChannel;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarObserver implements Consumer {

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
            Number messageId = null;
            // Acknowledging before showing means a message delivered a second time finds the flag
            // set and stays hidden.
            if (pendingMessage.acknowledged) {
                unseen = false;
            } else {
                pendingMessage.acknowledged = true;
                unseen = true;
            }
            if (unseen) {
                messageId = pendingMessage.payload.messageId;
            }
            // A payload without a messageId shows nothing, though the message has still been
            // marked acknowledged.
            if (messageId != null) {
                snackbar.setText(messageId.intValue());
                snackbar.setAction(R.string.btn_dismiss, new ActionClickListener(messageChannel));
                SnackbarCallback snackbarCallback = new SnackbarCallback(messageChannel);
                // The callback clears the channel when this snackbar is dismissed.
                snackbar.addCallback(snackbarCallback);
                snackbar.show();
            }
        }
    }

    public SnackbarObserver(Snackbar snackbar, MessageChannel messageChannel) {
        this.snackbar = snackbar;
        this.snackbarManager = messageChannel;
    }
}
