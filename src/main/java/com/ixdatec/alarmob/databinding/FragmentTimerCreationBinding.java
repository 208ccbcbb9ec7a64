/*
 * Bundles the views of the timer creation screen into final fields set once by the constructor, so
 * code can reach each view directly without lookups. The three NumberPickers for hours, minutes
 * and seconds pair with the txtHour, txtMinute and txtSecond labels. txtEndTime and btnStart sit
 * beside them.
 */
package com.ixdatec.alarmob.databinding;

import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of layout fragment_timer_creation.
 */
public final class FragmentTimerCreationBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnSelectedVideo;
    public final MaterialButton btnStart;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    public final MaterialTextView titleUntil;
    public final MaterialTextView titleVideo;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtEndTime;
    public final MaterialTextView txtHour;
    public final MaterialTextView txtMinute;
    public final MaterialTextView txtSecond;

    /**
     * All thirteen views are taken by position with no lookup or null check. Many share a type,
     * such as three NumberPickers and six MaterialTextViews, so passing them out of order compiles
     * but binds the wrong view.
     */
    public FragmentTimerCreationBinding(CoordinatorLayout root, MaterialButton btnSelectedVideo, MaterialButton btnStart,
                                        NumberPicker hourPicker, NumberPicker minutePicker, NumberPicker secondPicker,
                                        MaterialTextView titleUntil, MaterialTextView titleVideo, MaterialToolbar toolbar,
                                        MaterialTextView txtEndTime, MaterialTextView txtHour, MaterialTextView txtMinute,
                                        MaterialTextView txtSecond) {
        this.root = root;
        this.btnSelectedVideo = btnSelectedVideo;
        this.btnStart = btnStart;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.titleUntil = titleUntil;
        this.titleVideo = titleVideo;
        this.toolbar = toolbar;
        this.txtEndTime = txtEndTime;
        this.txtHour = txtHour;
        this.txtMinute = txtMinute;
        this.txtSecond = txtSecond;
    }
}
