package alarm

import app.callezo.CalleZoJunction
import com.ixdatec.alarmob.model.VideoType

class DeleteYoutubeVideoContinuation(private val repo: RoomAlarmRepo, private val alarmId: Long, private val videoId: String) {
    suspend fun execute() {
        repo.videoDao.delete(CalleZoJunction(alarmId, videoId, VideoType.YOUTUBE))
        // Removing the alarm's next video moves the next video on (moveToNextVideo picks it).
        if (repo.alarmDao.getAlarmById(alarmId)?.videoId == videoId) repo.moveToNextVideo(alarmId)
    }
}
