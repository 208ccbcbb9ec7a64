/*
 * Holds the state of the timer creation screen: the selected video, the hour, minute and second
 * (defaulting to one hour), the end-time text, and whether creation is allowed. The command
 * classes in this package write these fields and then call updateTimerState and
 * updateTimerDisplay, which run jobs inside viewModelScope's context. A background timer refreshes
 * the end-time display every second until onCleared cancels it.
 */
package app.timer.creation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.timer.schedule.TimerRepository
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.YoutubeVideo
import event.SingleLiveEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.Continuation

class TimerCreationViewModel(
        context: Context,
        val timerRepo: TimerRepository,
        val analytics: FirebaseAnalytics
) : ViewModel(), ResourceHolder by ResourceHolderImpl() {

    @JvmField
    val selectedVideo = MutableLiveData<YoutubeVideo>()

    @JvmField
    val hour = MutableLiveData(1)
    @JvmField
    val minute = MutableLiveData(0)
    @JvmField
    val second = MutableLiveData(0)
    @JvmField
    val endTimeText = MutableLiveData("")

    @JvmField
    val timerOffFormat = context.getString(R.string.txt_timer_off_form)

    val ticker = Timer("ticker")

    @JvmField
    val creatable = MutableLiveData(true)

    @JvmField
    val timerCreatedEvent = SingleLiveEvent<Long>()

    init {
        // refresh the end time display every second
        ticker.schedule(object : TimerTask() {
            override fun run() {
                // Fires immediately and then every 1000 ms on the timer's own thread; launching
                // into viewModelScope moves each update into the view model's coroutine context.
                viewModelScope.launch {
                    updateTimerDisplay()
                }
            }
        }, 0, 1000)
    }

    /**
     * Adds hours, minutes and seconds to the given instant, treating any unset value as zero;
     * 10:00:00 with 1 h, 30 min and 0 s gives 11:30:00.
     */
    fun computeEndTime(instant: Instant): Instant = instant
            .plus(hour.value?.toLong() ?: 0, ChronoUnit.HOURS)
            .plus(minute.value?.toLong() ?: 0, ChronoUnit.MINUTES)
            .plus(second.value?.toLong() ?: 0, ChronoUnit.SECONDS)

    /**
     * Both update methods switch to viewModelScope's context, so their jobs run there whatever
     * context the caller is in.
     */
    suspend fun updateTimerState() = withContext(viewModelScope.coroutineContext) {
        invoke(UpdateCreatableJob(this@TimerCreationViewModel, null))
    }

    suspend fun updateTimerDisplay() = withContext(viewModelScope.coroutineContext) {
        invoke(UpdateEndTimeTextJob(this@TimerCreationViewModel, null))
    }

    /**
     * Runs a job's body in the calling scope; the jobs here finish without suspending.
     */
    private fun CoroutineScope.invoke(job: (CoroutineScope, Continuation<Unit>?) -> Any?) = job(this, null)

    override fun onCleared() {
        // Stops the ticker so that no further display refreshes are scheduled once the view model
        // is cleared.
        ticker.cancel()
    }

    companion object {
        @JvmField
        val DATE_TIME_FORMATTER = DateTimeFormatter
            .ofLocalizedDateTime(FormatStyle.MEDIUM)
            .withZone(ZoneId.systemDefault())
    }
}
