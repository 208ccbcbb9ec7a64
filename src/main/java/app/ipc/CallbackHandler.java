/*
 * A Handler bound to a given Looper, optionally with a Callback. dispatchMessage is final, so
 * subclasses cannot change how messages reach the callback or handleMessage.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
    }
}
