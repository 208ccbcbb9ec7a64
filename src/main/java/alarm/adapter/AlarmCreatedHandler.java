/*
 * Callback that receives a newly created alarm and asks the list fragment it was built with to
 * show the snackbar with that alarm's next firing time.
 */
package alarm.adapter;

import com.ixdatec.alarmob.model.Alarm;

import kotlin.Unit;

import app.functional.OneArgFunction;

import kotlin.jvm.internal.Lambda;

public final class AlarmCreatedHandler extends Lambda implements OneArgFunction {
	// fields
	public final AlarmListFragment fragment;

	// methods
	@Override
	public Object invoke(Object value) {
		Alarm alarm = (Alarm) value;
		this.fragment.showNextFiringSnackbar(alarm);
		// The function contract requires a return value, so Unit is returned.
		return Unit.INSTANCE;
	}

	public AlarmCreatedHandler(final AlarmListFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
