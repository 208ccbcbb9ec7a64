/*
 * Holds the alarm creation screen's views as final fields that are set once: three number pickers
 * with their labels, two titles, the toolbar, two buttons and the summary text. There is no
 * inflate method, so whoever builds it finds each view and passes it in.
 */
package databinding;

import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of fragment_alarm_creation. summaryText is the txt_remaining_time view.
 */
public final class AlarmFragmentBinding {
    public final CoordinatorLayout root;
    public final NumberPicker amPmPicker;
    public final MaterialButton btnCreate;
    public final MaterialButton btnSelectedVideo;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final MaterialTextView titleUntil;
    public final MaterialTextView titleVideo;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtHour;
    public final MaterialTextView txtMinute;
    public final MaterialTextView summaryText;

    /**
     * Several parameters share a type: three NumberPickers, five MaterialTextViews and two
     * MaterialButtons. A swapped argument compiles and wires the wrong view, so match the declared
     * order exactly.
     */
    public AlarmFragmentBinding(CoordinatorLayout root, NumberPicker amPmPicker, MaterialButton btnCreate,
            MaterialButton btnSelectedVideo, NumberPicker hourPicker, NumberPicker minutePicker,
            MaterialTextView titleUntil, MaterialTextView titleVideo, MaterialToolbar toolbar,
            MaterialTextView txtHour, MaterialTextView txtMinute, MaterialTextView summaryText) {
        this.root = root;
        this.amPmPicker = amPmPicker;
        this.btnCreate = btnCreate;
        this.btnSelectedVideo = btnSelectedVideo;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.titleUntil = titleUntil;
        this.titleVideo = titleVideo;
        this.toolbar = toolbar;
        this.txtHour = txtHour;
        this.txtMinute = txtMinute;
        this.summaryText = summaryText;
    }
}
