/*
 * Turns a user's change on one of the three time pickers into a view model update. The fragment
 * creates one instance per picker and gives it a kind. Each change to a new value launches, in the
 * view model's coroutine scope, the set coroutine for hours, minutes or seconds with the picked
 * number.
 */
package app.timer.creation;

import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared by the three pickers: kind 0 is hours, 1 is minutes, and any other value is seconds.
 */
public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final TimerCreationFragment fragment;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        // The fragment passes 2 for the seconds picker, which lands in the default branch, so any
        // kind other than 0 or 1 acts as seconds.
        switch (kind) {
            case 0: {
                // A callback that reports the same old and new value launches nothing, so no
                // update runs for it.
                if (oldValue != newValue) {
                    TimerCreationViewModel viewModel = fragment.viewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetHourCoroutine(newValue, viewModel).invoke(continuation));
                }
                return;
            }
            case 1: {
                if (oldValue != newValue) {
                    TimerCreationViewModel viewModel = fragment.viewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetMinuteCoroutine(newValue, viewModel).invoke(continuation));
                }
                return;
            }
            default: {
                if (oldValue != newValue) {
                    TimerCreationViewModel viewModel = fragment.viewModel;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetSecondCoroutine(newValue, viewModel).invoke(continuation));
                }
                return;
            }
        }
    }

    public PickerChangeListener(TimerCreationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
