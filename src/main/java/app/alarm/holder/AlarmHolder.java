/*
 * Gives read access to one alarm's AlarmEntry and AlarmState.
 */
package app.alarm.holder;

import ads.internal.AlarmState;

import entry.AlarmEntry;

public interface AlarmHolder {
    AlarmEntry getEntry();
    AlarmState getState();
}
