/*
 * Screen that lists saved timers, or shows an introduction when there are none. onCreateView
 * inflates the layout and builds the binding. onViewCreated then gets TimerListViewModel from the
 * injected factory, observes its timers, timerClicked and timerDeleted through TimerListObserver,
 * and attaches the adapter. The adapter is created lazily with the view model as its listener, so
 * row taps reach TimerListViewModel.onClicked and onDelete, which publish the events those
 * observers handle. onCreate also listens for "add_timer" results from child fragments through
 * ActivityResultHandler.
 */
package app.timer.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;

import alarm.ui.ActivityResultHandler;

import app.di.ViewModelFactory;

import app.injection.InjectingSupportFragment;

import databinding.FragmentTimerListBinding;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import java.util.Objects;

public final class TimerListFragment
extends InjectingSupportFragment {
    /**
     * Must be supplied before onViewCreated; if it is still null there, onViewCreated throws.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Set in onCreateView. onViewCreated and the list observer read it afterwards and throw if it
     * is null.
     */
    public FragmentTimerListBinding binding;
    /**
     * Assigned in onViewCreated. The adapter factory and the observers read it and throw if it is
     * still null.
     */
    public TimerListViewModel viewModel;
    /**
     * Created on the first getValue, which must come after onViewCreated has assigned viewModel,
     * because the adapter takes the view model as its listener. Lazy keeps the first instance, so
     * a view recreated on the same fragment reuses this adapter and its timers list.
     */
    public final Lazy adapterLazy;

    public TimerListFragment() {
        final class AdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // viewModel is read here, at first use, rather than in the constructor, where it
                // is always still null. Any use before onViewCreated throws.
                TimerListViewModel currentViewModel = TimerListFragment.this.viewModel;
                if (currentViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return new TimerHistoryAdapter(currentViewModel);
            }

            public AdapterFactory() {
                super(0);
            }
        }
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The child fragment manager is used, so the result must come from a fragment this one
        // hosts, through the same manager that shows the timer creation dialog.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        ActivityResultHandler handler = new ActivityResultHandler(this);
        Objects.requireNonNull(fragmentManager);
        // Registers the "add_timer" result listener bound to this fragment's lifecycle
        // Registration is skipped once the lifecycle is destroyed, because nothing would ever
        // remove the listener afterwards.
        // Its observer delivers a pending result once the lifecycle is started and drops the
        // listener when the lifecycle is destroyed.
        // A new listener replaces any earlier one for "add_timer". The earlier one's lifecycle
        // observer is removed, so it can no longer act.
        fragmentManager.setFragmentResultListener("add_timer", this, handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment adds the returned view to its container itself.
        View view = inflater.inflate(R.layout.fragment_timer_list, viewGroup, false);
        // missingId follows each lookup, so the exception names the first of the eleven views
        // missing from the layout.
        int missingId = R.id.introduction_bottom_guide;
        Guideline guideline = (Guideline)view.findViewById(R.id.introduction_bottom_guide);
        if (guideline != null) {
            missingId = R.id.introduction_desc;
            MaterialTextView introductionDesc = (MaterialTextView)view.findViewById(R.id.introduction_desc);
            if (introductionDesc != null) {
                missingId = R.id.introduction_desc_group;
                ConstraintLayout introductionDescGroup = (ConstraintLayout)view.findViewById(R.id.introduction_desc_group);
                if (introductionDescGroup != null) {
                    missingId = R.id.introduction_group;
                    Group introductionGroup = (Group)view.findViewById(R.id.introduction_group);
                    if (introductionGroup != null) {
                        missingId = R.id.introduction_icon;
                        AppCompatImageView introductionIcon = (AppCompatImageView)view.findViewById(R.id.introduction_icon);
                        if (introductionIcon != null) {
                            missingId = R.id.introduction_title;
                            MaterialTextView introductionTitle = (MaterialTextView)view.findViewById(R.id.introduction_title);
                            if (introductionTitle != null) {
                                missingId = R.id.introduction_warning;
                                MaterialTextView introductionWarning = (MaterialTextView)view.findViewById(R.id.introduction_warning);
                                if (introductionWarning != null) {
                                    missingId = R.id.introduction_warning_desc;
                                    MaterialTextView introductionWarningDesc = (MaterialTextView)view.findViewById(R.id.introduction_warning_desc);
                                    if (introductionWarningDesc != null) {
                                        missingId = R.id.list_group;
                                        Group listGroup = (Group)view.findViewById(R.id.list_group);
                                        if (listGroup != null) {
                                            missingId = R.id.timer_list;
                                            RecyclerView timerList = (RecyclerView)view.findViewById(R.id.timer_list);
                                            if (timerList != null) {
                                                missingId = R.id.timer_list_header;
                                                MaterialTextView timerListHeader = (MaterialTextView)view.findViewById(R.id.timer_list_header);
                                                if (timerListHeader != null) {
                                                    // The root of fragment_timer_list must be a
                                                    // ConstraintLayout, or this cast throws.
                                                    ConstraintLayout root = (ConstraintLayout)view;
                                                    this.binding = new FragmentTimerListBinding(root, guideline, introductionDesc, introductionDescGroup, introductionGroup, introductionIcon,
                                                            introductionTitle, introductionWarning, introductionWarningDesc, listGroup, timerList, timerListHeader);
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
        // Reached only when a lookup returned null. The message gives the resource name of that
        // id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Looks up the view model in this fragment's store, creating it with the factory when missing
        // An instance already in the store is reused, which keeps the list state for as long as
        // the store lives.
        ViewModel model = new ViewModelProvider(this, factory).get(TimerListViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, viewModelFactory).get(T::class.java)");
        (this.viewModel = (TimerListViewModel) model).timers.observe(this.getViewLifecycleOwner(), new TimerListObserver(this, 0));
        TimerListViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Clicked timers open the timer creation dialog, prefilled from the timer.
        currentViewModel.timerClicked.observe(this.getViewLifecycleOwner(), new TimerListObserver(this, 1));
        TimerListViewModel currentViewModel2 = this.viewModel;
        if (currentViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Timers marked for deletion open a confirmation dialog.
        currentViewModel2.timerDeleted.observe(this.getViewLifecycleOwner(), new TimerListObserver(this, 2));
        FragmentTimerListBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The first read of the lazy comes after viewModel is set. The adapter starts empty and is
        // filled when the timers observer first fires.
        currentBinding.timerList.setAdapter((TimerHistoryAdapter) this.adapterLazy.getValue());
    }
}
