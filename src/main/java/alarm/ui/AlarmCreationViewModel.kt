/*
 * Holds the state of an alarm-creation screen: a 12-hour time split into hour, minute and an AM
 * flag, an optional selected video, a status text and an enabled flag. Each setter launches on
 * viewModelScope, updates its state and then recomputes the derived text or flag. create() turns
 * the current state into an AlarmForm, saves it through the repository and logs an analytics
 * event. It then reloads the stored alarm and emits it once through alarmSaved.
 */
package alarm.ui

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import alarm.AlarmForm
import alarm.AlarmRepository
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import event.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.LocalTime
import java.util.Calendar

class AlarmCreationViewModel(
    context: Context,
    private val alarmRepo: AlarmRepository,
    private val analytics: FirebaseAnalytics
) : ViewModel(), ResourceHolder by ResourceHolderImpl() {

    val selectedVideo = MutableLiveData<YoutubeVideo>()

    // 12-hour clock value (0..11), combined with isAm
    val hour: MutableStateFlow<Int>
    val minute: MutableStateFlow<Int>
    val isAm: MutableStateFlow<Boolean>
    val title = MutableLiveData<String>("")
    val enabled: MutableLiveData<Boolean>
    /**
     * The string is read once here, so the context itself is not kept by the view model.
     */
    private val enabledFormat: String = context.getString(R.string.txt_alarm_enabled_form)
    val alarmSaved = SingleLiveEvent<Alarm>()

    init {
        val now = Calendar.getInstance()
        // Calendar.HOUR yields 0..11, which matches the range setHour accepts.
        hour = MutableStateFlow(now[Calendar.HOUR])
        minute = MutableStateFlow(now[Calendar.MINUTE])
        isAm = MutableStateFlow(now[Calendar.AM_PM] == Calendar.AM)
        // Only updateCreatable changes this flag, so it stays false until a video is set.
        enabled = MutableLiveData(false)

        viewModelScope.launch {
            updateRemainingTimeText()
        }
    }

    private fun buildAlarm(): AlarmForm {
        // Converts to a 24-hour value: hour 3 with isAm false becomes 15:00, and hour 0 with isAm
        // true becomes 00:00.
        val time = LocalTime.of(hour.value + if (isAm.value) 0 else 12, minute.value)
        return AlarmForm(
            time,
            videos = selectedVideo.value?.let { listOf(it) } ?: emptyList()
        )
    }

    fun create() {
        viewModelScope.launch {
            val newAlarmId = alarmRepo.insertAlarm(buildAlarm())
            val bundle = Bundle()
            selectedVideo.value?.let { bundle.putString("video_id", it.videoId) }
            analytics.logEvent("add_alarm", bundle)
            // The analytics event is logged even when the insert returns no id; in that case, or
            // when the reload finds nothing, alarmSaved does not fire.
            if (newAlarmId != null) {
                alarmRepo.getAlarm(newAlarmId)?.let {
                    alarmSaved.value = it
                }
            }
        }
    }

    fun setAmPm(isAm: Boolean) {
        viewModelScope.launch {
            this@AlarmCreationViewModel.isAm.value = isAm
            updateRemainingTimeText()
        }
    }

    fun setHour(hour: Int) {
        viewModelScope.launch {
            // Values outside 0..11 are ignored without changing any state.
            if (hour in 0..11) {
                val currentHour = this@AlarmCreationViewModel.hour.value
                // Wrapping between 11 and 0 crosses noon or midnight
                if (currentHour == 11 && hour == 0 || currentHour == 0 && hour == 11) {
                    // For example, 11 AM stepped to 0 becomes 0 PM, which is noon.
                    isAm.value = !isAm.value
                }
                this@AlarmCreationViewModel.hour.value = hour
                updateRemainingTimeText()
            }
        }
    }

    fun setMinute(minute: Int) {
        viewModelScope.launch {
            if (minute in 0..59) {
                this@AlarmCreationViewModel.minute.value = minute
                updateRemainingTimeText()
            }
        }
    }

    fun setVideo(video: YoutubeVideo?) {
        viewModelScope.launch {
            selectedVideo.value = video
            updateCreatable()
        }
    }

    private suspend fun updateRemainingTimeText() {
        withContext(viewModelScope.coroutineContext) {
            // Same conversion as buildAlarm, so the text matches the time that would be saved.
            val hourOfDay = hour.value + if (isAm.value) 0 else 12
            var remaining = Duration.between(LocalTime.now(), LocalTime.of(hourOfDay, minute.value))
            // A time already passed today rings on the next day
            if (remaining.isNegative) {
                remaining = remaining.plusDays(1)
            }
            // The relative span is measured from now: 7h05m ahead gives "In 7 hours".
            title.value = String.format(enabledFormat, DateUtils.getRelativeTimeSpanString(System.currentTimeMillis() + remaining.toMillis()))
        }
    }

    private suspend fun updateCreatable() {
        withContext(viewModelScope.coroutineContext) {
            // The form counts as creatable only when a video is selected; time fields do not
            // affect it.
            enabled.value = selectedVideo.value != null
        }
    }
}
