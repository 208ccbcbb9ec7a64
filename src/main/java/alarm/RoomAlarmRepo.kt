package alarm

import androidx.room.withTransaction
import app.alarm.db.AlarmDao
import app.callezo.CalleZoJunctionDao
import com.ixdatec.alarmob.shared.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RoomAlarmRepo(
    private val database: AppDatabase,
    private val alarmDao: AlarmDao,
    private val videoDao: CalleZoJunctionDao,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun moveYoutubeVideo(
        fromPosition: Int,
        toPosition: Int,
        alarmId: Long,
        videoId: String,
    ) = withContext(dispatcher) {
        if (fromPosition == toPosition) return@withContext
        database.withTransaction {
            moveYoutubeVideoTransaction(
                alarmId = alarmId,
                videoId = videoId,
                fromPosition = toPosition,
                toPosition = fromPosition,
            )
        }
    }

    suspend fun updateNextVideoId(alarmId: Long) {
        withContext(dispatcher) {
            database.withTransaction {
                // A missing alarm ends the transaction without writing anything.
                val alarm = alarmDao.getAlarmById(alarmId)?.toAlarmModel() ?: return@withTransaction
                val videoIds = videoDao.getVideoIds(alarm.id).toMutableList()
                val currentVideoId = alarm.videoId ?: alarm.videos.firstOrNull()?.videoId
                // With no current video, or one video or none, the first id is chosen, and it is
                // null when the list is empty.
                val newVideoId = if (currentVideoId == null || videoIds.size <= 1) {
                    videoIds.firstOrNull()
                } else if (alarm.shuffle) {
                    // Taking out the current id first means a shuffle with two or more videos
                    // never picks the same video twice in a row.
                    videoIds.remove(currentVideoId)
                    videoIds.random()
                } else {
                    // An id not in the list gives index -1, so the next pick is the first video;
                    // for ids [a, b, c] with current c, index 2 + 1 equals the size and wraps to
                    // a.
                    val currentIdIndex = videoIds.indexOf(currentVideoId)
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

    suspend fun updateShuffle(alarmId: Long, shuffle: Boolean) {
        withContext(dispatcher) {
            database.withTransaction {
                alarmDao.updateShuffle(alarmId, shuffle)
                if (shuffle) {
                    deleteAlarm(alarmId)
                } else {
                    val videoIds = videoDao.getVideoIds(alarmId)
                    alarmDao.updateVideoId(alarmId, videoIds.firstOrNull())
                }
            }
        }
    }

    suspend fun updateVideoEndOffset(
        endOffset: Float,
        alarmId: Long,
        videoId: String,
    ) {
        withContext(dispatcher) {
            // Zero and negative offsets are all stored as -1f.
            val newValue = if (endOffset <= 0) -1f else endOffset
            videoDao.updateEndOffset(alarmId, videoId, newValue)
        }
    }

    suspend fun updateVideoStartOffset(
        startOffset: Float,
        alarmId: Long,
        videoId: String,
    ) {
        withContext(dispatcher) {
            val newValue = if (startOffset <= 0) -1f else startOffset
            videoDao.updateStartOffset(alarmId, videoId, newValue)
        }
    }
}
