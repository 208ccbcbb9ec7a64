package app.timer.schedule

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.room.withTransaction
import app.callezo.RoomAlarmYoutubeVideoDao
import app.callezo.TimerVideoJunction
import app.callezo.TimerVideoJunctionDao
import app.callezo.YoutubeVideoEntity
import app.timer.db.TimerDao
import app.timer.db.TimerEntity
import app.youtube.PartialVideoMapper
import com.ixdatec.alarmob.model.Timer
import com.ixdatec.alarmob.model.VideoType
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class RoomTimerRepo(
    private val database: AppDatabase,
    private val mapper: PartialVideoMapper,
    private val io: CoroutineDispatcher,
) : TimerRepository {
    private val timerDao = database.settingsDao()
    private val mediaDao = database.historyDao()
    private val videoDao = database.playlistDao()

    /**
     * The video list is empty when nothing is linked to this id.
     */
    private suspend fun toTimer(entity: TimerEntity): Timer {
        val videos = videoDao.getAlarmVideos(entity.id).map { mapper.map(it) }
        return Timer(
            id = entity.id,
            start = entity.start,
            until = entity.until,
            singleUse = entity.singleUse,
            video = videos,
            enabled = entity.enabled,
            useSystemVolume = entity.systemVolume,
            volume = entity.volume
        )
    }

    override suspend fun addTimer(params: TimerParams): Long = withContext(io) {
        // The timer row and its video link share one transaction, so a failing insert leaves
        // neither behind.
        database.withTransaction {
            // The id returned here, not the 0 passed in, is what links the video to the timer.
            val timerId = timerDao.insert(
                TimerEntity(
                    id = 0,
                    start = params.start,
                    until = params.until,
                    singleUse = params.singleUse,
                    enabled = params.enabled,
                    systemVolume = params.useSystemVolume,
                    volume = params.volume
                )
            )
            // Only the first video is kept, and only if it is a YoutubeVideo; otherwise the timer
            // is saved with no video.
            val media = params.video.firstOrNull() as? YoutubeVideo
                ?: return@withTransaction timerId

            videoDao.insert(
                YoutubeVideoEntity(
                    videoId = media.videoId,
                    title = media.title,
                    author = media.author,
                    thumbnailUrl = media.thumbnail
                )
            )
            mediaDao.insert(
                TimerVideoJunction(
                    timerId = timerId,
                    videoId = media.videoId,
                    type = VideoType.YOUTUBE
                )
            )
            return@withTransaction timerId
        }
    }

    /**
     * Null when no timer has this id.
     */
    override suspend fun getTimer(id: Long): Timer? = withContext(io) {
        timerDao.getById(id)?.let { toTimer(it) }
    }

    override suspend fun removeTimer(id: Long) {
        withContext(io) {
            timerDao.deleteById(id)
        }
    }

    /**
     * Every emission runs one video query per timer through toTimer.
     */
    override fun getTimerListLiveData(): LiveData<List<Timer>> {
        return timerDao.observeAll()
            .map { timerList -> timerList.map { toTimer(it) } }
            .asLiveData()
    }
}
