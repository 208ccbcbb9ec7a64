/*
 * Stores timers with Room and rebuilds Timer models from stored rows, attaching the videos linked
 * to each timer. Writes run on the io dispatcher, and createTimer puts the timer row and at most
 * one video with its junction row in a single transaction. Every read goes through toTimer, which
 * runs one video query per timer.
 */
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
    private val timerDao = database.timerDao()
    private val junctionDao = database.timerVideoJunctionDao()
    private val videoDao = database.youtubeVideoDao()

    /**
     * Loads the videos linked to this timer's id and converts each with the mapper; the other
     * fields are copied from the row.
     */
    private suspend fun toTimer(entity: TimerEntity): Timer {
        val videos = videoDao.getTimerVideos(entity.id).map { mapper.map(it) }
        return Timer(
            id = entity.id,
            start = entity.start,
            until = entity.until,
            singleUse = entity.singleUse,
            videoTitle = entity.videoTitle,
            videoId = entity.videoId,
            videos = videos,
            isEnabled = entity.enabled,
            useSystemVolume = entity.useSystemVolume,
            volume = entity.volume
        )
    }

    override suspend fun createTimer(params: TimerParams): Long = withContext(io) {
        database.withTransaction {
            // The id returned by the insert links the junction row below to this timer.
            val timerId = timerDao.insert(
                TimerEntity(
                    0,
                    params.startTime,
                    params.endInvokeTime,
                    params.singleUse,
                    null,
                    null,
                    params.enabled,
                    params.useSystemVolume,
                    params.volume
                )
            )
            // Only the first list entry is stored, and only if it is a YoutubeVideo; an empty list
            // or another type commits just the timer row and returns its id.
            val media = params.videoList.firstOrNull() as? YoutubeVideo
                ?: return@withTransaction timerId

            videoDao.insert(
                YoutubeVideoEntity(
                    media.videoId,
                    media.title,
                    media.author,
                    media.thumbnail
                )
            )
            // Because this is in the same transaction, the timer row and its video link are
            // committed together or not at all.
            junctionDao.insert(
                TimerVideoJunction(
                    timerId,
                    media.videoId,
                    VideoType.YOUTUBE
                )
            )
            return@withTransaction timerId
        }
    }

    override suspend fun getTimer(id: Long): Timer? = withContext(io) {
        // Returns null when no row has this id.
        timerDao.getById(id)?.let { toTimer(it) }
    }

    override suspend fun deleteTimer(id: Long) {
        withContext(io) {
            timerDao.deleteById(id)
        }
    }

    override fun getTimers(): LiveData<List<Timer>> {
        // Each list the DAO emits is remapped in full, so every update runs one video query per
        // timer.
        return timerDao.observeAll()
            .map { timerList -> timerList.map { toTimer(it) } }
            .asLiveData()
    }
}
