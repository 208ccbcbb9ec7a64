/*
 * Re-registers every stored alarm after the device boots, because the platform drops registered
 * alarms on reboot. From Android N on, it reacts only to the locked-boot broadcast; on older
 * versions, only to the normal boot broadcast.
 */
package com.ixdatec.alarmob.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.logSevere
import app.alarm.AlarmRegistrationDelegate
import javax.inject.Inject

class BootReceiver : BroadcastReceiver() {

    // when devices are rebooted, all alarms are reset. so we need to register them back
    @Inject
    internal lateinit var delegate: AlarmRegistrationDelegate

    override fun onReceive(context: Context, intent: Intent?) {
        val isBootCompleted = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent?.action == Intent.ACTION_LOCKED_BOOT_COMPLETED
        } else {
            intent?.action == Intent.ACTION_BOOT_COMPLETED
        }
        logSevere("boot status : $isBootCompleted")
        if (isBootCompleted) {
            // Injection happens only after the action check, so delegate stays uninitialized for
            // other broadcasts and must not be read before this line.
            AndroidInjection.inject(this, context)
            // The scope is not tied to the receiver, so onReceive returns at once while the alarms
            // are loaded and rescheduled on an IO thread.
            CoroutineScope(Dispatchers.IO).launch {
                val alarms = delegate.alarmRepository.getAllAlarms()
                logSevere("registering alarms : ${alarms.size}")
                delegate.rescheduleAll(alarms)
            }
        }
    }
}
