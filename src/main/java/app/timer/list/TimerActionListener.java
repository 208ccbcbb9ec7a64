/*
 * Receives the two actions a timer row offers: opening the timer and deleting it.
 */
package app.timer.list;

import com.ixdatec.alarmob.model.Timer;

public interface TimerActionListener {
    public void onClicked(Timer timer);

    public void onDelete(Timer timer);
}
