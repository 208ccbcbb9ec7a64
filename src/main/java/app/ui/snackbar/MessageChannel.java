/*
 * Defines a message channel: a payload pairs a message id with a timestamp, a pending message
 * wraps a payload with a mutable acknowledged flag, and the channel declares sending, clearing and
 * a live data of pending messages.
 */
package app.ui.snackbar;

import androidx.lifecycle.LiveData;

public interface MessageChannel {

    final class MessagePayload {
        public final int messageId;
        public final long timestamp;

        public MessagePayload(int messageId, long timestamp) {
            this.messageId = messageId;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MessagePayload)) {
                return false;
            }
            MessagePayload other = (MessagePayload) o;
            if (messageId != other.messageId) {
                return false;
            }
            return timestamp == other.timestamp;
        }

        @Override
        public int hashCode() {
            // Mixes both fields; messageId 2 and timestamp 1 give 2*31 + (1 ^ 0) = 63, the shift
            // folding the high 32 bits of the timestamp into the low ones.
            int result = messageId * 31;
            return result + (int) (timestamp ^ timestamp >>> 32);
        }

        @Override
        public String toString() {
            return "MessagePayload(messageId=" + messageId + ", timestamp=" + timestamp + ')';
        }
    }

    final class PendingMessage {
        public final MessagePayload payload;
        /**
         * Starts false and is the only field of either class that can change after construction.
         */
        public boolean acknowledged;

        public PendingMessage(MessagePayload payload) {
            this.payload = payload;
        }
    }

    LiveData<PendingMessage> getMessages();

    void send(MessagePayload message);

    void clear();
}
