package alarm

class MoveYoutubeVideoTransaction(
        private val repo: RoomAlarmRepo,
        private val alarmId: Long,
        private val videoId: String,
        private val fromPosition: Int,
        private val toPosition: Int
) {
    suspend fun execute() = with(repo.videoDao) {
        // The moved video's hint is written first, then videos between the two positions shift.
        updateOrderHint(alarmId, videoId, fromPosition)
        // Equal positions take the decrement branch.
        if (toPosition > fromPosition) {
            incrementOrderHints(alarmId, videoId, toPosition, fromPosition)
        } else {
            decrementOrderHints(alarmId, videoId, toPosition, fromPosition)
        }
    }
}
