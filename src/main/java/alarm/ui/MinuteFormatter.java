/*
 * Shows any picker value as its minute within the hour, unpadded: 75 displays as 15, and 5 as 5.
 */
package alarm.ui;

import android.widget.NumberPicker;

public final class MinuteFormatter implements NumberPicker.Formatter
{
    public static final MinuteFormatter INSTANCE = new MinuteFormatter();

    @Override
    public final String format(int value)
    {
        return String.valueOf(value % 60);
    }
}
