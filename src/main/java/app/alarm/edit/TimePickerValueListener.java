/*
 * Sends user changes from the three time pickers to the view model. pickerType is chosen at
 * construction: 0 is the AM/PM picker, 1 the hour picker and anything else the minute picker. Each
 * branch ignores changes that leave the shown value the same, reduces the raw wrapping picker
 * value to an hour (mod 12) or a minute (mod 60), and launches the matching suspend setter in the
 * view model's scope. The fragment's viewModel must already be assigned; onViewCreated assigns it
 * before attaching these listeners.
 */
package app.alarm.edit;

import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TimePickerValueListener implements NumberPicker.OnValueChangeListener {
    public final int pickerType;
    public final AlarmTimeEditFragment fragment;

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (pickerType != 0) {
            if (pickerType != 1) {
                AlarmTimeEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Comparing mod 60 skips moves that keep the shown minute, e.g. 1073741823 to
                // 1073741883 both show 3.
                if (oldVal % 60 != newVal % 60) {
                    AlarmTimeEditViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The picker minimum is 0, so values are never negative and the remainder
                    // stays within 0 to 59.
                    int minute = newVal % 60;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetMinuteJobKt.setMinute(viewModel, minute, continuation));

                }
            } else {
                AlarmTimeEditFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (oldVal % 12 != newVal % 12) {
                    AlarmTimeEditViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The hour is 0 to 11 and goes to setHour, not setHourOfDay; the AM/PM half is
                    // sent separately by type 0.
                    int hour = newVal % 12;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetHourJobKt.setHour(viewModel, hour, continuation));
                }
            }
        } else {
            AlarmTimeEditFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            if (oldVal != newVal) {
                AlarmTimeEditViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Value 0 means AM, matching LiveDataObserver kind 0.
                boolean isAm = newVal == 0;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetAmPmJobKt.setAmPm(viewModel, isAm, continuation));
            }
        }
    }

    public TimePickerValueListener(AlarmTimeEditFragment fragment, int pickerType) {
        this.pickerType = pickerType;
        this.fragment = fragment;
    }
}
