/*
 * Subclass of TimerTask that forwards its arguments unchanged, adding the fixed value 3.
 */
package app.timer.task;

import app.AppModule;

public class OneShotTimerTask extends TimerTask {
    public OneShotTimerTask(String tag, String message, AppModule app,
        String logTag) {
        super(tag, message, app, 3, logTag);
    }
}
