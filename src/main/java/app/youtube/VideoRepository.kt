package app.youtube

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.callezo.RoomAlarmYoutubeVideoDao
import com.ixdatec.alarmob.model.YoutubeVideo

/**
 * One alarm's video with the offsets stored for that alarm; null when the video is not linked to
 * it.
 */
class VideoRepository(
    private val videoDao: RoomAlarmYoutubeVideoDao,
    @Suppress("UNUSED_PARAMETER") videoMapper: PartialVideoMapper,
    private val alarmYoutubeVideoMapper: FullVideoMapper,
) : YoutubeVideoRepository {
    override suspend fun fetchVideo(id: Long, videoId: String): YoutubeVideo? =
        videoDao.findVideo(id, videoId)?.let { alarmYoutubeVideoMapper.map(it) }

    override fun observeVideo(id: Long, videoId: String): LiveData<YoutubeVideo?> =
        videoDao.observeVideo(id, videoId).map { video -> video?.let { alarmYoutubeVideoMapper.map(it) } }
}
