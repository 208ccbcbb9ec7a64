package app.timer.creation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.databinding.FragmentTimerCreationBinding;
import com.ixdatec.alarmob.model.YoutubeVideo;

import alarm.ui.ActivityResultHandler;

import app.di.ViewModelFactory;

import e.g_2;
import e.h_2;
import e.n_2;

import k.f_2;

import oa.i_2;

import y0.b0_2;
import y0.c0_2;
import y0.d0_2;
import y0.z_2;

import java.util.ArrayList;

/**
 * Bottom sheet for setting a timer's hours, minutes and seconds and choosing a video. The chosen
 * values live in TimerCreationViewModel and reach the views only through the observers registered
 * in onViewCreated.
 */
public final class TimerCreationFragment extends BottomSheetDialogFragment {
    public static final int COMPANION = 0;
    public ViewModelFactory viewModelFactory;
    public FragmentTimerCreationBinding binding;
    public TimerCreationViewModel viewModel;
    /**
     * Registered in a field initializer, so registration happens at construction. The Activity
     * Result API requires a fragment to register before it reaches STARTED.
     */
    public final c.c_2<Intent> youtubeSearchLauncher = registerForActivityResult(new d.c_2(), new ActivityResultHandler(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn. missingId is set just before each lookup, so a
        // null result throws with that view's resource name. The layout root must be a
        // CoordinatorLayout, or the cast at the end fails.
        View view = inflater.inflate(R.layout.fragment_timer_creation, container, false);
        int missingId = R.id.btn_selected_video;
        MaterialButton btnSelectedVideo = (MaterialButton) n_2.g(view, R.id.btn_selected_video);
        if (btnSelectedVideo != null) {
            missingId = R.id.btn_start;
            MaterialButton btnStart = (MaterialButton) n_2.g(view, R.id.btn_start);
            if (btnStart != null) {
                missingId = R.id.hour_picker;
                NumberPicker hourPicker = (NumberPicker) n_2.g(view, R.id.hour_picker);
                if (hourPicker != null) {
                    missingId = R.id.minute_picker;
                    NumberPicker minutePicker = (NumberPicker) n_2.g(view, R.id.minute_picker);
                    if (minutePicker != null) {
                        missingId = R.id.second_picker;
                        NumberPicker secondPicker = (NumberPicker) n_2.g(view, R.id.second_picker);
                        if (secondPicker != null) {
                            missingId = R.id.title_until;
                            MaterialTextView titleUntil = (MaterialTextView) n_2.g(view, R.id.title_until);
                            if (titleUntil != null) {
                                missingId = R.id.title_video;
                                MaterialTextView titleVideo = (MaterialTextView) n_2.g(view, R.id.title_video);
                                if (titleVideo != null) {
                                    missingId = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) n_2.g(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.txt_end_time;
                                        MaterialTextView txtEndTime = (MaterialTextView) n_2.g(view, R.id.txt_end_time);
                                        if (txtEndTime != null) {
                                            missingId = R.id.txt_hour;
                                            MaterialTextView txtHour = (MaterialTextView) n_2.g(view, R.id.txt_hour);
                                            if (txtHour != null) {
                                                missingId = R.id.txt_minute;
                                                MaterialTextView txtMinute = (MaterialTextView) n_2.g(view, R.id.txt_minute);
                                                if (txtMinute != null) {
                                                    missingId = R.id.txt_second;
                                                    MaterialTextView txtSecond = (MaterialTextView) n_2.g(view, R.id.txt_second);
                                                    if (txtSecond != null) {
                                                        CoordinatorLayout layout = (CoordinatorLayout) view;
                                                        binding = new FragmentTimerCreationBinding(layout, btnSelectedVideo,
                                                                btnStart, hourPicker, minutePicker, secondPicker, titleUntil,
                                                                titleVideo, toolbar, txtEndTime, txtHour, txtMinute, txtSecond);
                                                        return layout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        d0_2 store = getViewModelStore();
        String canonicalName = TimerCreationViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The store key is the prefix plus the canonical class name, for example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.timer.creation.TimerCreationViewModel".
        String key = f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        z_2 model = store.a.get(key);
        if (TimerCreationViewModel.class.isInstance(model)) {
            // a stored view model is reused without notifying the factory
            if ((Object) viewModelFactory instanceof c0_2) {
                c0_2 requeryFactory = (c0_2) (Object) viewModelFactory;
            }
        } else {
            model = (Object) viewModelFactory instanceof b0_2
                    ? ((b0_2) (Object) viewModelFactory).a(key, TimerCreationViewModel.class)
                    : viewModelFactory.a(TimerCreationViewModel.class);
            // Only one model stays under the key. Any earlier entry is replaced, and x() is called
            // on it.
            z_2 previous = store.a.put(key, model);
            if (previous != null) {
                previous.x();
            }
        }
        this.viewModel = (TimerCreationViewModel) model;

        // With no arguments or no "video" list, UpdateVideoJob is still posted with a null video.
        Bundle arguments = this.mArguments;
        ArrayList list;
        if (arguments == null) {
            list = null;
        } else {
            list = arguments.getParcelableArrayList("video");
        }
        TimerCreationViewModel viewModel = this.viewModel;
        YoutubeVideo video = list == null ? null : (YoutubeVideo) i_2.x(list);
        n_2.j(g_2.d(viewModel), null, null, new UpdateVideoJob(viewModel, video, null), 3, null);

        // -1 marks "not given". Missing arguments and absent keys both skip the update, so the
        // view model keeps its current hour. Any other value is passed on unchecked, before the
        // picker ranges are set. The same applies to minute and second below.
        Bundle hourArguments = this.mArguments;
        Integer hour;
        if (hourArguments == null) {
            hour = null;
        } else {
            hour = hourArguments.getInt("hour", -1);
        }
        if (hour != null && hour.intValue() != -1) {
            TimerCreationViewModel hourViewModel = this.viewModel;
            int hourValue = hour;
            n_2.j(g_2.d(hourViewModel), null, null, new UpdateHourJob(hourValue, hourViewModel, null), 3, null);
        }

        Bundle minuteArguments = this.mArguments;
        Integer minute;
        if (minuteArguments == null) {
            minute = null;
        } else {
            minute = minuteArguments.getInt("minute", -1);
        }
        if (minute != null && minute.intValue() != -1) {
            TimerCreationViewModel minuteViewModel = this.viewModel;
            int minuteValue = minute;
            n_2.j(g_2.d(minuteViewModel), null, null, new UpdateMinuteJob(minuteValue, minuteViewModel, null), 3, null);
        }

        Bundle secondArguments = this.mArguments;
        Integer second;
        if (secondArguments == null) {
            second = null;
        } else {
            second = secondArguments.getInt("second", -1);
        }
        if (second != null && second.intValue() != -1) {
            TimerCreationViewModel secondViewModel = this.viewModel;
            int secondValue = second;
            n_2.j(g_2.d(secondViewModel), null, null, new UpdateSecondJob(secondValue, secondViewModel, null), 3, null);
        }

        // The kind numbers here must match the cases in ViewModelObserver.
        this.viewModel.selectedVideo.f(this, new ViewModelObserver(this, 0));
        this.viewModel.hour.f(this, new ViewModelObserver(this, 1));
        this.viewModel.minute.f(this, new ViewModelObserver(this, 2));
        this.viewModel.second.f(this, new ViewModelObserver(this, 3));
        this.viewModel.title.f(this, new ViewModelObserver(this, 4));
        this.viewModel.running.f(this, new ViewModelObserver(this, 5));
        this.viewModel.createdTimerId.f(this, new ViewModelObserver(this, 6));

        FragmentTimerCreationBinding binding = this.binding;
        NumberPicker hourPicker = binding.hourPicker;
        // Hours range from 0 to 23 and minutes and seconds from 0 to 59, so the pickers allow at
        // most 23:59:59.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setOnValueChangedListener(new PickerChangeListener(this, 0));
        NumberPicker minutePicker = binding.minutePicker;
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setOnValueChangedListener(new PickerChangeListener(this, 1));
        NumberPicker secondPicker = binding.secondPicker;
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        secondPicker.setOnValueChangedListener(new PickerChangeListener(this, 2));
        // Click kind 0 opens the video search and kind 1 starts timer creation; both must match
        // TimerCreationClickListener.
        binding.btnSelectedVideo.setOnClickListener(new TimerCreationClickListener(this, 0));
        binding.btnStart.setOnClickListener(new TimerCreationClickListener(this, 1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        h_2.d(this);
    }
}
