package com.ixdatec.alarmob.broadcast

import app.alarm.AlarmRegistrationDelegate
import com.ixdatec.alarmob.model.Alarm

/**
 * After [alarm] has rung: registers its next occurrence through [delegate].
 */
suspend fun registerNextAlarm(alarm: Alarm, delegate: AlarmRegistrationDelegate) =
    delegate.registerNextAlarm(alarm)
