/*
 * On Android 12 and later, reacts to a change in the exact-alarm permission. When exact alarms are
 * allowed again, it injects its delegate and reschedules every stored alarm through it on an IO
 * coroutine.
 */
package com.ixdatec.alarmob.broadcast

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.alarm.AlarmRegistrationDelegate
import timber.log.Timber

class AlarmPermissionReceiver : BroadcastReceiver() {

    @Inject
    lateinit var delegate: AlarmRegistrationDelegate

    override fun onReceive(context: Context, intent: Intent) {

        // The exact-alarm permission broadcast and canScheduleExactAlarms only exist from API 31
        // (S), so older versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        if (intent.action == AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED) {

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (alarmManager.canScheduleExactAlarms()) {

                // Injection happens only on the granted path, so delegate stays uninitialized on
                // every other path.
                AndroidInjection.inject(this, context)
                // This scope is not tied to the receiver, so onReceive returns before the
                // rescheduling finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    val alarms = delegate.alarmRepository.getAllAlarms()
                    Timber.e("registering alarms after enabling alarm perm : ${alarms.size}")
                    delegate.rescheduleAll(alarms)
                }
            }
        }
    }
}
