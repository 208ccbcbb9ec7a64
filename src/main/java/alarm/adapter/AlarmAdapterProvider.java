package alarm.adapter;

import app.functional.NoArgFunction;

import kotlin.jvm.internal.Lambda;

/**
 * Returns j() only while F() holds, otherwise null, so callers must check for null.
 */
public final class AlarmAdapterProvider extends Lambda implements NoArgFunction {
	// fields
	public final AlarmListFragment fragment;

	// methods
	@Override
	public Object invoke() {
		return fragment.isAdded() ? fragment.getChildFragmentManager() : null;
	}

	public AlarmAdapterProvider(AlarmListFragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
