/*
 * Schedules alarm broadcasts to AlarmReceiver through the system AlarmManager, keyed by alarm id.
 * Each alarm maps to one broadcast PendingIntent from buildPendingIntent, and both scheduling and
 * cancelling go through that intent, so an alarm is replaced by cancelling and re-registering it.
 * rescheduleAll works from a list it is given, while registerNextAlarm reads and updates the
 * repository on an IO coroutine.
 */
package app.alarm

import alarm.AlarmRepository
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.ixdatec.alarmob.broadcast.AlarmReceiver
import com.ixdatec.alarmob.model.Alarm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Schedules alarms.
 */
class AlarmRegistrationDelegate(
    app: Application,
    val alarmRepository: AlarmRepository
) {

    private val context: Context = app.applicationContext

    /**
     * Looked up on first use and reused by every later call.
     */
    private val alarmManagerLazy = lazy { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    fun getAlarmManager() = alarmManagerLazy.value

    /**
     * The receiver finds the id under "alarm_id" inside the bundle stored as the "alarm_bundle"
     * extra.
     */
    fun pendingIntentFor(alarm: Alarm) = buildPendingIntent(
        alarm.id,
        Bundle().also { it.putLong("alarm_id", alarm.id) }
    )

    fun buildPendingIntent(id: Long, bundle: Bundle?): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("alarm_bundle", bundle)
        }

        // From Android 12 (S) a mutability flag must be given, and mutable is chosen here.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The request code is the id cut to Int. Extras play no part in PendingIntent matching, so
        // a null bundle finds the same intent, and FLAG_UPDATE_CURRENT puts in the new extras.
        return PendingIntent.getBroadcast(context, id.toInt(), intent, flags)
    }

    private fun scheduleAlarm(alarm: Alarm, intent: PendingIntent) {
        val timeInMillis = alarm.nextFiringTime
        // -1 marks an alarm with no next firing time, so nothing is registered.
        if (timeInMillis == -1L) return
        // From S on, exact alarms need permission, and when canScheduleExactAlarms is false the
        // alarm is skipped without error.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || getAlarmManager().canScheduleExactAlarms()) {
            getAlarmManager().setAlarmClock(AlarmManager.AlarmClockInfo(timeInMillis, null), intent)
        }
    }

    private fun cancelAlarm(alarmIntent: PendingIntent) {
        getAlarmManager().cancel(alarmIntent)
    }

    /**
     * Reschedule all alarms
     * @param alarms all existing alarms
     */
    fun rescheduleAll(alarms: List<Alarm>) {
        alarms.forEach {
            val intent = pendingIntentFor(it)
            // Cancelling first means disabled alarms end with nothing pending.
            cancelAlarm(intent)
            if (it.isEnabled)
                scheduleAlarm(it, intent)
        }
    }

    /**
     * Schedules the next occurrence of [alarm], or cancels and disables it when it does not repeat.
     * @param alarm alarm
     */
    fun registerNextAlarm(alarm: Alarm) {
        // Returns to the caller before any repository work or scheduling is done.
        CoroutineScope(Dispatchers.IO).launch {
            val alarmId = alarm.id
            alarmRepository.moveToNextVideo(alarmId)
            if (!alarm.repeat) {
                val alarmIntent = buildPendingIntent(alarmId, null)
                cancelAlarm(alarmIntent)
                // Disabling runs in its own coroutine, which this one does not wait for.
                CoroutineScope(Dispatchers.IO).launch {
                    alarmRepository.setEnabled(alarmId, false)
                }
                return@launch
            }
            // Reloaded after moveToNextVideo so scheduling uses the stored alarm, not the passed
            // copy. A missing alarm is not scheduled.
            val alarmFromDatabase = alarmRepository.getAlarm(alarmId)
            if (alarmFromDatabase != null) {
                scheduleAlarm(alarmFromDatabase, pendingIntentFor(alarmFromDatabase))
            }
        }
    }
}
