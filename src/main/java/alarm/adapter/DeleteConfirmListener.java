/*
 * Handles the positive button of delete confirmation dialogs for both the alarm list and the timer
 * list. The constructor used sets kind, and onClick casts owner to match. It then starts the
 * deletion as a coroutine on the owner's view model and returns without waiting for it.
 */
package alarm.adapter;

import android.content.DialogInterface;

import scope.ScopedViewModel;

import app.timer.list.DeleteTimerCoroutineKt;
import app.timer.list.TimerListFragment;
import app.timer.list.TimerListViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	// fields
	public final long alarmId;

	/**
	 * 0 for an alarm list owner, 1 for a timer list owner; with 1, alarmId holds the timer's id.
	 */
	public final int kind;
	public final Object owner;

	// methods
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is not read, so the listener acts the same for any button it is attached to.
		switch (kind) {
			case 0: {
				AlarmListFragment fragment = (AlarmListFragment) owner;
				AlarmListViewModel viewModel = fragment.viewModel;
				viewModel.launch(EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteAlarmSuspendKt.deleteAlarm(viewModel, alarmId, continuation));
				return;
			}
			default: {
				TimerListFragment fragment = (TimerListFragment) owner;
				TimerListViewModel viewModel = fragment.viewModel;
				// viewModelScope cancels the deletion if the timer view model is cleared before it
				// finishes.
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteTimerCoroutineKt.deleteTimerCoroutine(viewModel, alarmId, continuation));
				return;
			}
		}
	}

	public DeleteConfirmListener(final AlarmListFragment owner, final long alarmId) {
		kind = 0;
		this.owner = owner;
		this.alarmId = alarmId;
	}

	public DeleteConfirmListener(final TimerListFragment owner, final long alarmId) {
		kind = 1;
		this.owner = owner;
		this.alarmId = alarmId;
	}
}
