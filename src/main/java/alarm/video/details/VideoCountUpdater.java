package alarm.video.details;

import b1.e0_2;
import b1.o_2;

import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;

import ads.internal.CalleZoDetailsBinding;

import java.util.Arrays;

import app.functional.l_2;

/**
 * Rewrites the video count label whenever the load states change.
 */
public final class VideoCountUpdater extends wa.j_2 implements l_2 {
    public final CalleZoDetailsActivity activity;

    public VideoCountUpdater(CalleZoDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg1) {
        o_2 loadStates = (o_2) arg1;
        q2.a_2.g(loadStates, "it");
        // While the load state is an e0_2.b_2, the label keeps its previous text.
        if (!(loadStates.a_5 instanceof e0_2.b_2)) {
            CalleZoDetailsBinding calleZoDetailsBinding = this.activity.binding;
            if (calleZoDetailsBinding == null) {
                q2.a_2.l("binding");
                throw null;
            }
            MaterialTextView materialTextView = (MaterialTextView) calleZoDetailsBinding.h;
            String string = this.activity.getString(R.string.txt_alarm_video_count_form);
            q2.a_2.f(string, "getString(R.string.txt_alarm_video_count_form)");
            // The template gets two arguments, the current row count and a fixed 10. For example,
            // 3 loaded rows fill it with 3 and 10.
            String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(this.activity.getAdapter().getItemCount()), 10}, 2));
            q2.a_2.f(format, "java.lang.String.format(this, *args)");
            materialTextView.setText(format);
        }
        return na.l_2.a;
    }
}
