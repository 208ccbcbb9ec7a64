/*
 * Handles actions from an alarm list. Each edit starts a coroutine that writes one field through
 * the repository. The alarm list is read once from the repository as LiveData. Enabling an alarm,
 * and schedule edits to an enabled alarm, are sent out through enabledAlarms. Delete and
 * video-list requests only emit ids.
 */
package alarm.adapter

import alarm.AlarmRepository
import androidx.lifecycle.LiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.Week
import event.SingleLiveEvent
import app.alarm.AlarmRegistrationDelegate
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import androidx.lifecycle.ViewModel
import scope.ScopedViewModel

class AlarmListViewModel(
  val alarmRegistrationDelegate: AlarmRegistrationDelegate,
  val alarmRepo: AlarmRepository,
  analytics: FirebaseAnalytics
) : ViewModel(),
  ResourceHolder by ResourceHolderImpl(),
  AlarmActionListener, ScopedViewModel {

  val alarms: LiveData<List<Alarm>> = alarmRepo.getAlarms()
  val deleteIds = SingleLiveEvent<Long>()
  val enabledAlarms = SingleLiveEvent<Alarm>()
  val selectedId = SingleLiveEvent<Long>()

  /**
   * Stores the flag in a coroutine but emits the alarm right away, and only when it is enabled, so
   * disabling emits nothing.
   */
  override fun onAlarmEnabled(alarm: Alarm) {
    launch {
      alarmRepo.setEnabled(alarm.id, alarm.isEnabled)
    }

    if (alarm.isEnabled) {
      enabledAlarms.value = alarm
    }
  }

  override fun onVolumeChanged(alarmId: Long, volume: Int) {
    launch {
      alarmRepo.setVolumeLevel(alarmId, volume)
    }
  }

  override fun onUseSystemVolumeChanged(alarmId: Long, useSystemVolume: Boolean) {
    launch {
      alarmRepo.setUseSystemVolume(alarmId, useSystemVolume)
    }
  }

  override fun onVibrateChanged(alarmId: Long, vibrate: Boolean) {
    launch {
      alarmRepo.setVibration(alarmId, vibrate)
    }
  }

  override fun onRepeatChanged(alarm: Alarm, week: Week) {
    launch {
      alarmRepo.setWeek(alarm.id, week)
    }

    // An empty week means no repeat. For example, clearing every day of a repeating alarm gives
    // false, and repeat is stored as off.
    val isRepeat = !week.isEmpty()
    if (isRepeat != alarm.repeat) {
      launch {
        alarmRepo.setRepeatEnabled(alarm.id, isRepeat)
      }
      if (alarm.isEnabled && alarm.repeat != isRepeat) {
        onAlarmEnabled(alarm.copy(repeat = isRepeat))
      }
    }

    val newAlarm = alarm.copy(week = week, repeat = isRepeat)

    // Re-register the alarm only when the schedule change moves its next firing time
    val oldTime = alarm.nextFiringTime
    val newTime = newAlarm.nextFiringTime
    // This can emit a second time after the repeat-flag branch above has already emitted.
    if (alarm.isEnabled && oldTime != newTime) {
      onAlarmEnabled(newAlarm)
    }
  }

  override fun onDeleteRequested(alarmId: Long) {
    deleteIds.value = alarmId
  }


  override fun onVideoListRequested(alarmId: Long) {
    selectedId.value = alarmId
  }
}
