/*
 * Shows a bottom sheet for creating an alarm. It inflates and binds its layout, gets a view model,
 * seeds it with the first video passed in the arguments, and wires the pickers and buttons to it.
 * Dependencies are injected in onAttach and the binding is built in onCreateView, and
 * onViewCreated relies on both, so the platform's attach, create-view, view-created order is
 * required. The view model's LiveData and flows are observed through BindingUpdater instances told
 * apart by an integer tag. Picker changes and clicks go back through ValueChangeListener and
 * ClickListener instances, tagged the same way.
 */
package alarm.ui;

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

import app.di.ViewModelFactory;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.model.YoutubeVideo;

import dagger.android.support.AndroidSupportInjection;

import databinding.AlarmFragmentBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class AlarmCreationFragment extends BottomSheetDialogFragment {
    /**
     * Filled by AndroidSupportInjection.inject in onAttach; onViewCreated throws if it is still
     * null.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Set in onCreateView and read in onViewCreated; it stays null until the view has been
     * created.
     */
    public AlarmFragmentBinding binding;
    /**
     * Assigned in onViewCreated from this fragment's ViewModelStore, so the instance lives as long
     * as that store does.
     */
    public AlarmCreationViewModel viewModel;
    /**
     * Registered during field initialisation because the AndroidX activity-result API only accepts
     * registration before the fragment is created; results go to ActivityResultHandler.
     */
    public final ActivityResultLauncher<Intent> videoPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
    /**
     * The default does nothing beyond a null check, so creating an alarm has no outside effect
     * unless a caller assigns its own callback.
     */
    public Function1<? super Alarm, Unit> onAlarmCreated = DefaultAlarmCreatedCallback.INSTANCE;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned root itself.
        View view = layoutInflater.inflate(R.layout.fragment_alarm_creation, viewGroup, false);
        // Holds the ID most recently looked up, so when a lookup fails the exception below names
        // exactly the view that is missing.
        int id;
        id = R.id.am_pm_picker;
        NumberPicker amPmPicker = (NumberPicker) view.findViewById(id);
        if (amPmPicker != null) {
            id = R.id.btn_create;
            MaterialButton btnCreate = (MaterialButton) view.findViewById(id);
            if (btnCreate != null) {
                id = R.id.btn_selected_video;
                MaterialButton btnSelectedVideo = (MaterialButton) view.findViewById(id);
                if (btnSelectedVideo != null) {
                    id = R.id.hour_picker;
                    NumberPicker hourPicker = (NumberPicker) view.findViewById(id);
                    if (hourPicker != null) {
                        id = R.id.minute_picker;
                        NumberPicker minutePicker = (NumberPicker) view.findViewById(id);
                        if (minutePicker != null) {
                            id = R.id.title_until;
                            MaterialTextView titleUntil = (MaterialTextView) view.findViewById(id);
                            if (titleUntil != null) {
                                id = R.id.title_video;
                                MaterialTextView titleVideo = (MaterialTextView) view.findViewById(id);
                                if (titleVideo != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) view.findViewById(id);
                                    if (toolbar != null) {
                                        id = R.id.txt_hour;
                                        MaterialTextView txtHour = (MaterialTextView) view.findViewById(id);
                                        if (txtHour != null) {
                                            id = R.id.txt_minute;
                                            MaterialTextView txtMinute = (MaterialTextView) view.findViewById(id);
                                            if (txtMinute != null) {
                                                id = R.id.txt_remaining_time;
                                                MaterialTextView txtRemainingTime = (MaterialTextView) view.findViewById(id);
                                                if (txtRemainingTime != null) {
                                                    // The layout's root must be a CoordinatorLayout, or
                                                    // this cast throws ClassCastException.
                                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                                    this.binding = new AlarmFragmentBinding(root, amPmPicker, btnCreate, btnSelectedVideo, hourPicker, minutePicker, titleUntil, titleVideo, toolbar, txtHour, txtMinute, txtRemainingTime);
                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                    return root;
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
        // Reached only when one of the eleven lookups returns null; for example, a layout without
        // txt_minute ends here with the resource name of R.id.txt_minute.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // onAttach must have injected the factory before this point.
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // look up the view model in this fragment's store, creating it when missing
        ViewModelStore store = getViewModelStore();
        String canonicalClassName = AlarmCreationViewModel.class.getCanonicalName();
        if (canonicalClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same key that ViewModelProvider.get(Class) builds, so any default lookup of
        // this class in the same store returns this instance.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalClassName);
        AlarmCreationViewModel viewModel = new ViewModelProvider(store, viewModelFactory).get(key, AlarmCreationViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, viewModelFactory).get(T::class.java)");
        this.viewModel = viewModel;

        ArrayList videos;
        Bundle arguments = getArguments();
        // Without arguments, or without a "video" entry, videos stays null.
        if (arguments != null) {
            videos = arguments.getParcelableArrayList("video");
        } else {
            videos = null;
        }

        YoutubeVideo video;
        if (videos == null) {
            video = null;
        } else {
            // An empty list also yields null, and any videos after the first are ignored.
            video = (YoutubeVideo) CollectionsKt.firstOrNull(videos);
        }
        // setVideo receives null when no video list was passed.
        viewModel.setVideo(video);

        // Each observer is bound to the fragment itself as lifecycle owner, and its integer tag
        // tells the BindingUpdater which of the seven sources it is handling.
        viewModel.getSelectedVideo().observe(this, new BindingUpdater(this, 0));
        // isAm, getHour and getMinute are flows, so they are converted to LiveData before being
        // observed.
        FlowLiveDataConversions.asLiveData(viewModel.isAm()).observe(this, new BindingUpdater(this, 1));
        FlowLiveDataConversions.asLiveData(viewModel.getHour()).observe(this, new BindingUpdater(this, 2));
        FlowLiveDataConversions.asLiveData(viewModel.getMinute()).observe(this, new BindingUpdater(this, 3));
        viewModel.getTitle().observe(this, new BindingUpdater(this, 4));
        viewModel.getEnabled().observe(this, new BindingUpdater(this, 5));
        viewModel.getAlarmSaved().observe(this, new BindingUpdater(this, 6));

        // onCreateView must have run first; the binding is null otherwise.
        AlarmFragmentBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NumberPicker ampmPicker = binding.amPmPicker;
        // Two values, 0 and 1, are labelled from the am_pm string array, which needs at least two
        // entries or setDisplayedValues throws.
        ampmPicker.setMinValue(0);
        ampmPicker.setMaxValue(1);
        ampmPicker.setDisplayedValues(ampmPicker.getResources().getStringArray(R.array.am_pm));
        ampmPicker.setOnValueChangedListener(new ValueChangeListener(this, 0));
        NumberPicker hourPicker = binding.hourPicker;
        // A huge range, with the minimum left at its default of 0, lets the wheel scroll far in
        // either direction; HourFormatter turns each raw value into its label.
        hourPicker.setMaxValue(Integer.MAX_VALUE);
        // start in the middle of the range
        hourPicker.setValue(Integer.MAX_VALUE / 2);
        hourPicker.setFormatter(HourFormatter.INSTANCE);
        hourPicker.setOnValueChangedListener(new ValueChangeListener(this, 1));
        NumberPicker minutePicker = binding.minutePicker;
        minutePicker.setMaxValue(Integer.MAX_VALUE);
        // Starting at Integer.MAX_VALUE / 2, which is 1073741823, leaves about a billion steps
        // before either end of the range.
        minutePicker.setValue(Integer.MAX_VALUE / 2);
        minutePicker.setFormatter(MinuteFormatter.INSTANCE);
        minutePicker.setOnValueChangedListener(new ValueChangeListener(this, 2));
        // Tag 0 handles the video button and tag 1 handles the create button.
        binding.btnSelectedVideo.setOnClickListener(new ClickListener(this, 0));
        binding.btnCreate.setOnClickListener(new ClickListener(this, 1));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Injection runs after super.onAttach and before any view is created, which fills
        // viewModelFactory in time for onViewCreated.
        AndroidSupportInjection.inject(this);
    }
}
