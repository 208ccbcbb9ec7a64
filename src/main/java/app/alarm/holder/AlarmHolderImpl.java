/*
 * Stores an alarm id, a HolderSource, an AlarmEntry and an AlarmState in final fields set once by
 * the constructor; getEntry() and getState() return the stored entry and state as they are.
 */
package app.alarm.holder;

import ads.internal.AlarmState;

import entry.AlarmEntry;

public class AlarmHolderImpl implements AlarmHolder {
    public final AlarmEntry entry;
    public final HolderSource dao;
    public final long alarmId;
    public final AlarmState state;

    public AlarmHolderImpl(long alarmId, HolderSource dao, AlarmEntry entry, AlarmState state, int time, int date) {
        this.alarmId = alarmId;
        this.dao = dao;
        this.entry = entry;
        this.state = state;
    }

    @Override
    public AlarmEntry getEntry() {
        return entry;
    }

    @Override
    public AlarmState getState() {
        return state;
    }
}
