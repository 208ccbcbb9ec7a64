/*
 * Holds an alarm time being edited as a 12-hour hour, a minute and an AM flag, and turns them into
 * a 24-hour time when needed. The extension functions in this package change these fields and then
 * call updateRemainingTimeText. That call rewrites title with how long it is until the time next
 * comes. The title is first filled in when the view model starts.
 */
package app.alarm.edit

import alarm.AlarmForm
import alarm.AlarmRepository
import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.Week
import event.SingleLiveEvent
import java.time.LocalTime
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AlarmTimeEditViewModel(
    context: Context,
    val alarmRepo: AlarmRepository
) : ViewModel(), ResourceHolder by ResourceHolderImpl() {

    /**
     * The value -1 means no alarm is chosen, and editAlarm stores nothing while it stays -1.
     */
    val alarmId: MutableStateFlow<Long> = MutableStateFlow(-1L)
    /**
     * The hour is kept in the range 0..11, where 0 stands for twelve o'clock; buildAlarm adds 12
     * for PM.
     */
    val hour: MutableStateFlow<Int>
    val minute: MutableStateFlow<Int>
    val isAm: MutableStateFlow<Boolean>
    val title = MutableLiveData<String>("")

    /**
     * This format string takes the relative time text that updateRemainingTimeText fills in.
     */
    val enabledFormat: String = context.getString(R.string.txt_alarm_enabled_form)

    // fired once an edited time has been stored
    val saveEvent = SingleLiveEvent<Unit>()

    init {
        val now = Calendar.getInstance()
        // Calendar.HOUR is the 12-hour field with range 0..11, so both noon and midnight start as
        // 0.
        hour = MutableStateFlow(now[Calendar.HOUR])
        minute = MutableStateFlow(now[Calendar.MINUTE])
        isAm = MutableStateFlow(now[Calendar.AM_PM] == Calendar.AM)

        viewModelScope.launch {
            updateRemainingTimeText()
        }
    }

    /**
     * For example, hour 3 with isAm false gives 15:mm, and hour 0 with isAm true gives 00:mm.
     */
    fun buildAlarm() = AlarmForm(
        LocalTime.of(hour.value + if (isAm.value) 0 else 12, minute.value)
    )

    suspend fun updateRemainingTimeText() {
        // viewModelScope runs on the main dispatcher, where LiveData.value may be set.
        withContext(viewModelScope.coroutineContext) {
            val time = buildAlarm().time
            // The time left until a one-shot alarm at this time rings, today or tomorrow.
            val alarm = Alarm(0L, time, false, Week.NONE, null, null, emptyList(), true, false, true, 15, false)
            title.value = String.format(enabledFormat, DateUtils.getRelativeTimeSpanString(alarm.nextFiringTime))
        }
    }
}
