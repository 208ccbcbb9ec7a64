/*
 * Shows the alarm list screen. It builds the view binding by hand, gets its view model from the
 * fragment's store, and feeds four view-model streams into AlarmListObserver instances, which
 * refresh the list, confirm deletes, show snackbars and open the selected alarm. The RecyclerView
 * adapter is created lazily once per fragment and takes the view model when it is first read. For
 * that reason onViewCreated must assign viewModel before anything reads the adapter. The fragment
 * also opens the alarm creation sheet.
 */
package alarm.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Alarm;

import viewbinding.FragmentAlarmListBinding;

import app.injection.InjectingSupportFragment;

import kotlin.Lazy;

import app.functional.NoArgFunction;

import kotlin.jvm.internal.Lambda;

import alarm.ui.AlarmCreationFragment;

import kotlin.LazyKt;

import app.di.ViewModelFactory;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class AlarmListFragment extends InjectingSupportFragment {
	// fields
	public FragmentAlarmListBinding binding;
	/**
	 * Kotlin lazy holding the AlarmAdapter; AdapterInitializer builds it on the first getValue,
	 * and later reads return that same adapter.
	 */
	public final Lazy adapter;
	public AlarmListViewModel viewModel;

	/**
	 * ViewModelProvider uses this factory to create AlarmListViewModel when the store holds none,
	 * so it must be set before onViewCreated.
	 */
	public ViewModelFactory viewModelFactory;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_alarm_list, container, false);
		// id always holds the last id looked up, so the exception at the end names the first view
		// that was not found, for example introduction_desc when that view is absent.
		int id = R.id.alarm_list;
		RecyclerView alarmList = (RecyclerView) v.findViewById(id);
		if (alarmList != null) {
			id = R.id.introduction_bottom_guide;
			Guideline introductionBottomGuide = (Guideline) v.findViewById(id);
			if (introductionBottomGuide != null) {
				id = R.id.introduction_desc;
				MaterialTextView introductionDesc = (MaterialTextView) v.findViewById(id);
				if (introductionDesc != null) {
					id = R.id.introduction_desc_2;
					MaterialTextView introductionDesc2 = (MaterialTextView) v.findViewById(id);
					if (introductionDesc2 != null) {
						id = R.id.introduction_desc_group;
						ConstraintLayout introductionDescGroup = (ConstraintLayout) v.findViewById(id);
						if (introductionDescGroup != null) {
							id = R.id.introduction_group;
							Group introductionGroup = (Group) v.findViewById(id);
							if (introductionGroup != null) {
								id = R.id.introduction_icon;
								AppCompatImageView introductionIcon = (AppCompatImageView) v.findViewById(id);
								if (introductionIcon != null) {
									id = R.id.introduction_title;
									MaterialTextView introductionTitle = (MaterialTextView) v.findViewById(id);
									if (introductionTitle != null) {
										// The inflated root is itself a ConstraintLayout and
										// becomes the fragment's view.
										ConstraintLayout root = (ConstraintLayout) v;
										this.binding = new FragmentAlarmListBinding(root, alarmList, introductionBottomGuide, introductionDesc, introductionDesc2, introductionDescGroup, introductionGroup, introductionIcon, introductionTitle);
										return root;
									}
								}
							}
						}
					}
				}
			}
		}

		throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewModelFactory factory = this.viewModelFactory;
		ViewModelStore viewModelStore = this.getViewModelStore();
		// Local and anonymous classes have no canonical name, so the key could not be built.
		String canonicalName = AlarmListViewModel.class.getCanonicalName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
		// reuse the stored view model, otherwise create one and store it under the key
		this.viewModel = new ViewModelProvider(viewModelStore, factory).get(key, AlarmListViewModel.class);
		// Observers are bound to the view's lifecycle. Each kind matches the value type
		// its stream delivers.
		this.viewModel.getAlarms().observe(getViewLifecycleOwner(), new AlarmListObserver(this, 0));
		this.viewModel.getDeleteIds().observe(getViewLifecycleOwner(), new AlarmListObserver(this, 1));
		this.viewModel.getEnabledAlarms().observe(getViewLifecycleOwner(), new AlarmListObserver(this, 2));
		this.viewModel.getSelectedId().observe(getViewLifecycleOwner(), new AlarmListObserver(this, 3));
		// The lazy adapter is first read here, after viewModel is assigned, so it is built with
		// this view model.
		this.binding.alarmList.setAdapter((AlarmAdapter) this.adapter.getValue());
	}

	public final void showNextFiringSnackbar(Alarm alarm) {
		// -1 marks an alarm with no upcoming firing, and then no snackbar is shown.
		long nextFiringTime = alarm.getNextFiringTime();
		if (nextFiringTime == -1L) {
			return;
		}
		// The activity must contain a CoordinatorLayout with id snackbar_housing; requireActivity
		// and requireContext throw if the fragment is detached.
		CoordinatorLayout layout = (CoordinatorLayout) this.requireActivity().findViewById(R.id.snackbar_housing);
		Context context = this.requireContext();
		// DateUtils renders the firing time relative to now, and that text fills the single
		// argument of the format string.
		Object[] args = {DateUtils.getRelativeTimeSpanString(nextFiringTime)};
		String format = context.getString(R.string.txt_alarm_enabled_form);
		String text = String.format(format, args);
		Snackbar.make(layout, text, Snackbar.LENGTH_LONG).show();
	}

	/**
	 * Shows the alarm creation sheet as a child of this fragment, where it is injected; a created
	 * alarm gets the same "rings in" snackbar as an enabled one.
	 */
	public final void showAlarmCreation() {
		AlarmCreationFragment sheet = new AlarmCreationFragment();
		sheet.onAlarmCreated = new AlarmCreatedHandler(this);
		sheet.show(getChildFragmentManager(), "alarm_creation_dialog");
	}

	/**
	 * Only the lazy wrapper is made here, because viewModel is not yet set.
	 */
	public AlarmListFragment() {
		AdapterInitializer initializer = new AdapterInitializer();
		this.adapter = LazyKt.lazy(initializer);
	}

	private final class AdapterInitializer extends Lambda implements NoArgFunction {
		public AdapterInitializer() {
			super(0);
		}

		@Override
		public Object invoke() {
			// Runs once, on the first read of the adapter, and captures viewModel as it is at that
			// moment.
			AlarmListFragment fragment = AlarmListFragment.this;
			AlarmListViewModel viewModel = fragment.viewModel;
			// The provider lets the adapter get the child fragment manager later, only while this
			// fragment is added.
			ChildFragmentManagerProvider fragmentManagerProvider = new ChildFragmentManagerProvider(fragment);
			return new AlarmAdapter(viewModel, fragmentManagerProvider);
		}
	}
}
