/*
 * Stores timers and reads them back, either as one observable list or as one timer by id.
 */
package app.timer.schedule

import androidx.lifecycle.LiveData
import com.ixdatec.alarmob.model.Timer

interface TimerRepository {
    fun getTimers(): LiveData<List<Timer>>

    /** Gives the new timer's id. */
    suspend fun createTimer(params: TimerParams): Long

    suspend fun getTimer(id: Long): Timer?

    suspend fun deleteTimer(id: Long)
}
