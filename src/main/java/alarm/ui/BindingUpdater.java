/*
 * Observer that mirrors alarm-creation view-model values into the fragment's views. The
 * constructor fixes kind and the owning fragment. onChanged casts the emitted value to the type
 * that kind expects and writes it to a button, picker or text view. For a finished alarm, it
 * instead hands the alarm to the fragment's callback and closes the fragment. Every branch reads
 * the fragment's binding or callback at change time, so values must only arrive while the binding
 * is set.
 */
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
 * Copies view-model values into the alarm screen. kind picks the value: 0 video, 1 AM/PM, 2 hour,
 * 3 minute, 4 summary text, 5 confirm enabled, any other value the created alarm.
 */
public final class BindingUpdater implements Observer
{
    /**
     * Fixed at construction; it decides how the observed value is cast and which view receives it.
     */
    public final int kind;
    /**
     * Fragment whose binding, string resources and onAlarmCreated callback the branches use.
     */
    public final AlarmCreationFragment owner;

    @Override
    public final void onChanged(Object obj)
    {
        // Only case 0 uses this; it stays null unless a video with a non-null title arrives.
        String title = null;
        switch (kind)
        {
            case 0:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                YoutubeVideo video = (YoutubeVideo) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                // binding must be set before any value is observed; a null binding throws through
                // Intrinsics, so the throw null is never reached.
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                MaterialButton materialButton = alarmFragmentBinding.btnSelectedVideo;
                if(video != null)
                {
                    title = video.getTitle();
                }
                // Covers both a null video and a video whose title is null; in either case the
                // button shows the txt_no_video string.
                if(title == null)
                {
                    title = alarmCreationFragment.getString(R.string.txt_no_video);
                }
                materialButton.setText(title);

                return;
            }

            case 1:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Boolean isAm = (Boolean) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                NumberPicker amPmPicker = alarmFragmentBinding.amPmPicker;
                // A null Boolean fails this check before it is unboxed below.
                Intrinsics.checkNotNullExpressionValue(isAm, "it");
                // Picker value 0 means AM and 1 means PM, the same mapping ValueChangeListener
                // uses when it reads the picker back.
                amPmPicker.setValue(!isAm ? 1 : 0);

                return;
            }

            case 2:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Integer hour = (Integer) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                NumberPicker hourPicker = alarmFragmentBinding.hourPicker;
                // value can exceed 11 (15 in the example below), so shownHour reduces it to a
                // position from 0 to 11.
                int value = hourPicker.getValue();
                int shownHour = hourPicker.getValue() % 12;
                Intrinsics.checkNotNullExpressionValue(hour, "it");
                // Keeps the picker in its current 12-hour cycle and replaces only the position in
                // it. Example: value 15 and hour 7 give 15 - (3 - 7) = 19, and 19 % 12 = 7.
                hourPicker.setValue(value - (shownHour - hour));

                return;
            }

            case 3:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Integer minute = (Integer) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                NumberPicker minutePicker = alarmFragmentBinding.minutePicker;
                int value = minutePicker.getValue();
                // shownMinute is the 0 to 59 position of the current value; 75 gives 15.
                int shownMinute = minutePicker.getValue() % 60;
                Intrinsics.checkNotNullExpressionValue(minute, "it");
                // Same cycle-preserving step for minutes: value 75 and minute 10 give 75 - (15 -
                // 10) = 70.
                minutePicker.setValue(value - (shownMinute - minute));

                return;
            }

            case 4:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                String remainingTimeText = (String) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                alarmFragmentBinding.summaryText.setText(remainingTimeText);

                return;
            }

            case 5:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmFragmentBinding alarmFragmentBinding = alarmCreationFragment.binding;
                if(alarmFragmentBinding == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                MaterialButton materialButton = alarmFragmentBinding.btnCreate;
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // The create button stays clickable only while the view model reports true.
                materialButton.setEnabled(enabled);

                return;
            }

            default:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Alarm alarm = (Alarm) obj;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                // onAlarmCreated is read when the value arrives, so whichever callback the
                // fragment holds at that moment is used.
                Function1 onAlarmCreated = alarmCreationFragment.onAlarmCreated;
                Intrinsics.checkNotNullExpressionValue(alarm, "it");
                // The callback receives the alarm before dismiss() runs; reordering changes what the
                // callback can still reach.
                onAlarmCreated.invoke(alarm);
                alarmCreationFragment.dismiss();

                return;
            }
        }
    }

    /**
     * kind values outside 0 to 5 all fall into the created-alarm branch.
     */
    public BindingUpdater(AlarmCreationFragment alarmCreationFragment, int kind)
    {
        this.kind = kind;
        this.owner = alarmCreationFragment;
    }

}
