/*
 * Turns a paged flow of YouTube video entities into paged Video models by wrapping each collector
 * in a CalleZoPagerFlowCollector that maps every page.
 */
package alarm

import androidx.paging.PagingData
import app.callezo.YoutubeVideoEntity
import com.ixdatec.alarmob.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalleZoPagerFlow(private val upstream: Flow<PagingData<YoutubeVideoEntity>>, private val repo: RoomAlarmRepo) : Flow<PagingData<Video>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Video>>) = upstream.collect(CalleZoPagerFlowCollector(collector, repo))
}
