/*
 * Shows the timer creation sheet, with hour, minute and second pickers, a video button, the
 * computed end time and a start button. onCreateView looks the views up by hand into a binding.
 * onViewCreated then gets the view model, seeds it from the arguments, observes its fields to
 * refresh the views, and attaches listeners that send picker and button input back. Input thus
 * flows from picker or button to a view model coroutine, then to a view model field, an observer
 * and a view, so the fragment keeps no timer values of its own.
 */
package app.timer.creation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.databinding.FragmentTimerCreationBinding;
import com.ixdatec.alarmob.model.YoutubeVideo;

import alarm.ui.ActivityResultHandler;

import app.di.ViewModelFactory;

import dagger.android.support.AndroidSupportInjection;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class TimerCreationFragment extends BottomSheetDialogFragment {
    /**
     * Set by injection in onAttach and null until then; onViewCreated needs it to build the
     * ViewModelProvider.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Assigned in onCreateView; observers and listeners reach the views through it, so it must be
     * set before any of them run.
     */
    public FragmentTimerCreationBinding binding;
    /**
     * Assigned in onViewCreated; the listeners read it when they fire, which is after that point.
     */
    public TimerCreationViewModel viewModel;
    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * created, as the activity result API requires. The result goes to the ActivityResultHandler
     * built with this fragment.
     */
    public final ActivityResultLauncher<Intent> youtubeSearchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment machinery adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_timer_creation, container, false);
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception names that view. For example, a layout without btn_start stops the chain at
        // the second check and reports btn_start.
        int missingId = R.id.btn_selected_video;
        MaterialButton btnSelectedVideo = (MaterialButton) view.findViewById(R.id.btn_selected_video);
        if (btnSelectedVideo != null) {
            missingId = R.id.btn_start;
            MaterialButton btnStart = (MaterialButton) view.findViewById(R.id.btn_start);
            if (btnStart != null) {
                missingId = R.id.hour_picker;
                NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hour_picker);
                if (hourPicker != null) {
                    missingId = R.id.minute_picker;
                    NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.minute_picker);
                    if (minutePicker != null) {
                        missingId = R.id.second_picker;
                        NumberPicker secondPicker = (NumberPicker) view.findViewById(R.id.second_picker);
                        if (secondPicker != null) {
                            missingId = R.id.title_until;
                            MaterialTextView titleUntil = (MaterialTextView) view.findViewById(R.id.title_until);
                            if (titleUntil != null) {
                                missingId = R.id.title_video;
                                MaterialTextView titleVideo = (MaterialTextView) view.findViewById(R.id.title_video);
                                if (titleVideo != null) {
                                    missingId = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.txt_end_time;
                                        MaterialTextView txtEndTime = (MaterialTextView) view.findViewById(R.id.txt_end_time);
                                        if (txtEndTime != null) {
                                            missingId = R.id.txt_hour;
                                            MaterialTextView txtHour = (MaterialTextView) view.findViewById(R.id.txt_hour);
                                            if (txtHour != null) {
                                                missingId = R.id.txt_minute;
                                                MaterialTextView txtMinute = (MaterialTextView) view.findViewById(R.id.txt_minute);
                                                if (txtMinute != null) {
                                                    missingId = R.id.txt_second;
                                                    MaterialTextView txtSecond = (MaterialTextView) view.findViewById(R.id.txt_second);
                                                    if (txtSecond != null) {
                                                        // The layout's root must be a CoordinatorLayout; any
                                                        // other root makes this cast throw.
                                                        CoordinatorLayout layout = (CoordinatorLayout) view;
                                                        binding = new FragmentTimerCreationBinding(layout, btnSelectedVideo,
                                                                btnStart, hourPicker, minutePicker, secondPicker, titleUntil,
                                                                titleVideo, toolbar, txtEndTime, txtHour, txtMinute, txtSecond);
                                                        // Only the path where all twelve views were found
                                                        // reaches here; every other path falls through to
                                                        // the exception below.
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
        // getResourceName turns the integer ID into its package-qualified resource name for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // a stored view model is reused without notifying the factory
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(TimerCreationViewModel.class);

        // With no arguments or no "video" list, SetVideoCoroutine is still run with a null video.
        Bundle arguments = getArguments();
        ArrayList list;
        if (arguments == null) {
            list = null;
        } else {
            list = arguments.getParcelableArrayList("video");
        }
        TimerCreationViewModel viewModel = this.viewModel;
        // firstOrNull takes only the first entry, and an empty list gives null just as a missing
        // list does.
        YoutubeVideo video = list == null ? null : (YoutubeVideo) CollectionsKt.firstOrNull(list);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetVideoCoroutine(viewModel, video).invoke(continuation));

        Bundle hourArguments = getArguments();
        Integer hour;
        if (hourArguments == null) {
            hour = null;
        } else {
            // -1 is the default when the key is absent and marks "no preset"; 0 is a real hour and
            // is applied.
            hour = hourArguments.getInt("hour", -1);
        }
        // Each preset runs as its own coroutine and only when given, so a missing hour leaves the
        // view model's current hour as it is; minutes and seconds below follow the same rule.
        if (hour != null && hour.intValue() != -1) {
            TimerCreationViewModel hourViewModel = this.viewModel;
            int hourValue = hour;
            BuildersKt.launch(ViewModelKt.getViewModelScope(hourViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetHourCoroutine(hourValue, hourViewModel).invoke(continuation));
        }

        Bundle minuteArguments = getArguments();
        Integer minute;
        if (minuteArguments == null) {
            minute = null;
        } else {
            minute = minuteArguments.getInt("minute", -1);
        }
        if (minute != null && minute.intValue() != -1) {
            TimerCreationViewModel minuteViewModel = this.viewModel;
            int minuteValue = minute;
            BuildersKt.launch(ViewModelKt.getViewModelScope(minuteViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetMinuteCoroutine(minuteValue, minuteViewModel).invoke(continuation));
        }

        Bundle secondArguments = getArguments();
        Integer second;
        if (secondArguments == null) {
            second = null;
        } else {
            second = secondArguments.getInt("second", -1);
        }
        if (second != null && second.intValue() != -1) {
            TimerCreationViewModel secondViewModel = this.viewModel;
            int secondValue = second;
            BuildersKt.launch(ViewModelKt.getViewModelScope(secondViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetSecondCoroutine(secondValue, secondViewModel).invoke(continuation));
        }

        // Observers are added after the presets are launched. LiveData also hands each observer
        // the current value once the fragment is started, so the views show values set before this
        // point. The kind numbers must match the cases in ViewModelObserver.
        this.viewModel.selectedVideo.observe(this, new ViewModelObserver(this, 0));
        this.viewModel.hour.observe(this, new ViewModelObserver(this, 1));
        this.viewModel.minute.observe(this, new ViewModelObserver(this, 2));
        this.viewModel.second.observe(this, new ViewModelObserver(this, 3));
        this.viewModel.endTimeText.observe(this, new ViewModelObserver(this, 4));
        this.viewModel.creatable.observe(this, new ViewModelObserver(this, 5));
        // Kind 6 falls into the observer's default branch, which posts the new timer id and closes
        // the sheet.
        this.viewModel.timerCreatedEvent.observe(this, new ViewModelObserver(this, 6));

        FragmentTimerCreationBinding binding = this.binding;
        NumberPicker hourPicker = binding.hourPicker;
        // The ranges are set here in code, hours 0 to 23 and minutes and seconds 0 to 59, which
        // bounds what a user can pick.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // Kind 0 maps to hours in PickerChangeListener; the listener reads the view model through
        // the fragment field assigned above.
        hourPicker.setOnValueChangedListener(new PickerChangeListener(this, 0));
        NumberPicker minutePicker = binding.minutePicker;
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setOnValueChangedListener(new PickerChangeListener(this, 1));
        NumberPicker secondPicker = binding.secondPicker;
        secondPicker.setMinValue(0);
        secondPicker.setMaxValue(59);
        // Kind 2 selects seconds through the listener's default branch.
        secondPicker.setOnValueChangedListener(new PickerChangeListener(this, 2));
        // Kind 0 opens video search, and kind 1 starts timer creation.
        binding.btnSelectedVideo.setOnClickListener(new TimerCreationClickListener(this, 0));
        binding.btnStart.setOnClickListener(new TimerCreationClickListener(this, 1));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, before any view callback, so viewModelFactory is set by the
        // time onViewCreated builds the ViewModelProvider.
        AndroidSupportInjection.inject(this);
    }
}
