/*
 * Turns a check in the shuffle toggle group into a view model update: the random button turns
 * shuffle on and the sequential button turns it off.
 */
package alarm.video.details;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShuffleToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final CalleZoDetailsActivity activity;

    public ShuffleToggleListener(CalleZoDetailsActivity calleZoDetailsActivity) {
        this.activity = calleZoDetailsActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        CalleZoDetailsActivity calleZoDetailsActivity = this.activity;
        Intrinsics.checkNotNullParameter(calleZoDetailsActivity, "this$0");
        // Only a button becoming checked does anything. Unchecked events, and ids other than these
        // two buttons, are ignored.
        if (isChecked) {
            if (checkedId == R.id.btn_random) {
                CalleZoDetailsViewModel calleZoDetailsViewModel = calleZoDetailsActivity.viewModel;
                // viewModel is a late-set property of the activity. Reading it before it is
                // assigned throws UninitializedPropertyAccessException instead of updating
                // shuffle.
                if (calleZoDetailsViewModel != null) {
                    calleZoDetailsViewModel.updateShuffle(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else if (checkedId == R.id.btn_sequential) {
                CalleZoDetailsViewModel calleZoDetailsViewModel2 = calleZoDetailsActivity.viewModel;
                if (calleZoDetailsViewModel2 != null) {
                    calleZoDetailsViewModel2.updateShuffle(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }
}
