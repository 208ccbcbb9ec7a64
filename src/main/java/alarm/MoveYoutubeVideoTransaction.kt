/*
 * Reorders a linked YouTube video by giving it the target order hint, then incrementing the hints
 * between the two positions when it moves toward the front and decrementing them otherwise.
 */
package alarm

class MoveYoutubeVideoTransaction(
        private val repo: RoomAlarmRepo,
        private val alarmId: Long,
        private val videoId: String,
        private val fromPosition: Int,
        private val toPosition: Int
) {
    suspend fun execute() = with(repo.junctionDao) {
        updateOrderHint(alarmId, videoId, toPosition)
        if (fromPosition > toPosition) {
            incrementOrderHints(alarmId, videoId, fromPosition, toPosition)
        } else {
            decrementOrderHints(alarmId, videoId, fromPosition, toPosition)
        }
    }
}
