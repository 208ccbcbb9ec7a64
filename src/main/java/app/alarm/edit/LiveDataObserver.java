package app.alarm.edit;

import android.widget.NumberPicker;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ads.internal.AlarmTimeEditBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final AlarmTimeEditFragment fragment;

    @Override
    public final void onChanged(Object value) {
        // kind 0 is AM/PM, 1 hour, 2 minute and 3 the title text. Any other kind is the save
        // event.
        switch (kind) {
            case 0: {
                AlarmTimeEditFragment fragment = this.fragment;
                Boolean isAm = (Boolean) value;
                int ZERO = AlarmTimeEditFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AlarmTimeEditBinding binding = fragment.binding;
                // binding exists only after M has inflated the view.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NumberPicker amPmPicker = binding.amPmPicker;
                Intrinsics.checkNotNullExpressionValue(isAm, "it");
                amPmPicker.setValue(isAm ? 0 : 1);
                break;
            }
            case 1: {
                AlarmTimeEditFragment fragment2 = this.fragment;
                Integer hourOfDay = (Integer) value;
                int ZERO2 = AlarmTimeEditFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                AlarmTimeEditBinding binding = fragment2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NumberPicker hourPicker2 = binding.hourPicker;
                int curValue = hourPicker2.getValue();
                int oldHour =  hourPicker2.getValue() % 12;
                Intrinsics.checkNotNullExpressionValue(hourOfDay, "it");
                // Moves by the hour difference so the value stays near mid-range: 1073741823
                // (shows 3) with hourOfDay 7 becomes 1073741827. setValue does not fire the change
                // listener, so this does not loop back into the view model.
                hourPicker2.setValue(curValue + (hourOfDay - oldHour));
                break;
            }
            case 2: {
                AlarmTimeEditFragment fragment3 = this.fragment;
                Integer minute = (Integer) value;
                int ZERO3 = AlarmTimeEditFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                AlarmTimeEditBinding binding = fragment3.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NumberPicker minuteP = binding.minutePicker;
                int preM = minuteP.getValue();
                int preVal = minuteP.getValue() % 60;
                Intrinsics.checkNotNullExpressionValue(minute, "it");
                // Same relative move for minutes: 1073741823 (shows 3) with minute 30 becomes
                // 1073741850.
                minuteP.setValue(preM + (minute - preVal));
                break;
            }
            case 3: {
                AlarmTimeEditFragment fragment4 = this.fragment;
                String it = (String) value;
                int ZERO4 = AlarmTimeEditFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                AlarmTimeEditBinding binding = fragment4.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.txtRemainingTime.setText(it);
                break;
            }
            default: {
                BottomSheetDialogFragment fragment5 = this.fragment;
                Unit unit = (Unit) value;
                int ZERO5 = AlarmTimeEditFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                // The value is unused. Any save event just calls w0() on the fragment.
                fragment5.dismiss();
            }
        }
    }

    public LiveDataObserver(AlarmTimeEditFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
