/*
 * Room-backed alarm repository. Each suspending method switches to the IO dispatcher and writes
 * through the alarm, junction and video DAOs. Multi-step changes (adding an alarm; adding,
 * deleting or moving a video) run inside database.withTransaction by passing this repo to a
 * transaction object. Reads turn each AlarmEntity into an Alarm through toAlarmModel, and the
 * observing flow wrappers receive this repo to do the same conversion. The alarm row's videoId
 * marks the current video, which moveToNextVideo and setShuffle advance or reset using the
 * junction order.
 */
package alarm

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import app.alarm.db.AlarmEntity
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.HasStartEndOffsets
import com.ixdatec.alarmob.model.Video
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.time.LocalTime

class RoomAlarmRepo(
    private val database: AppDatabase,
    val partialVideoMapper: PartialVideoMapper,
    private val videoMapper: FullVideoMapper
) : AlarmRepository {

    val alarmDao = database.alarmDao()

    val junctionDao = database.calleZoJunctionDao()

    val youtubeDao = database.youtubeVideoDao()

    private val dispatcher = Dispatchers.IO

    override suspend fun moveVideo(
        alarmId: Long,
        videoId: String,
        fromPosition: Int,
        toPosition: Int,
    ) = withContext(dispatcher) {
        // An unchanged position returns before a transaction is opened, so a drag that ends where
        // it started writes nothing.
        if (fromPosition == toPosition) return@withContext
        database.withTransaction {
            MoveYoutubeVideoTransaction(
                this@RoomAlarmRepo,
                alarmId = alarmId,
                videoId = videoId,
                fromPosition = fromPosition,
                toPosition = toPosition,
            ).execute()
        }
    }

    override suspend fun moveToNextVideo(alarmId: Long) {
        withContext(dispatcher) {
            database.withTransaction {
                // If the alarm row is missing, the transaction block ends without writing
                // anything.
                val alarm = alarmDao.getAlarmById(alarmId)?.let { toAlarmModel(it) } ?: return@withTransaction
                val videoIds = junctionDao.getVideoIds(alarm.id).toMutableList()
                // When no current video is stored, the first video loaded for the alarm is treated
                // as the current one.
                val currentVideoId = alarm.videoId ?: alarm.videos.firstOrNull()?.videoId
                // With no current video, or with at most one junction id, the first id is chosen.
                // An empty list gives null, which clears the alarm's videoId.
                val newVideoId = if (currentVideoId == null || videoIds.size <= 1) {
                    videoIds.firstOrNull()
                } else if (alarm.shuffle) {
                    // The current id is removed before the random pick, so with two or more ids a
                    // different video always follows. For example, with ids [a, b, c] and current
                    // b, the result is a or c.
                    videoIds.remove(currentVideoId)
                    videoIds.random()
                } else {
                    // An id that is not in the list gives -1 here. Then -1 + 1 = 0, which never
                    // equals a size of two or more, so the first id is chosen.
                    val currentIdIndex = videoIds.indexOf(currentVideoId)
                    // The last index wraps around: with [a, b, c] and current c, index 2 + 1
                    // equals size 3, so a is chosen.
                    if (currentIdIndex + 1 == videoIds.size) {
                        videoIds.firstOrNull()
                    } else {
                        videoIds[currentIdIndex + 1]
                    }
                }
                alarmDao.updateVideoId(alarm.id, newVideoId)
            }
        }
    }

    override suspend fun setShuffle(alarmId: Long, shuffle: Boolean) {
        withContext(dispatcher) {
            database.withTransaction {
                // The shuffle flag is written first, so moveToNextVideo reads shuffle as true and
                // makes a random pick.
                alarmDao.updateShuffle(alarmId, shuffle)
                if (shuffle) {
                    moveToNextVideo(alarmId)
                } else {
                    // Turning shuffle off resets the current video to the first junction id, or to
                    // null if the alarm has no videos.
                    val videoIds = junctionDao.getVideoIds(alarmId)
                    alarmDao.updateVideoId(alarmId, videoIds.firstOrNull())
                }
            }
        }
    }

    override suspend fun setEndOffset(
        alarmId: Long,
        videoId: String,
        endOffset: Float,
    ) {
        withContext(dispatcher) {
            // Zero or negative offsets are stored as NO_OFFSET. For example, -1.5 becomes
            // NO_OFFSET, while 12.0 is stored as is.
            val newValue = if (endOffset <= 0) HasStartEndOffsets.NO_OFFSET else endOffset
            junctionDao.updateEndOffset(alarmId, videoId, newValue)
        }
    }

    override suspend fun setStartOffset(
        alarmId: Long,
        videoId: String,
        startOffset: Float,
    ) {
        withContext(dispatcher) {
            // The same rule as the end offset applies: values of 0 or below become NO_OFFSET.
            val newValue = if (startOffset <= 0) HasStartEndOffsets.NO_OFFSET else startOffset
            junctionDao.updateStartOffset(alarmId, videoId, newValue)
        }
    }

    /**
     * This method does not switch dispatchers itself. The callers shown here run it inside
     * withContext(dispatcher) or pass this repo to the flow wrappers. The arguments are
     * positional, so their order must match the Alarm constructor.
     */
    suspend fun toAlarmModel(entity: AlarmEntity): Alarm {
        val videos = youtubeDao.getVideos(entity.id).map { videoMapper.map(it) }
        return Alarm(
            entity.id,
            entity.time,
            entity.repeat,
            entity.week,
            entity.videoTitle,
            entity.videoId,
            videos,
            entity.enabled,
            entity.vibration,
            entity.useSystemVolume,
            entity.volume,
            entity.shuffle
        )
    }

    override fun getAlarms(): LiveData<List<Alarm>> =
        AlarmListFlow(alarmDao.observeAllAlarms(), this).asLiveData()

    override suspend fun getAllAlarms(): List<Alarm> = withContext(dispatcher) {
        // The DAO list may contain null entries; mapNotNull drops them, so the result holds only
        // converted alarms.
        alarmDao.getAllAlarms().mapNotNull { entity -> entity?.let { toAlarmModel(it) } }
    }

    override suspend fun getAlarm(id: Long): Alarm? = withContext(dispatcher) {
        alarmDao.getAlarmById(id)?.let { toAlarmModel(it) }
    }

    /**
     * Emits nothing for the null the DAO gives once the alarm is deleted.
     */
    override fun observeAlarm(id: Long): LiveData<Alarm> =
        AlarmFlow(alarmDao.observeAlarmById(id), this).asLiveData()

    override suspend fun setTime(id: Long, hour: Int, minute: Int) {
        withContext(dispatcher) {
            // LocalTime.of throws for an hour outside 0..23 or a minute outside 0..59, so invalid
            // input fails before any write.
            val time = LocalTime.of(hour, minute)
            alarmDao.updateTime(id, time)
        }
    }

    override suspend fun setRepeatEnabled(id: Long, repeat: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateRepeat(id, repeat)
        }
    }

    override suspend fun setWeek(id: Long, week: Week) {
        withContext(dispatcher) {
            alarmDao.updateWeek(id, week)
        }
    }

    override suspend fun setUseSystemVolume(id: Long, useSystemVolume: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateUseSystemVolume(id, useSystemVolume)
        }
    }

    override suspend fun setVolumeLevel(id: Long, volume: Int) {
        withContext(dispatcher) {
            alarmDao.updateVolume(id, volume)
        }
    }

    override suspend fun setVibration(id: Long, vibration: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateVibration(id, vibration)
        }
    }

    override suspend fun setEnabled(id: Long, enabled: Boolean) {
        withContext(dispatcher) {
            alarmDao.updateEnabled(id, enabled)
        }
    }

    override suspend fun insertAlarm(alarm: AlarmForm): Long? = withContext(dispatcher) {
        // The alarm row is inserted first because its generated id is the key for the video and
        // junction rows. The transaction rolls all three inserts back together if any of them
        // fails.
        database.withTransaction {
            AddAlarmTransaction(this@RoomAlarmRepo, alarm).execute()
        }
    }

    override suspend fun deleteAlarm(id: Long) {
        withContext(dispatcher) {
            alarmDao.deleteAlarm(id)
        }

    }

    override suspend fun setNextVideo(id: Long, nextVideoId: String) {
        withContext(dispatcher) {
            // The id is written directly, with no check that it belongs to one of this alarm's
            // junction rows.
            alarmDao.updateVideoId(id, nextVideoId)
        }
    }

    override suspend fun addVideo(id: Long, video: YoutubeVideo) {
        withContext(dispatcher) {
            database.withTransaction {
                AddYoutubeVideoTransaction(this@RoomAlarmRepo, id, video).execute()
            }
        }
    }

    /**
     * Each call builds a new Pager. Its factory lambda returns a fresh PagingSource from the DAO,
     * because Paging asks for a new source every time the old one is invalidated.
     */
    override fun getVideos(id: Long, pageSize: Int): Flow<PagingData<Video>> =
        CalleZoPagerFlow(Pager(PagingConfig(pageSize)) {
            youtubeDao.getVideoPagingSource(id)
        }.flow, this)

    override suspend fun deleteVideo(id: Long, videoId: String) {
        withContext(dispatcher) {
            // The junction row goes and the next video moves on in one transaction.
            database.withTransaction {
                DeleteYoutubeVideoTransaction(this@RoomAlarmRepo, id, videoId).execute()
            }
        }
    }

    override suspend fun setStartOffsetEnabled(id: Long, videoId: String, enabled: Boolean) {
        withContext(dispatcher) {
            // This writes only the enabled flag. The offset value itself is written separately by
            // setStartOffset.
            junctionDao.updateStartOffsetEnabled(id, videoId, enabled)
        }
    }

    override suspend fun setEndOffsetEnabled(id: Long, videoId: String, enabled: Boolean) {
        withContext(dispatcher) {
            // Like setStartOffsetEnabled, this changes only the flag for this alarm's junction row
            // of the given video.
            junctionDao.updateEndOffsetEnabled(id, videoId, enabled)
        }
    }
}
