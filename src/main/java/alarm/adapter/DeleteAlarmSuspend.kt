package alarm.adapter

suspend fun deleteAlarm(viewModel: AlarmListViewModel, alarmId: Long) {
  // The cancel call gets an intent built from the same id, so the system alarm for that id is
  // cleared before the stored alarm is deleted.
  viewModel.alarmRegistrationDelegate.getAlarmManager()
    .cancel(viewModel.alarmRegistrationDelegate.buildPendingIntent(alarmId, null))
  viewModel.alarmRepo.deleteAlarm(alarmId)
}
