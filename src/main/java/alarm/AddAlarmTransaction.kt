/*
 * Inserts an alarm row built from an AlarmForm, then saves the form's first video and a junction
 * row linking it to the new alarm id, and returns that id.
 */
package alarm

import app.alarm.db.AlarmEntityInsert
import app.callezo.CalleZoJunction
import app.callezo.YoutubeVideoEntity
import com.ixdatec.alarmob.model.VideoType
import com.ixdatec.alarmob.model.YoutubeVideo

class AddAlarmTransaction(private val repo: RoomAlarmRepo, private val form: AlarmForm) {
    suspend fun execute(): Long? {
        // The alarm row is inserted before the video check below, so it stays stored even when
        // execute returns null because the form has no videos.
        val id = repo.alarmDao.insert(
                AlarmEntityInsert(
                        0L, form.time, form.repeat, form.week, form.videoTitle,
                        form.videos.firstOrNull()?.videoId, form.isEnabled, form.vibration,
                        form.useSystemVolume, form.volume, form.shuffle
                )
        )
        // Only a YouTube video as first video is stored along with the alarm
        val video = form.videos.firstOrNull() as? YoutubeVideo ?: return null
        repo.youtubeDao.insert(video.asEntity())
        repo.junctionDao.insert(CalleZoJunction(id, video.videoId, VideoType.YOUTUBE))
        return id
    }

    private fun YoutubeVideo.asEntity() = YoutubeVideoEntity(videoId, title, author, thumbnail)
}
