/*
 * Wraps the repo's partial video mapper as a suspend function for PagingData.map.
 */
package alarm

import app.callezo.YoutubeVideoEntity
import com.ixdatec.alarmob.model.Video

class VideoPagingMapper(private val repo: RoomAlarmRepo) {
    suspend operator fun invoke(entity: YoutubeVideoEntity): Video = repo.partialVideoMapper.map(entity)
}
