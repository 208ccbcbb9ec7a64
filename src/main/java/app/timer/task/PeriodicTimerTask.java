/*
 * Subclass of TimerTask that forwards its arguments unchanged, adding the fixed value 2.
 */
package app.timer.task;

import app.AppModule;

public class PeriodicTimerTask extends TimerTask {

    public PeriodicTimerTask(String tag, String message, AppModule app,
        String logTag) {
        super(tag, message, app, 2, logTag);
    }
}
