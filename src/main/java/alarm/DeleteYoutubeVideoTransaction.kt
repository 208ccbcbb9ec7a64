package alarm

import app.callezo.CalleZoJunction
import com.ixdatec.alarmob.model.VideoType

class DeleteYoutubeVideoTransaction(private val repo: RoomAlarmRepo, private val alarmId: Long, private val videoId: String) {
    suspend fun execute() {
        val videoIds = repo.junctionDao.getVideoIds(alarmId)
        repo.junctionDao.delete(CalleZoJunction(alarmId, videoId, VideoType.YOUTUBE))
        // The videos after it move up a place, so order hints stay the list positions a drag uses.
        if (videoId in videoIds) repo.junctionDao.decrementOrderHints(alarmId, videoId, videoIds.indexOf(videoId), videoIds.size)
        // Removing the alarm's next video moves the next video on (moveToNextVideo picks it).
        if (repo.alarmDao.getAlarmById(alarmId)?.videoId == videoId) repo.moveToNextVideo(alarmId)
    }
}
