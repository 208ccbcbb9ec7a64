/*
 * Turns number-picker changes on the alarm screen into view-model updates. The hour and minute
 * pickers can hold values beyond one cycle, so each branch reduces the old and new values to a
 * clock position. It calls the view model only when that position changes.
 */
package alarm.ui;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 handles the AM/PM picker, 1 the hour picker, and any other value the minute picker. Each
 * branch sends the view model only real changes.
 */
public final class ValueChangeListener implements NumberPicker.OnValueChangeListener
{
    public final int kind;
    public final AlarmCreationFragment owner;

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal)
    {
        switch (kind)
        {
            case 0:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                if(oldVal != newVal)
                {
                    AlarmCreationViewModel viewModel = alarmCreationFragment.viewModel;
                    // A null viewModel throws through Intrinsics; the throw null after it is never
                    // reached.
                    if(viewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    // Picker value 0 is AM; any other value counts as PM.
                    boolean isAm = newVal == 0;
                    viewModel.setAmPm(isAm);
                }
                return;
            }

            case 1:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                // Example: moving from 11 to 12 sends hour 0, but moving from 0 to 12 sends
                // nothing, since both values reduce to 0.
                int oldHour = oldVal % 12;
                int newHour = newVal % 12;
                if(oldHour != newHour)
                {
                    AlarmCreationViewModel viewModel = alarmCreationFragment.viewModel;
                    if(viewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    viewModel.setHour(newHour);
                }
                return;
            }

            default:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                // Example: moving from 59 to 60 sends minute 0, while moving from 5 to 65 sends
                // nothing.
                int oldMinute = oldVal % 60;
                int newMinute = newVal % 60;
                if(oldMinute != newMinute)
                {
                    AlarmCreationViewModel viewModel = alarmCreationFragment.viewModel;
                    if(viewModel == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }

                    viewModel.setMinute(newMinute);
                }
                return;
            }
        }
    }

    public ValueChangeListener(AlarmCreationFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

}
