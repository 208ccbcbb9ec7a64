package time;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.snackbar.MessageChannel;

/**
 * The app's snackbar message channel (the DI builds it for MessageChannel). It holds the latest
 * message until a snackbar clears it.
 */
public final class SnackbarMessageChannel implements MessageChannel {
    private final MutableLiveData<PendingMessage> messages = new MutableLiveData<>();

    @Override
    public LiveData<PendingMessage> getMessages() {
        return messages;
    }

    @Override
    public void send(MessagePayload message) {
        messages.setValue(new PendingMessage(message));
    }

    @Override
    public void clear() {
        messages.setValue(null);
    }
}
