/*
 * A single observer class whose kind, fixed at construction, picks one of five reactions to a
 * view-model value: set the AM/PM picker, move the hour picker, move the minute picker, set the
 * remaining-time text, or dismiss the fragment. Every branch except dismissal reads the fragment's
 * binding, so those observers must only fire after onCreateView. The hour and minute branches
 * shift their picker by a difference instead of setting an absolute value, which keeps the picker
 * near its mid-range start.
 */
package app.alarm.edit;

import android.widget.NumberPicker;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ads.internal.AlarmTimeEditBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {
    /**
     * 0 is AM/PM, 1 hour, 2 minute, 3 remaining-time text, and any other value the save event.
     */
    public final int kind;
    public final AlarmTimeEditFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                AlarmTimeEditFragment fragment = this.fragment;
                Boolean isAm = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlarmTimeEditBinding binding = fragment.binding;
                // binding exists only after onCreateView has inflated the view.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NumberPicker amPmPicker = binding.amPmPicker;
                Intrinsics.checkNotNullExpressionValue(isAm, "it");
                // Picker value 0 is AM and 1 is PM, the same mapping TimePickerValueListener uses
                // when reading it back.
                amPmPicker.setValue(isAm ? 0 : 1);
                break;
            }
            case 1: {
                AlarmTimeEditFragment fragment = this.fragment;
                Integer hourOfDay = (Integer) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlarmTimeEditBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NumberPicker hourPicker = binding.hourPicker;
                int curValue = hourPicker.getValue();
                int oldHour = hourPicker.getValue() % 12;
                Intrinsics.checkNotNullExpressionValue(hourOfDay, "it");
                // Moves by the gap between the wanted hour and the shown one, e.g. value
                // 1073741823 shows 3, and hour 7 sets it to 1073741823 + 4 = 1073741827.
                // NumberPicker.setValue does not call the value-change listener, so this does not
                // loop back into TimePickerValueListener.
                hourPicker.setValue(curValue + (hourOfDay - oldHour));
                break;
            }
            case 2: {
                AlarmTimeEditFragment fragment = this.fragment;
                Integer minute = (Integer) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlarmTimeEditBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NumberPicker minutePicker = binding.minutePicker;
                int curValue = minutePicker.getValue();
                int oldMinute = minutePicker.getValue() % 60;
                Intrinsics.checkNotNullExpressionValue(minute, "it");
                // Same scheme on a 60 cycle: value 1073741823 shows minute 3, and minute 45 moves
                // it up by 42.
                minutePicker.setValue(curValue + (minute - oldMinute));
                break;
            }
            case 3: {
                AlarmTimeEditFragment fragment = this.fragment;
                String title = (String) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlarmTimeEditBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The title value goes into txtRemainingTime, not into the titleUntil view.
                binding.txtRemainingTime.setText(title);
                break;
            }
            default: {
                BottomSheetDialogFragment fragment = this.fragment;
                Unit unit = (Unit) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The value is unused. Any save event just dismisses the fragment.
                fragment.dismiss();
            }
        }
    }

    /**
     * The fragment is also the lifecycle owner passed to observe, so the observer is removed when
     * that lifecycle is destroyed.
     */
    public LiveDataObserver(AlarmTimeEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
