package alarm.adapter;

import app.functional.NoArgFunction;

import kotlin.jvm.internal.Lambda;

/**
 * Returns the child fragment manager only while the fragment is added, otherwise null, so callers
 * must check for null.
 */
public final class ChildFragmentManagerProvider extends Lambda implements NoArgFunction {
	// fields
	public final AlarmListFragment fragment;

	// methods
	@Override
	public Object invoke() {
		return fragment.isAdded() ? fragment.getChildFragmentManager() : null;
	}

	public ChildFragmentManagerProvider(AlarmListFragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
