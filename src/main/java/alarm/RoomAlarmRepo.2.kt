package alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.room.withTransaction
import app.alarm.db.AlarmEntity
import app.callezo.CalleZoJunction
import app.callezo.AlarmYoutubeVideoEntity
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.Video
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.time.LocalTime

/**
 * Room-backed AlarmRepository that turns alarm entities into Alarm models together with their
 * video lists.
 */
internal class RoomAlarmRepo(
    private val database: AppDatabase,
    private val alarmMapper: PartialVideoMapper,
    private val videoMapper: FullVideoMapper
) : AlarmRepository {

    private val alarmDao = database.alarmDao()

    private val videoDao = database.videoDao()

    private val youtubeDao = database.playlistDao()

    /**
     * Every suspend call below switches to this dispatcher, so callers may invoke them from the
     * main thread.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Each alarm costs one extra query for its video list, so an alarm list of size n makes n + 1
     * queries in total.
     */
    private suspend fun toAlarmModel(entity: AlarmEntity): Alarm {
        val videos = youtubeDao.getVideos(entity.id).map { videoMapper.map(it) }
        return Alarm(
            entity.id,
            entity.title,
            entity.time,
            entity.repeat,
            null,
            entity.week,
            videos,
            entity.volume,
            entity.useSystemVolume,
            entity.vibration,
            entity.isEnabled,
            entity.shuffle
        )
    }

    /**
     * The whole list, and every alarm's videos, is mapped again each time the alarm table emits.
     */
    override fun getAlarms(): LiveData<List<Alarm>> =
        alarmDao.observeAllAlarms().map { alarms -> alarms.map { toAlarmModel(it) } }.asLiveData()

    override suspend fun getAlarmList(): List<Alarm> = withContext(dispatcher) {
        // Null entries from the DAO are dropped, so the result can be shorter than the row list.
        alarmDao.getAllAlarms().mapNotNull { entity -> entity?.let { toAlarmModel(it) } }
    }

    /**
     * Returns null when no alarm has this id.
     */
    override suspend fun getAlarm(id: Long): Alarm? = withContext(dispatcher) {
        alarmDao.getAlarmById(id)?.let { toAlarmModel(it) }
    }

    override fun observeAlarm(id: Long): LiveData<Alarm> =
        alarmDao.observeAlarmById(id).map { toAlarmModel(it) }.asLiveData()

    override suspend fun updateTime(id: Long, hour: Int, minute: Int) {
        withContext(dispatcher) {
            // LocalTime.of throws DateTimeException for an hour outside 0..23 or a minute outside
            // 0..59, before the DAO is called.
            val time = LocalTime.of(hour, minute)
            alarmDao.updateTime(id, time)
        }
    }

    override suspend fun updateRepeat(id: Long, repeat: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateRepeat(id, repeat)
        }
    }

    override suspend fun updateWeek(id: Long, week: Week) {
        withContext(dispatcher) {
            alarmDao.updateWeek(id, week)
        }
    }

    override suspend fun updateSystemVolume(id: Long, useSystemVolume: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateUseSystemVolume(id, useSystemVolume)
        }
    }

    override suspend fun updateVolume(id: Long, volume: Int) {
        withContext(dispatcher) {
            alarmDao.updateVolume(id, volume)
        }
    }

    override suspend fun updateShuffle(id: Long, shuffle: Boolean) {
        withContext(dispatcher) {
            database.withTransaction {
                alarmDao.updateShuffle(id, shuffle)
            }
        }
    }

    override suspend fun updateVibration(id: Long, vibration: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateVibration(id, vibration)
        }
    }

    override suspend fun setEnabled(id: Long, enabled: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateEnabled(id, enabled)
        }
    }

    override suspend fun addAlarm(alarm: AlarmForm): Long = withContext(dispatcher) {
        // The alarm row is inserted first because its generated id is the key for the video and
        // junction rows below. The transaction rolls all three inserts back together if any of
        // them fails.
        database.withTransaction {
            val videoId = alarm.video.videoId
            val alarmId = alarmDao.insert(
                AlarmEntity(
                    title = alarm.title,
                    videoId = videoId,
                    time = alarm.time,
                    repeat = alarm.repeat,
                    week = alarm.week,
                    volume = alarm.volume,
                    ringtoneVolume = alarm.ringtoneVolume,
                    useSystemVolume = alarm.useSystemVolume,
                    vibration = alarm.vibration,
                    isEnabled = true,
                    shuffle = alarm.shuffle
                )
            )

            youtubeDao.insertVideos(
                listOf(
                    AlarmYoutubeVideoEntity(
                        alarmId = alarmId,
                        videoId = videoId,
                        thumbnailUrl = alarm.video.thumbnailUrl,
                        title = alarm.video.title,
                        channelId = alarm.video.channelId,
                        channelTitle = alarm.video.channelTitle,
                        videoUrl = alarm.video.videoUrl,
                    )
                )
            )

            videoDao.insertAll(
                listOf(
                    CalleZoJunction(
                        alarmId = alarmId,
                        videoId = videoId,
                        endOffset = alarm.ringtoneVolume
                    )
                )
            )

            // The new alarm id is the value of the transaction and of this call.
            alarmId
        }
    }

    override suspend fun removeAlarm(id: Long) {
        withContext(dispatcher) {
            alarmDao.deleteAlarm(id)
        }

    }

    override suspend fun updateNextVideoId(id: Long) {
        withContext(dispatcher) {
            // The next video id is read and stored in one transaction, so the stored value comes
            // from the same playlist state that was read.
            database.withTransaction {
                val nextVideoId = youtubeDao.getNextVideoId(id)
                alarmDao.updateNextVideoId(id, nextVideoId)
            }
        }
    }

    override suspend fun updateNextVideoIdExact(id: Long, nextVideoId: String) {
        withContext(dispatcher) {
            alarmDao.updateNextVideoId(id, nextVideoId)
        }
    }

    override suspend fun addYoutubeVideo(id: Long, video: YoutubeVideo) {
        withContext(dispatcher) {
            database.withTransaction {
                val videoId = video.videoId
                youtubeDao.insertVideos(
                    listOf(
                        AlarmYoutubeVideoEntity(
                            alarmId = id,
                            videoId = videoId,
                            thumbnailUrl = video.thumbnailUrl,
                            title = video.title,
                            channelId = video.channelId,
                            channelTitle = video.channelTitle,
                            videoUrl = video.videoUrl,
                        )
                    )
                )

                // A newly added video starts with an end offset of 1f.
                videoDao.insertAll(
                    listOf(
                        CalleZoJunction(
                            alarmId = id,
                            videoId = videoId,
                            endOffset = 1f
                        )
                    )
                )
            }
        }
    }

    /**
     * Pager calls this factory again after each invalidation, so it must build a new PagingSource
     * every time rather than return a shared one.
     */
    override fun getVideos(id: Long, pageSize: Int): Flow<PagingData<Video>> =
        Pager(PagingConfig(pageSize)) {
            youtubeDao.getVideosFactory(id)
        }.flow.map { pagingData ->
            pagingData.map { alarmMapper.map(it) }
        }

    override suspend fun deleteYoutubeVideo(id: Long, videoId: String) {
        withContext(dispatcher) {
            // Both the junction row and the video row for this alarm and video are removed
            // together, so a failure never leaves only one of them.
            database.withTransaction {
                videoDao.deleteVideo(alarmId = id, videoId = videoId)
                youtubeDao.deleteVideo(alarmId = id, videoId = videoId)
            }
        }
    }

    override suspend fun updateVideoStartOffsetEnabled(id: Long, videoId: String, enabled: Boolean) {
        withContext(dispatcher) {
            videoDao.updateStartOffsetEnabled(
                alarmId = id,
                videoId = videoId,
                startOffsetEnabled = enabled
            )
        }
    }

    override suspend fun updateVideoEndOffsetEnabled(id: Long, videoId: String, enabled: Boolean) {
        withContext(dispatcher) {
            videoDao.updateEndOffsetEnabled(
                alarmId = id,
                videoId = videoId,
                endOffsetEnabled = enabled
            )
        }
    }

    override suspend fun updateVideoEndOffset(id: Long, videoId: String, endOffset: Float) {
        withContext(dispatcher) {
            videoDao.updateEndOffset(
                alarmId = id,
                videoId = videoId,
                endOffset = endOffset
            )
        }
    }

    override suspend fun updateVideoStartOffset(id: Long, videoId: String, startOffset: Float) {
        withContext(dispatcher) {
            videoDao.updateStartOffset(
                alarmId = id,
                videoId = videoId,
                start = startOffset
            )
        }
    }

    override suspend fun moveYoutubeVideo(id: Long, videoId: String, start: Int, end: Int) {
        withContext(dispatcher) {
            youtubeDao.moveVideo(alarmId = id, videoId = videoId, from = start, to = end)
        }
    }

}
