/*
 * Splits a 24-hour hour into isAm and a 0..11 hour: 15 gives 3 PM, and 12 gives 0 PM, which is
 * noon.
 */
package app.alarm.edit

internal suspend fun AlarmTimeEditViewModel.setHourOfDay(hourOfDay: Int) {
    when {
        hourOfDay !in 0..23 -> return
        hourOfDay < 12 -> isAm.value = true
        else -> isAm.value = false
    }
    hour.value = hourOfDay % 12
    updateRemainingTimeText()
}
