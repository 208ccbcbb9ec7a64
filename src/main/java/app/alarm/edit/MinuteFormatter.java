/*
 * Shows a wrapping minute picker value as value % 60 with no zero padding, e.g. 65 becomes "5".
 */
package app.alarm.edit;

import android.widget.NumberPicker;

public final class MinuteFormatter implements NumberPicker.Formatter {
	public static final MinuteFormatter INSTANCE = new MinuteFormatter();

	@Override
	public final String format(int value) {
		return String.valueOf(value % 60);
	}
}
