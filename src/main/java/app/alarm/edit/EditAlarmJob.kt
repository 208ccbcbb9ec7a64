/*
 * Stores the 24-hour hour and minute for the chosen alarm, then fires saveEvent; nothing happens
 * while alarmId is -1.
 */
package app.alarm.edit

internal suspend fun AlarmTimeEditViewModel.editAlarm() {
    val alarmId = this.alarmId.value
    if (alarmId != -1L) {
        buildAlarm().run {
            val hour = time.hour
            val minute = time.minute
            alarmRepo.setTime(alarmId, hour, minute)
        }
        saveEvent.value = Unit
    }
}
