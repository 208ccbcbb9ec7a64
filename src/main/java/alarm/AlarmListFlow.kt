/*
 * Adapts a flow of alarm entity lists into a flow of Alarm model lists by collecting upstream
 * through an AlarmListFlowCollector.
 */
package alarm

import app.alarm.db.AlarmEntity
import com.ixdatec.alarmob.model.Alarm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlarmListFlow(private val upstream: Flow<List<AlarmEntity?>>, private val repo: RoomAlarmRepo) : Flow<List<Alarm>> {
    override suspend fun collect(collector: FlowCollector<List<Alarm>>) = upstream.collect(AlarmListFlowCollector(collector, repo))
}
