/*
 * Shows a picker value as a 12-hour clock label: 0, 12 and 24 display as 12, and 13 as 1.
 */
package alarm.ui;

import android.widget.NumberPicker;

public final class HourFormatter implements NumberPicker.Formatter
{
    public static final HourFormatter INSTANCE = new HourFormatter();

    @Override
    public final String format(int value)
    {
        int hour = value % 12;
        if(hour == 0)
        {
            hour = 12;
        }
        return String.valueOf(hour);
    }
}
