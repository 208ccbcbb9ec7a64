/*
 * Snackbar callback that clears the shared MessageChannel when the bar is dismissed, for any
 * dismiss event code.
 */
package snackbar;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.ui.snackbar.MessageChannel;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback {

    public final MessageChannel manager;

    @Override
    public void onDismissed(Object transientBottomBar, int event) {
        this.manager.clear();
    }

    public SnackbarCallback(MessageChannel manager) {
        super();
        this.manager = manager;
    }
}
