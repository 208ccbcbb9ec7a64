package ads.internal;

import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The views of fragment_alarm_time_edit: a the root, b the AM/PM picker, c the save button, d the
 * hour picker, e the minute picker, f the "until" title, g the toolbar, h the remaining-time text.
 */
public final class et0 {
    public final CoordinatorLayout a;
    public final NumberPicker b;
    public final MaterialButton c;
    public final NumberPicker d;
    public final NumberPicker e;
    public final MaterialTextView f;
    public final MaterialToolbar g;
    public final MaterialTextView h;

    public et0(CoordinatorLayout a, NumberPicker b, MaterialButton c, NumberPicker d, NumberPicker e,
            MaterialTextView f, MaterialToolbar g, MaterialTextView h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
