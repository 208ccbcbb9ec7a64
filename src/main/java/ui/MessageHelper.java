package ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void show(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}
