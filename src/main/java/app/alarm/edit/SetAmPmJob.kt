/*
 * Sets the AM flag, then refreshes the remaining-time title.
 */
package app.alarm.edit

internal suspend fun AlarmTimeEditViewModel.setAmPm(amPm: Boolean) {
    isAm.value = amPm
    updateRemainingTimeText()
}
