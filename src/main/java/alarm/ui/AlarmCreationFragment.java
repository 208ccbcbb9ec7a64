package alarm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.di.ViewModelFactory;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.model.YoutubeVideo;

import databinding.AlarmFragmentBinding;

import java.util.ArrayList;

import y0.b0_2;
import y0.c0_2;
import y0.d0_2;
import y0.z_2;

/**
 * Fragment that inflates the alarm creation form, observes the view model's LiveData and turns
 * picker and button events into view model updates.
 */
public final class AlarmCreationFragment extends com.google.android.material.bottomsheet.b_2 {
    public static final int Companion;
    public ViewModelFactory viewModelFactory;
    public AlarmFragmentBinding binding;
    public AlarmCreationViewModel viewModel;
    public final c.c_2<Intent> videoPickLauncher = c0(new d.c_2(), new ActivityResultHandler(this));
    /**
     * The default callback discards the created alarm until a caller assigns another one.
     */
    public va.l_2<? super Alarm, na.l_2> onAlarmCreated = DefaultAlarmCreatedCallback.INSTANCE;

    static {
        Companion = 0;
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        q2.a_2.g(layoutInflater, "inflater");
        // attachToRoot is false because the view is returned here and the caller attaches it.
        View view = layoutInflater.inflate(R.layout.fragment_alarm_creation, viewGroup, false);
        // id always holds the last ID looked up, so the exception below names the first view that
        // was not found.
        int id;
        id = R.id.am_pm_picker;
        NumberPicker amPmPicker = (NumberPicker) e.n_2.g(view, id);
        if (amPmPicker != null) {
            id = R.id.btn_create;
            MaterialButton btnCreate = (MaterialButton) e.n_2.g(view, id);
            if (btnCreate != null) {
                id = R.id.btn_selected_video;
                MaterialButton btnSelectedVideo = (MaterialButton) e.n_2.g(view, id);
                if (btnSelectedVideo != null) {
                    id = R.id.hour_picker;
                    NumberPicker hourPicker = (NumberPicker) e.n_2.g(view, id);
                    if (hourPicker != null) {
                        id = R.id.minute_picker;
                        NumberPicker minutePicker = (NumberPicker) e.n_2.g(view, id);
                        if (minutePicker != null) {
                            id = R.id.title_until;
                            MaterialTextView titleUntil = (MaterialTextView) e.n_2.g(view, id);
                            if (titleUntil != null) {
                                id = R.id.title_video;
                                MaterialTextView titleVideo = (MaterialTextView) e.n_2.g(view, id);
                                if (titleVideo != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) e.n_2.g(view, id);
                                    if (toolbar != null) {
                                        id = R.id.txt_hour;
                                        MaterialTextView txtHour = (MaterialTextView) e.n_2.g(view, id);
                                        if (txtHour != null) {
                                            id = R.id.txt_minute;
                                            MaterialTextView txtMinute = (MaterialTextView) e.n_2.g(view, id);
                                            if (txtMinute != null) {
                                                id = R.id.txt_remaining_time;
                                                MaterialTextView txtRemainingTime = (MaterialTextView) e.n_2.g(view, id);
                                                if (txtRemainingTime != null) {
                                                    // The layout root must be a CoordinatorLayout; any
                                                    // other root type fails this cast.
                                                    CoordinatorLayout cRoot = (CoordinatorLayout) view;
                                                    this.binding = new AlarmFragmentBinding(cRoot, amPmPicker, btnCreate, btnSelectedVideo, hourPicker, minutePicker, titleUntil, titleVideo, toolbar, txtHour, txtMinute, txtRemainingTime);
                                                    q2.a_2.f(cRoot, "binding.root");
                                                    return cRoot;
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
        // Reached only when a lookup returned null.
        String s = view.getResources().getResourceName(id);
        String str2 = "Missing required view with ID: ";
        throw new NullPointerException(str2.concat(s));
    }

    @Override
    public void V(View view, Bundle bundle) {
        q2.a_2.g(view, "view");
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // viewModelFactory must be assigned before this method runs; otherwise this throws.
        if (viewModelFactory == null) {
            q2.a_2.l("viewModelFactory");
            throw null;
        }
        // look up the view model in this fragment's store, creating it when missing
        d0_2 store = q();
        // Local and anonymous classes have no canonical name, so they cannot form a store key.
        String canonicalClassName = AlarmCreationViewModel.class.getCanonicalName();
        if (canonicalClassName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<AlarmCreationViewModel> modelClass = AlarmCreationViewModel.class;
        // The key is "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by the canonical
        // class name, so every request for this class maps to one stored instance.
        String key = k.f_2.a("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalClassName);
        z_2 viewModel = store.a.get(key);
        // A stored instance of the right type is reused; the factory is called only when nothing
        // matching is stored.
        if (modelClass.isInstance(viewModel)) {
            if ((Object) viewModelFactory instanceof c0_2) {
                c0_2 requeryFactory = (c0_2) (Object) viewModelFactory;
            }
        } else {
            viewModel = (Object) viewModelFactory instanceof b0_2
                    ? ((b0_2) (Object) viewModelFactory).a(key, AlarmCreationViewModel.class)
                    : viewModelFactory.a(AlarmCreationViewModel.class);
            // Any instance previously stored under this key is replaced, and x() is called on it.
            z_2 previous = store.a.put(key, viewModel);
            if (previous != null) {
                previous.x();
            }
        }
        q2.a_2.f(viewModel, "ViewModelProvider(this, viewModelFactory).get(T::class.java)");
        this.viewModel = (AlarmCreationViewModel) viewModel;

        ArrayList high2;
        Bundle bundle2 = this.k_3;
        // Without arguments, or without a "video" entry, high2 stays null.
        if (bundle2 != null) {
            high2 = bundle2.getParcelableArrayList("video");
        } else {
            high2 = null;
        }

        AlarmCreationViewModel viewModelCopy = this.viewModel;
        if (viewModelCopy == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        YoutubeVideo high1;
        if (high2 == null) {
            high1 = null;
        } else {
            high1 = (YoutubeVideo) oa.i_2.x(high2);
        }
        // SetVideoCoroutine receives null when no video list was passed.
        e.n_2.j(e.g_2.d(viewModelCopy), null, null, new SetVideoCoroutine(viewModelCopy, high1, null), 3, null);

        AlarmCreationViewModel highBinding = this.viewModel;
        if (highBinding == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        // Each observer uses this fragment as lifecycle owner and gets its own index, so updates
        // stop when the fragment's lifecycle ends.
        highBinding.selectedVideo.f(this, new BindingUpdater(this, 0));

        AlarmCreationViewModel viewModelBinding = this.viewModel;
        if (viewModelBinding == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        y0.i_2.a(viewModelBinding.isAm, null, 0L, 3).f(this, new BindingUpdater(this, 1));

        AlarmCreationViewModel viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        y0.i_2.a(viewModel3.hour, null, 0L, 3).f(this, new BindingUpdater(this, 2));

        AlarmCreationViewModel viewModelAlarm = this.viewModel;
        if (viewModelAlarm == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        y0.i_2.a(viewModelAlarm.minute, null, 0L, 3).f(this, new BindingUpdater(this, 3));

        AlarmCreationViewModel viewModelSetting = this.viewModel;
        if (viewModelSetting == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        viewModelSetting.title.f(this, new BindingUpdater(this, 4));

        AlarmCreationViewModel viewModelLock = this.viewModel;
        if (viewModelLock == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        viewModelLock.enabled.f(this, new BindingUpdater(this, 5));

        AlarmCreationViewModel viewModelSaved = this.viewModel;
        if (viewModelSaved == null) {
            q2.a_2.l("viewModel");
            throw null;
        }
        viewModelSaved.alarmSaved.f(this, new BindingUpdater(this, 6));

        AlarmFragmentBinding binding = this.binding;
        if (binding == null) {
            q2.a_2.l("binding");
            throw null;
        }
        NumberPicker ampmPicker = (NumberPicker) binding.amPmPicker;
        // Two values, 0 and 1; setDisplayedValues throws if R.array.am_pm has fewer entries than
        // this range.
        ampmPicker.setMinValue(0);
        ampmPicker.setMaxValue(1);
        ampmPicker.setDisplayedValues(ampmPicker.getResources().getStringArray(R.array.am_pm));
        ampmPicker.setOnValueChangedListener(new PickerValueListener(this, 0));
        NumberPicker hourPicker = (NumberPicker) binding.hourPicker;
        // Minimum stays at 0, so the range is 0 to Integer.MAX_VALUE; the middle value 1073741823
        // leaves plenty of room to scroll both ways, and HourFormatter supplies the shown text.
        hourPicker.setMaxValue(Integer.MAX_VALUE);
        // start in the middle of the range
        hourPicker.setValue(Integer.MAX_VALUE / 2);
        hourPicker.setFormatter(HourFormatter.INSTANCE);
        hourPicker.setOnValueChangedListener(new PickerValueListener(this, 1));
        NumberPicker minutePicker = (NumberPicker) binding.minutePicker;
        // Same large range and middle start as the hour picker; MinuteFormatter supplies the shown
        // text.
        minutePicker.setMaxValue(Integer.MAX_VALUE);
        minutePicker.setValue(Integer.MAX_VALUE / 2);
        minutePicker.setFormatter(MinuteFormatter.INSTANCE);
        minutePicker.setOnValueChangedListener(new PickerValueListener(this, 2));
        ((MaterialButton) binding.btnSelectedVideo).setOnClickListener(new ButtonClickListener(this, 0));
        ((MaterialButton) binding.btnCreate).setOnClickListener(new ButtonClickListener(this, 1));
    }

    @Override
    public void K(Context context) {
        q2.a_2.g(context, "context");
        super.K(context);
        e.h_2.d(this);
    }
}
