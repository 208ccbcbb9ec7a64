package alarm

import app.callezo.CalleZoJunction
import app.callezo.YoutubeVideoEntity
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.VideoType
import com.ixdatec.alarmob.model.YoutubeVideo

class AddYoutubeVideoTransaction(private val repo: RoomAlarmRepo, private val alarmId: Long, private val video: YoutubeVideo) {
    suspend fun execute() {
        // The current count is both the limit check and the new video's position.
        val count = repo.junctionDao.countVideos(alarmId)
        // An alarm holds at most 10 videos
        if (count >= Alarm.MAX_VIDEOS) throw AlarmException()
        repo.youtubeDao.insert(video.asEntity())
        // The new video goes last: with 3 linked videos (hints 0..2), its order hint is 3.
        repo.junctionDao.insert(CalleZoJunction(alarmId, video.videoId, VideoType.YOUTUBE, count))
    }

    private fun YoutubeVideo.asEntity() = YoutubeVideoEntity(videoId, title, author, thumbnail)
}
