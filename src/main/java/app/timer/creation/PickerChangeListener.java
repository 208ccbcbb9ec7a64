package app.timer.creation;

import android.widget.NumberPicker;

import e.g_2;
import e.n_2;

/**
 * Shared by the three pickers: $kind 0 is hours, 1 is minutes, and any other value is seconds.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int $kind;
    public final TimerCreationFragment fragment;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        switch ($kind) {
            case 0: {
                // When the old and new values are equal, no update job is posted, so only a real
                // change reaches the view model.
                if (oldValue != newValue) {
                    TimerCreationViewModel viewModel = fragment.viewModel;
                    n_2.j(g_2.d(viewModel), null, null, new UpdateHourJob(newValue, viewModel, null), 3, null);
                }
                return;
            }
            case 1: {
                if (oldValue != newValue) {
                    TimerCreationViewModel viewModel = fragment.viewModel;
                    n_2.j(g_2.d(viewModel), null, null, new UpdateMinuteJob(newValue, viewModel, null), 3, null);
                }
                return;
            }
            default: {
                if (oldValue != newValue) {
                    TimerCreationViewModel viewModel = fragment.viewModel;
                    n_2.j(g_2.d(viewModel), null, null, new UpdateSecondJob(newValue, viewModel, null), 3, null);
                }
                return;
            }
        }
    }

    public PickerChangeListener(TimerCreationFragment fragment, int kind) {
        this.$kind = kind;
        this.fragment = fragment;
    }
}
