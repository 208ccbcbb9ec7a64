package app.alarm.edit

import alarm.AlarmForm
import alarm.AlarmRepository
import android.content.Context
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import com.ixdatec.alarmob.R
import e.g_2
import e.n_2
import event.SingleLiveEvent
import hb.f0_2
import hb.m0_2
import java.time.LocalTime
import java.util.Calendar
import y0.w_2
import y0.z_2

internal class AlarmTimeEditViewModel(
    context: Context,
    val alarmRepo: AlarmRepository
) : z_2(), ResourceHolder by ResourceHolderImpl() {

    /**
     * -1 means no alarm is set; editAlarm stores nothing while it holds -1.
     */
    val alarmId: f0_2<Long> = m0_2.a(-1L)
    val hour: f0_2<Int>
    val minute: f0_2<Int>
    val isAm: f0_2<Boolean>
    val title = w_2<String>("")

    val enabledFormat: String = context.getString(R.string.txt_alarm_enabled_form)

    // fired once an edited time has been stored
    val saveEvent = SingleLiveEvent<Unit>()

    init {
        val now = Calendar.getInstance()
        // Calendar.HOUR is 12-hour (0..11), so noon reads as 0 with AM_PM set to PM.
        hour = m0_2.a(now[Calendar.HOUR])
        minute = m0_2.a(now[Calendar.MINUTE])
        isAm = m0_2.a(now[Calendar.AM_PM] == Calendar.AM)

        n_2.j(g_2.d(this), null, null, {
            saveAlarm()
        }, 3, null)
    }

    /**
     * Adds 12 for PM to get 0..23; hour 3, isAm false gives 15:00.
     */
    fun buildAlarm() = AlarmForm(
        LocalTime.of(hour.value + if (isAm.value) 0 else 12, minute.value)
    )

    suspend fun saveAlarm() {
        n_2.p(g_2.d(this).v()) {
            val time = buildAlarm().time
            // Formats the 24-hour hour from buildAlarm, not the 0..11 hour value.
            title.l(String.format(enabledFormat, time.hour, time.minute))
        }
    }
}
