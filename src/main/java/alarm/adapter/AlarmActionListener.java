/*
 * Declares the callbacks that the alarm list's row listeners forward to the list's host, either by
 * alarm id or with the alarm itself: enabling, deleting, volume, system volume, vibration, repeat
 * days and opening a video list.
 */
package alarm.adapter;

import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.model.Week;

public interface AlarmActionListener {

	void onAlarmEnabled(Alarm alarm);
	void onDeleteRequested(long alarmId);
	void onUseSystemVolumeChanged(long alarmId, boolean useSystemVolume);
	void onRepeatChanged(Alarm alarm, Week week);
	void onVideoListRequested(long alarmId);
	void onVibrateChanged(long alarmId, boolean enabled);
	void onVolumeChanged(long alarmId, int volume);
}
