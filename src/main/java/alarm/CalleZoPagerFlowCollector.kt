/*
 * Forwards each PagingData after mapping its entities with a new VideoPagingMapper, whose suspend
 * mapper the paging library runs for each item as pages are processed.
 */
package alarm

import androidx.paging.PagingData
import androidx.paging.map
import app.callezo.YoutubeVideoEntity
import com.ixdatec.alarmob.model.Video
import kotlinx.coroutines.flow.FlowCollector

class CalleZoPagerFlowCollector(private val downstream: FlowCollector<PagingData<Video>>, private val repo: RoomAlarmRepo) : FlowCollector<PagingData<YoutubeVideoEntity>> {
    override suspend fun emit(value: PagingData<YoutubeVideoEntity>) = downstream.emit(value.map(VideoPagingMapper(repo)::invoke))
}
