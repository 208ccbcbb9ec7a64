/*
 * Maps each list's entities to Alarm models through the repo and skips null entries, so a list of
 * only nulls still emits an empty list.
 */
package alarm

import app.alarm.db.AlarmEntity
import com.ixdatec.alarmob.model.Alarm
import kotlinx.coroutines.flow.FlowCollector

class AlarmListFlowCollector(private val downstream: FlowCollector<List<Alarm>>, private val repo: RoomAlarmRepo) : FlowCollector<List<AlarmEntity?>> {
    override suspend fun emit(value: List<AlarmEntity?>) = downstream.emit(
            value.mapNotNull { entity -> entity?.let { repo.toAlarmModel(it) } }
    )
}
