package com.ixdatec.alarmob.ui.youtube

import timber.log.Timber

/** Traces the alarm screen's user actions. */
object Telemetry {
    fun onBackPressed() = Timber.d("alarm screen: exit pressed")
}
