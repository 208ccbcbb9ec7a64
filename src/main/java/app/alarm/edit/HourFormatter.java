/*
 * Shows a wrapping hour picker value on a 12-hour face as value % 12, with remainder 0 shown as
 * 12, e.g. 24 becomes "12" and 13 becomes "1".
 */
package app.alarm.edit;

import android.widget.NumberPicker;

public final class HourFormatter implements NumberPicker.Formatter {
	public static final HourFormatter INSTANCE = new HourFormatter();

	@Override
	public final String format(int value) {
		int hour = value % 12;
		return hour == 0 ? "12" : String.valueOf(hour);
	}
}
