/*
 * Sets the 12-hour hour and ignores values outside 0..11.
 */
package app.alarm.edit

internal suspend fun AlarmTimeEditViewModel.setHour(hour: Int) {
    val previousHour = this.hour.value
    when {
        hour !in 0..11 -> return
        // Wrapping between 11 and 0 flips isAm, so 11 PM stepped to 0 becomes midnight.
        previousHour == 11 && hour == 0 -> isAm.value = !isAm.value
        previousHour == 0 && hour == 11 -> isAm.value = !isAm.value
    }
    this.hour.value = hour
    updateRemainingTimeText()
}
