package alarm.ui;

import android.widget.NumberPicker;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.model.YoutubeVideo;

import databinding.AlarmFragmentBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies view-model values into the alarm screen. $kind picks the value: 0 video, 1 AM/PM, 2 hour,
 * 3 minute, 4 summary text, 5 confirm enabled, any other value the created alarm.
 */
public final class BindingUpdater implements Observer
{
    public final int $kind;
    public final AlarmCreationFragment owner;

    @Override
    public final void onChanged(Object obj)
    {
        int kind = $kind;
        String str = null;
        switch (kind)
        {
            case 0:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                YoutubeVideo video = (YoutubeVideo) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                // Every branch except the last needs binding; a null binding throws and nothing is
                // updated.
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                MaterialButton materialButton = (MaterialButton) alarmFragmentBinding.btnSelectedVideo;
                if(video != null)
                {
                    str = video.getTitle();
                }
                // Falls back to txt_no_video both when there is no video and when its title is
                // null.
                if(str == null)
                {
                    str = alarmCreationFragment.getString(R.string.txt_no_video);
                }
                materialButton.setText(str);

                return;
            }

            case 1:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Boolean isAm = (Boolean) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                NumberPicker amPmPicker = (NumberPicker) alarmFragmentBinding.amPmPicker;
                Intrinsics.checkNotNullExpressionValue(isAm, "it");
                // true sets 0 and false sets 1, the same encoding ValueChangeListener reads back.
                amPmPicker.setValue(!isAm ? 1 : 0);

                return;
            }

            case 2:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Integer integer = (Integer) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                NumberPicker hourPicker = (NumberPicker) alarmFragmentBinding.hourPicker;
                int value = hourPicker.getValue();
                int value_ = hourPicker.getValue() % 12;
                Intrinsics.checkNotNullExpressionValue(integer, "it");
                // Keeps the picker in its current 12-hour cycle and replaces only the position in
                // it. Example: value 15 and integer 7 give 15 - (3 - 7) = 19, and 19 % 12 = 7.
                hourPicker.setValue(value - (value_ - integer));

                return;
            }

            case 3:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Integer integer = (Integer) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                NumberPicker minutePicker = (NumberPicker) alarmFragmentBinding.minutePicker;
                int value = minutePicker.getValue();
                int value_ = minutePicker.getValue() % 60;
                Intrinsics.checkNotNullExpressionValue(integer, "it");
                // Same cycle-preserving step for minutes: value 75 and integer 10 give 75 - (15 -
                // 10) = 70.
                minutePicker.setValue(value - (value_ - integer));

                return;
            }

            case 4:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                String priceText = (String) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The value goes into summaryText unchanged; null is passed straight to setText.
                alarmFragmentBinding.summaryText.setText(priceText);

                return;
            }

            case 5:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Boolean enabled = (Boolean) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                MaterialButton materialButton = (MaterialButton) alarmFragmentBinding.btnCreate;
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // Unboxing a null Boolean here would throw NullPointerException.
                materialButton.setEnabled(enabled);

                return;
            }

            default:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Alarm alarm = (Alarm) obj;
                int defaultPosition = AlarmCreationFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                Function1 onAlarmCreated = alarmCreationFragment.onAlarmCreated;
                Intrinsics.checkNotNullExpressionValue(alarm, "it");
                // The callback receives the alarm before w0() runs; reordering changes what the
                // callback can still reach.
                onAlarmCreated.invoke(alarm);
                alarmCreationFragment.dismiss();

                return;
            }
        }
    }

    public BindingUpdater(AlarmCreationFragment alarmCreationFragment, int kind)
    {
        $kind = kind;
        // Every kind takes the default branch, so owner is always assigned.
        switch (kind)
        {
            default:
                owner = alarmCreationFragment;
                return;
        }
    }

}
