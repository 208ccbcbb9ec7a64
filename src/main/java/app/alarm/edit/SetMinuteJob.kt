package app.alarm.edit

internal suspend fun AlarmTimeEditViewModel.setMinute(minute: Int) {
    // Out-of-range minutes are dropped, so updateRemainingTimeText does not run.
    if (minute !in 0..59) return
    this.minute.value = minute
    updateRemainingTimeText()
}
