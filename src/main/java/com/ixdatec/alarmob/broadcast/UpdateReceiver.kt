/*
 * Re-registers all stored alarms after the app package is replaced. It injects the delegate, then,
 * for the package-replaced action, loads every alarm from the delegate's repository on an IO
 * coroutine and passes them to rescheduleAll.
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

class UpdateReceiver : BroadcastReceiver() {

    // registers the stored alarms again after the app has been updated
    @Inject
    internal lateinit var delegate: AlarmRegistrationDelegate

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // The scope is not tied to the receiver, so onReceive returns without waiting for the
            // rescheduling.
            CoroutineScope(Dispatchers.IO).launch {
                val alarms = delegate.alarmRepository.getAllAlarms()
                logSevere("registering alarms : ${alarms.size}")
                delegate.rescheduleAll(alarms)
            }
        }
    }
}
