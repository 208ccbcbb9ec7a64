package alarm.adapter

suspend fun deleteAlarm(viewModel: AlarmListViewModel, selectedId: Long) {
  // The cancel call gets an intent built from the same id, so the system alarm for that id is
  // cleared before the stored alarm is disabled.
  viewModel.alarmRegistrationDelegate.getAlarmManager()
    .cancel(viewModel.alarmRegistrationDelegate.buildPendingIntent(selectedId, null))
  viewModel.alarmRepo.deleteAlarm(selectedId)
}
