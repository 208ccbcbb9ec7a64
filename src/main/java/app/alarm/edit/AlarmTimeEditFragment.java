/*
 * Lets the user set an alarm's hour, minute and AM/PM with three NumberPickers, then save.
 * onAttach injects viewModelFactory, onCreateView inflates the layout into the binding, and
 * onViewCreated gets the view model, pushes the hour and minute arguments into it, and wires both
 * directions. LiveDataObserver instances copy view-model values into the pickers and text, and
 * TimePickerValueListener instances send picker changes back through coroutines in the view
 * model's scope. Both helpers read the binding and viewModel fields, so these must be set before
 * any of their callbacks run. A save event dismisses the sheet.
 */
package app.alarm.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;

import dagger.android.support.AndroidSupportInjection;

import ads.internal.AlarmTimeEditBinding;

import app.actions.ActionClickListener;

import app.di.ViewModelFactory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

/**
 * Bottom sheet for editing an alarm's time. Its arguments must carry alarm_id, or onViewCreated
 * throws.
 */
public final class AlarmTimeEditFragment extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView and read by onViewCreated and LiveDataObserver, which throw an
     * uninitialized-property error if it is still null.
     */
    public AlarmTimeEditBinding binding;
    /**
     * Filled by AndroidSupportInjection.inject in onAttach, which runs before onCreateView and
     * onViewCreated.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Assigned in onViewCreated; TimePickerValueListener reads it on every picker change and
     * throws if it is still null.
     */
    public AlarmTimeEditViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        View view = inflater.inflate(R.layout.fragment_alarm_time_edit, viewGroup, false);
        // Each lookup stores its id in id before the null check, so the exception at the end names
        // the first view the layout lacks.
        int id = R.id.am_pm_picker;
        NumberPicker amPmPicker = (NumberPicker) view.findViewById(id);
        if (amPmPicker != null) {
            id = R.id.btn_save;
            MaterialButton btnSave = (MaterialButton) view.findViewById(id);
            if (btnSave != null) {
                id = R.id.hour_picker;
                NumberPicker hourPicker = (NumberPicker) view.findViewById(id);
                if (hourPicker != null) {
                    id = R.id.minute_picker;
                    NumberPicker minutePicker = (NumberPicker) view.findViewById(id);
                    if (minutePicker != null) {
                        id = R.id.title_until;
                        MaterialTextView titleUntil = (MaterialTextView) view.findViewById(id);
                        if (titleUntil != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(id);
                            if (toolbar != null) {
                                id = R.id.txt_remaining_time;
                                MaterialTextView txtRemainingTime = (MaterialTextView) view.findViewById(id);
                                if (txtRemainingTime != null) {
                                    // The layout root must be a CoordinatorLayout; any other root
                                    // type throws ClassCastException here.
                                    CoordinatorLayout rootView = (CoordinatorLayout) view;
                                    binding = new AlarmTimeEditBinding(rootView, amPmPicker, btnSave, hourPicker, minutePicker, titleUntil, toolbar, txtRemainingTime);
                                    Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
                                    return rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. id still holds R.id.hour_picker when
        // am_pm_picker and btn_save exist but hour_picker does not.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Long alarmId;
        Integer hourArg;
        Integer minuteArg;
        Intrinsics.checkNotNullParameter(view, "view");
        // viewModelFactory must be set before the view is created. A null factory throws an
        // UninitializedPropertyAccessException.
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Reuses the model stored under the default key when its class matches. Otherwise builds
        // one from the factory, stores it, and calls onCleared() on any model it replaced.
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = AlarmTimeEditViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This key is the one ViewModelProvider.get(Class) builds, so the instance is shared with
        // any default lookup of this class in the same store.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
        AlarmTimeEditViewModel viewModel = new ViewModelProvider(viewModelStore, viewModelFactory).get(key, AlarmTimeEditViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, viewModelFactory).get(T::class.java)");
        // Stored for TimePickerValueListener, which reads fragment.viewModel on each picker
        // change.
        this.viewModel = viewModel;
        // With no arguments alarmId stays null and the else branch throws; when arguments exist,
        // getLong returns 0 for an absent key, so alarmId is non-null in that case.
        Bundle arguments = getArguments();
        if (arguments == null) {
            alarmId = null;
        } else {
            alarmId = Long.valueOf(arguments.getLong("alarm_id"));
        }

        if (alarmId != null) {
            // MutableLiveData.setValue must be called on the main thread, which is where
            // onViewCreated runs.
            viewModel.getAlarmId().setValue(alarmId);
            Bundle hourArguments = getArguments();
            if (hourArguments == null) {
                hourArg = null;
            } else {
                // getInt also returns 0 for an absent key, so a missing hour_of_day reaches
                // setHourOfDay as 0.
                hourArg = Integer.valueOf(hourArguments.getInt("hour_of_day"));
            }
            if (hourArg != null) {
                int hourOfDay = hourArg;
                // Launched in the view model's scope, so the job is cancelled when the view model
                // is cleared, not when the view is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetHourOfDayJobKt.setHourOfDay(viewModel, hourOfDay, continuation));
            }
            Bundle minuteArguments = getArguments();
            if (minuteArguments == null) {
                minuteArg = null;
            } else {
                minuteArg = Integer.valueOf(minuteArguments.getInt("minute"));
            }
            if (minuteArg != null) {
                int minute = minuteArg;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetMinuteJobKt.setMinute(viewModel, minute, continuation));
            }
            // Kinds 0 to 4 choose the LiveDataObserver branch: AM/PM, hour, minute, remaining-time
            // text and save event. The fragment, not its view, is the lifecycle owner, so delivery
            // follows the fragment's lifecycle.
            FlowLiveDataConversions.asLiveData(viewModel.isAm()).observe(this, new LiveDataObserver(this, 0));
            FlowLiveDataConversions.asLiveData(viewModel.getHour()).observe(this, new LiveDataObserver(this, 1));
            FlowLiveDataConversions.asLiveData(viewModel.getMinute()).observe(this, new LiveDataObserver(this, 2));
            viewModel.getTitle().observe(this, new LiveDataObserver(this,3));
            viewModel.getSaveEvent().observe(this, new LiveDataObserver(this, 4));
            AlarmTimeEditBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            NumberPicker amPmPicker = binding.amPmPicker;
            // Two values only: 0 shows the first am_pm string and means AM, 1 means PM, matching
            // LiveDataObserver kind 0 and TimePickerValueListener type 0.
            amPmPicker.setMinValue(0);
            amPmPicker.setMaxValue(1);
            String[] stringArray = amPmPicker.getResources().getStringArray(R.array.am_pm);
            amPmPicker.setDisplayedValues(stringArray);
            amPmPicker.setOnValueChangedListener(new TimePickerValueListener(this,0));
            // Hour and minute pickers start mid-range so they can scroll both ways
            NumberPicker hourPicker = binding.hourPicker;
            // Integer.MAX_VALUE / 2 leaves about a billion steps each way, and the formatters wrap
            // the display.
            hourPicker.setMaxValue(Integer.MAX_VALUE);
            hourPicker.setValue(Integer.MAX_VALUE / 2);
            // HourFormatter shows value % 12 with 0 as 12, so the start value 1073741823 displays
            // as 3.
            hourPicker.setFormatter(HourFormatter.INSTANCE);
            // Type 1 reports value % 12, so picker values 12 apart count as the same hour.
            hourPicker.setOnValueChangedListener(new TimePickerValueListener(this,1));
            NumberPicker minutePicker = binding.minutePicker;
            minutePicker.setMaxValue(Integer.MAX_VALUE);
            minutePicker.setValue(Integer.MAX_VALUE / 2);
            // The start value 1073741823 leaves remainder 3 on division by 60, so the minute
            // picker first shows 3 until the observer moves it.
            minutePicker.setFormatter(MinuteFormatter.INSTANCE);
            minutePicker.setOnValueChangedListener(new TimePickerValueListener(this,2));
            binding.btnSave.setOnClickListener(new ActionClickListener(this));
        } else {
            // Reached only when getArguments() returned null.
            throw new IllegalArgumentException("Alarm id is not provided while editing its time.".toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Injection runs after super.onAttach and before onCreateView, so viewModelFactory is
        // filled by the time onViewCreated reads it.
        AndroidSupportInjection.inject(this);
    }
}
