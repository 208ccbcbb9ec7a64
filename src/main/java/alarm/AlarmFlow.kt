/*
 * Adapts a flow of nullable alarm entities into a flow of Alarm models by collecting upstream
 * through an AlarmFlowCollector.
 */
package alarm

import app.alarm.db.AlarmEntity
import com.ixdatec.alarmob.model.Alarm
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AlarmFlow(private val upstream: Flow<AlarmEntity?>, private val repo: RoomAlarmRepo) : Flow<Alarm> {
    override suspend fun collect(collector: FlowCollector<Alarm>) = upstream.collect(AlarmFlowCollector(collector, repo))
}
