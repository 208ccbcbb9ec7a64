/*
 * Handles taps on an alarm row's controls, each listener tied to one row holder and the shared
 * adapter. Which row is expanded is kept only in the adapter's expandedPosition, and every change
 * repaints the affected rows with the "update_expansion" payload. The other actions read the
 * holder's current alarm and either open the time editor dialog or pass the alarm id to the
 * adapter's listener.
 */
package alarm.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.edit.AlarmTimeEditFragment;

import com.ixdatec.alarmob.model.Alarm;

import java.util.Calendar;

/**
 * One class serves several row buttons, and actionType picks the behaviour: 0 toggles expansion, 1
 * opens the time editor, 2 opens the alarm's video list, 3 deletes, any other value collapses.
 */
public final class AlarmItemClickListener implements View.OnClickListener {
	public final int actionType;
	public final AlarmAdapter.AlarmViewHolder holder;
	public final AlarmAdapter adapter;

	@Override
	public final void onClick(View view) {
		int newPosition = RecyclerView.NO_POSITION;
		switch (actionType) {
			case 0: {
				int previousExpandedPosition = adapter.expandedPosition;
				// The previously expanded row is repainted first so it can draw itself collapsed;
				// when no row was expanded, this position is NO_POSITION.
				adapter.notifyItemChanged(previousExpandedPosition, "update_expansion");
				// a tap on the expanded item collapses it, any other tap expands the tapped item
				if (previousExpandedPosition != holder.getAbsoluteAdapterPosition()) {
					newPosition = holder.getAbsoluteAdapterPosition();
				}
				// With row 2 expanded, a tap on row 5 stores 5 and repaints rows 2 and 5; a second
				// tap on row 5 stores NO_POSITION, so no row stays expanded.
				adapter.expandedPosition = newPosition;
				adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition(), "update_expansion");
				return;
			}
			case 1: {
				Alarm alarm = (Alarm) holder.item;
				// A holder with no bound alarm ignores the tap.
				if (alarm != null) {
					Calendar calendar = Calendar.getInstance();
					// The date and the seconds keep their current values.
					calendar.set(Calendar.HOUR_OF_DAY, alarm.getTime().getHour());
					calendar.set(Calendar.MINUTE, alarm.getTime().getMinute());
					// The provider can yield null when no fragment manager is available, and then
					// no editor is shown.
					FragmentManager fragmentManager = (FragmentManager) adapter.fragmentManagerProvider.invoke();
					if (fragmentManager != null) {
						long alarmId = alarm.getId();
						Fragment existing = fragmentManager.findFragmentByTag("alarm_time_edit_dialog");
						// An editor already added under the same tag is removed first, so the new
						// one replaces it.
						if (existing != null && existing.isAdded()) {
							FragmentTransaction transaction = fragmentManager.beginTransaction();
							transaction.remove(existing);
							transaction.commit();
						}

						AlarmTimeEditFragment dialog = new AlarmTimeEditFragment();
						Bundle bundle = new Bundle();
						bundle.putLong("alarm_id", alarmId);
						// The hour and minute read back are the alarm's own values, passed to the
						// editor as its starting time.
						bundle.putInt("hour_of_day", calendar.get(Calendar.HOUR_OF_DAY));
						bundle.putInt("minute", calendar.get(Calendar.MINUTE));
						dialog.setArguments(bundle);
						dialog.show(fragmentManager, "alarm_time_edit_dialog");
					}
				}
				return;
			}
			case 2: {
				Alarm alarm = (Alarm) holder.item;
				if (alarm != null) {
					// Without a listener the request is dropped.
					AlarmActionListener listener = adapter.listener;
					if (listener != null) {
						listener.onVideoListRequested(alarm.getId());
					}
				}
				return;
			}
			case 3: {
				Alarm alarm = (Alarm) holder.item;
				if (alarm != null) {
					AlarmActionListener listener = adapter.listener;
					if (listener != null) {
						listener.onDeleteRequested(alarm.getId());
					}
				}
				return;
			}
			default: {
				// Clears the expansion and repaints only this holder's row.
				adapter.expandedPosition = RecyclerView.NO_POSITION;
				adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition(), "update_expansion");
				return;
			}
		}
	}

	public AlarmItemClickListener(AlarmAdapter.AlarmViewHolder holder, AlarmAdapter adapter, int actionType) {
		this.actionType = actionType;
		this.holder = holder;
		this.adapter = adapter;
	}

	/**
	 * Sets the same fields as the other constructor; only the parameter order differs.
	 */
	public AlarmItemClickListener(AlarmAdapter adapter, AlarmAdapter.AlarmViewHolder holder, int actionType) {
		this.actionType = actionType;
		this.adapter = adapter;
		this.holder = holder;
	}
}
