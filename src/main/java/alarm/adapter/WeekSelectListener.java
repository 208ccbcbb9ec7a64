/*
 * Function called with the newly chosen repeat days for a row; it forwards the row's alarm and
 * that Week to the adapter's listener and returns Unit.
 */
package alarm.adapter;

import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.model.Week;

import kotlin.Unit;

import app.functional.OneArgFunction;

import kotlin.jvm.internal.Lambda;

public final class WeekSelectListener extends Lambda implements OneArgFunction {
	public final AlarmAdapter.AlarmViewHolder holder;
	public final AlarmAdapter adapter;

	@Override
	public Object invoke(Object value) {
		Week week = (Week) value;
		Alarm alarm = (Alarm) holder.item;
		// A row with no bound alarm, or no listener, drops the change.
		if (alarm != null) {
			AlarmActionListener listener = adapter.listener;
			if (listener != null) {
				listener.onRepeatChanged(alarm, week);
			}
		}
		return Unit.INSTANCE;
	}

	public WeekSelectListener(AlarmAdapter.AlarmViewHolder holder, AlarmAdapter adapter) {
		super(1);
		this.holder = holder;
		this.adapter = adapter;
	}
}
