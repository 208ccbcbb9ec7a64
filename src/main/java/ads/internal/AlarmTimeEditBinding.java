/*
 * Holds the already-found views of the alarm time edit screen, so callers reach them by field
 * instead of by lookup. The constructor only stores the references it is handed and checks none
 * for null, so whoever builds it must find each view first.
 */
package ads.internal;

import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of fragment_alarm_time_edit.
 */
public final class AlarmTimeEditBinding {
    public final CoordinatorLayout root;
    public final NumberPicker amPmPicker;
    public final MaterialButton btnSave;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final MaterialTextView titleUntil;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtRemainingTime;

    /**
     * After root, the arguments come in alphabetical order. Swapping two of the same type, such as
     * the three NumberPickers, still compiles but wires the wrong view.
     */
    public AlarmTimeEditBinding(CoordinatorLayout root, NumberPicker amPmPicker, MaterialButton btnSave, NumberPicker hourPicker, NumberPicker minutePicker,
            MaterialTextView titleUntil, MaterialToolbar toolbar, MaterialTextView txtRemainingTime) {
        this.root = root;
        this.amPmPicker = amPmPicker;
        this.btnSave = btnSave;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.titleUntil = titleUntil;
        this.toolbar = toolbar;
        this.txtRemainingTime = txtRemainingTime;
    }
}
