/*
 * A single LiveData observer class serves the list fragment's four streams. kind chooses how
 * onChanged casts and handles the value: 0 is a list of alarms, 1 is an alarm id that needs delete
 * confirmation, 2 is an enabled alarm, and any other value is an alarm id to open.
 */
package alarm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import viewbinding.FragmentAlarmListBinding;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.Observer;

public final class AlarmListObserver implements Observer {
	// fields
	public final AlarmListFragment owner;

	public final int kind;

	@Override
	public final void onChanged(Object value) {
		switch (kind) {
			case 0: {
				AlarmListFragment owner = this.owner;
				List list = (List) value;
				FragmentAlarmListBinding binding = owner.binding;
				// The list and the introduction are never shown together.
				binding.alarmList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
				binding.introductionGroup.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
				AlarmAdapter adapter = (AlarmAdapter) owner.adapter.getValue();
				Objects.requireNonNull(adapter);
				// The adapter's list is replaced in place and fully redrawn; an empty list leaves
				// the adapter empty while the introduction shows.
				adapter.alarms.clear();
				adapter.alarms.addAll(list);
				adapter.notifyDataSetChanged();
				return;
			}
			case 1: {
				AlarmListFragment owner = this.owner;
				long alarmId = (Long) value;
				MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(owner.requireContext());
				builder.setTitle(R.string.title_delete_alarm);
				builder.setMessage(R.string.txt_delete_alarm);
				// Cancel has no listener and only dismisses the dialog; removal starts only from
				// the Delete button through DeleteConfirmListener.
				builder.setPositiveButton(R.string.btn_delete, new DeleteConfirmListener(owner, alarmId));
				builder.setNegativeButton(R.string.btn_cancel, null);
				builder.show();
				return;
			}
			case 2: {
				AlarmListFragment owner = this.owner;
				Alarm alarm = (Alarm) value;
				owner.showNextFiringSnackbar(alarm);
				return;
			}
			default: {
				AlarmListFragment owner = this.owner;
				Long alarmId = (Long) value;
				// getContext is null once the fragment is detached, and the selection is then
				// ignored.
				Context context = owner.getContext();
				if (context != null) {
					Intent intent = new Intent(context, CalleZoDetailsActivity.class);
					intent.putExtra("alarm_id", alarmId.longValue());
					context.startActivity(intent);
				}
				return;
			}
		}
	}

	public AlarmListObserver(final AlarmListFragment owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}
}
