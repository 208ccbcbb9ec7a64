/*
 * Refreshes the activity's video count label each time the paged list's load state changes, as a
 * one-argument function over CombinedLoadStates.
 */
package alarm.video.details;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;

import ads.internal.CalleZoDetailsBinding;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoCountUpdater extends Lambda implements Function1 {
    public final CalleZoDetailsActivity activity;

    public VideoCountUpdater(CalleZoDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object arg1) {
        CombinedLoadStates loadStates = (CombinedLoadStates) arg1;
        Intrinsics.checkNotNullParameter(loadStates, "it");
        // While the list is loading, the label keeps its previous text.
        if (!(loadStates.getRefresh() instanceof LoadState.Loading)) {
            // Any refresh state other than Loading writes the label, including Error, so after a
            // failed refresh the label shows whatever count the adapter still holds.
            CalleZoDetailsBinding calleZoDetailsBinding = this.activity.binding;
            // binding is late-set, so a load state change that arrives before it is assigned
            // throws UninitializedPropertyAccessException.
            if (calleZoDetailsBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialTextView materialTextView = (MaterialTextView) calleZoDetailsBinding.txtVideoCount;
            String string = this.activity.getString(R.string.txt_alarm_video_count_form);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.txt_alarm_video_count_form)");
            // The template gets two arguments, the current row count and the most videos an alarm
            // holds. For example, 3 loaded rows fill it with 3 and 10.
            String format = String.format(string, this.activity.getAdapter().getItemCount(), Alarm.MAX_VIDEOS);
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
            materialTextView.setText(format);
        }
        // The return value carries nothing; Unit meets the Function1 contract.
        return Unit.INSTANCE;
    }
}
