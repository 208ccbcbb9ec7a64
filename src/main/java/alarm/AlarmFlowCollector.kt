/*
 * Converts each alarm entity to an Alarm model through the repo and forwards it downstream, while
 * null entities emit nothing.
 */
package alarm

import app.alarm.db.AlarmEntity
import com.ixdatec.alarmob.model.Alarm
import kotlinx.coroutines.flow.FlowCollector

class AlarmFlowCollector(private val downstream: FlowCollector<Alarm>, private val repo: RoomAlarmRepo) : FlowCollector<AlarmEntity?> {
    override suspend fun emit(value: AlarmEntity?) {
        downstream.emit(value?.let { repo.toAlarmModel(it) } ?: return)
    }
}
