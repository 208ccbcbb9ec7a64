/*
 * Reports a row's volume slider to the adapter's listener once per touch drag, when the touch
 * ends.
 */
package alarm.adapter;

import android.widget.SeekBar;

import com.ixdatec.alarmob.model.Alarm;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final AlarmAdapter.AlarmViewHolder holder;
	public final AlarmAdapter adapter;

	@Override
	public void onProgressChanged(SeekBar v, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar v) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar v) {
		// Progress is read on release, so dragging from 3 to 8 sends a single onVolumeChanged with
		// 8; changes made without a touch drag are not reported.
		Alarm alarm = (Alarm) holder.item;
		if (alarm != null) {
			AlarmActionListener listener = adapter.listener;
			if (listener != null) {
				listener.onVolumeChanged(alarm.getId(), v.getProgress());
			}
		}
	}

	public VolumeSeekListener(AlarmAdapter.AlarmViewHolder holder, AlarmAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}
}
