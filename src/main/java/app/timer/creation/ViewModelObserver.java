/*
 * Pushes view model changes into the fragment's views and closes the sheet once a timer is made.
 * Each instance reads the fragment's binding when a value arrives, so the binding must already be
 * set; onCreateView ensures this before onViewCreated registers the observers. Values arrive as
 * Object and are cast by kind, so a kind paired with the wrong field fails with a
 * ClassCastException.
 */
package app.timer.creation;

import android.os.Bundle;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.databinding.FragmentTimerCreationBinding;
import com.ixdatec.alarmob.model.YoutubeVideo;

/**
 * One observer class serves all seven view model fields. kind must match the order the fragment
 * registers them in: 0 video, 1 hour, 2 minute, 3 second, 4 end time text, 5 start button state,
 * and anything higher the created timer id.
 */
public final class ViewModelObserver implements Observer {
    public final int kind;
    public final TimerCreationFragment fragment;

    @Override
    public final void onChanged(Object value) {
        String title = null;
        switch (kind) {
            case 0: {
                YoutubeVideo video = (YoutubeVideo) value;
                FragmentTimerCreationBinding binding = fragment.binding;
                Button button = binding.btnSelectedVideo;
                if (video != null) {
                    title = video.getTitle();
                }
                // A missing video and a video without a title both show the no-video string
                // instead of an empty label.
                button.setText(title == null ? fragment.getString(R.string.txt_no_video) : title);
                return;
            }
            case 1: {
                Integer hour = (Integer) value;
                FragmentTimerCreationBinding binding = fragment.binding;
                NumberPicker hourPicker = binding.hourPicker;
                // The hour picker mirrors the view model's value, and the minute and second cases
                // below do the same for their pickers.
                hourPicker.setValue(hour);
                return;
            }
            case 2: {
                Integer minute = (Integer) value;
                FragmentTimerCreationBinding binding = fragment.binding;
                NumberPicker minutePicker = binding.minutePicker;
                minutePicker.setValue(minute);
                return;
            }
            case 3: {
                Integer second = (Integer) value;
                FragmentTimerCreationBinding binding = fragment.binding;
                NumberPicker secondPicker = binding.secondPicker;
                secondPicker.setValue(second);
                return;
            }
            case 4: {
                String endTimeText = (String) value;
                FragmentTimerCreationBinding binding = fragment.binding;
                binding.txtEndTime.setText(endTimeText);
                return;
            }
            case 5: {
                Boolean creatable = (Boolean) value;
                FragmentTimerCreationBinding binding = fragment.binding;
                Button btnStart = binding.btnStart;
                // The enabled state follows the creatable flag, which UpdateCreatableJob sets from
                // the time fields and the video.
                btnStart.setEnabled(creatable);
                return;
            }
            default: {
                Long timerId = (Long) value;
                Bundle bundle = new Bundle();
                // The id is sent under the key timer_id, so the parent's listener can read it back
                // with getLong.
                bundle.putLong("timer_id", timerId);
                // delivers the result to a started "add_timer" listener, otherwise keeps it for later
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                fragmentManager.setFragmentResult("add_timer", bundle);
                // The sheet is dismissed right after the result is posted, so it closes once for
                // each created-timer event.
                fragment.dismiss();
                return;
            }
        }
    }

    public ViewModelObserver(TimerCreationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
