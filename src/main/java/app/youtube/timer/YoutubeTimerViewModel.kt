/*
 * Runs a countdown screen for a stored timer. timerState starts null and is filled from outside,
 * and NonNullTimerFlow hides the nulls so both init coroutines wait for a real timer. The first
 * timer that arrives starts a CountDownTimer lasting until its end instant. Each tick publishes
 * the remaining time, and in the last five seconds it also shows an exit banner driven by
 * BannerProgressTimer. Finishing posts finishEvent, while onCleared logs the elapsed time and
 * cancels both timers.
 */
package app.youtube.timer

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.timer.schedule.TimerRepository
import app.ui.snackbar.ResourceHolder
import app.ui.snackbar.ResourceHolderImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Timer
import com.ixdatec.alarmob.model.YoutubeVideo
import event.SingleLiveEvent
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class YoutubeTimerViewModel(
    val timerRepo: TimerRepository,
    context: Context,
    private val analytics: FirebaseAnalytics,
) : ViewModel(), ResourceHolder by ResourceHolderImpl() {

    /**
     * Drops null values from the source, so first() and take(1) below wait for a loaded timer
     * instead of seeing the initial null state.
     */
    class NonNullTimerFlow(private val source: Flow<Timer?>) : Flow<Timer> {

        override suspend fun collect(collector: FlowCollector<Timer>) {
            source.collect(NotNullCollector(collector))
        }
    }

    class NotNullCollector(private val collector: FlowCollector<Timer>) : FlowCollector<Timer?> {
        override suspend fun emit(value: Timer?) {
            if (value != null) {
                collector.emit(value)
            }
        }
    }

    @JvmField
    val timerState = MutableStateFlow<Timer?>(null)

    /**
     * Milliseconds are counted from now to the timer's end, so an end 90 s ahead gives a 90000 ms
     * countdown. startTime feeds the duration logged in onCleared, and countDownTimer is kept so
     * it can be cancelled there.
     */
    private inner class TimerStarter(private val context: Context) : FlowCollector<Timer> {

        override suspend fun emit(value: Timer) {
            val now = Instant.now(Clock.systemDefaultZone())
            val until = value.until
            val timerTime = now.until(until, ChronoUnit.MILLIS)

            startTime = now
            val timer = TickingCountDown(context, timerTime)
            timer.start()
            countDownTimer = timer
        }
    }

    /**
     * Ticks every 1000 ms. Each callback updates the LiveData inside viewModelScope.
     */
    private inner class TickingCountDown(context: Context, millis: Long) : CountDownTimer(millis, 1000) {

        private val remainingFormat = context.getString(R.string.txt_timer_remaining)
        private val exitingFormat = context.getString(R.string.txt_timer_exiting_form)

        override fun onTick(millisUntilFinished: Long) {
            viewModelScope.launch {
                // Integer division truncates, so 4999 ms shows as 4 seconds.
                val timerTime = millisUntilFinished / 1000
                remainingText.value = String.format(
                    remainingFormat,
                    DateUtils.formatElapsedTime(timerTime)
                )
                // The exit countdown starts in the last five seconds
                if (timerTime <= 5L) {
                    exitingText.value = String.format(exitingFormat, timerTime.toInt())
                    // Because of this check, only the first tick at five seconds or less shows the
                    // banner and starts its progress timer. Later ticks only refresh exitingText.
                    if (showBanner.value == false) {
                        showBanner.value = true
                        bannerProgressTimer.value.start()
                    }
                }
            }
        }

        override fun onFinish() {
            viewModelScope.launch {
                finishEvent.value = Unit
            }
        }
    }

    var startTime: Instant? = null
    var countDownTimer: CountDownTimer? = null

    private val timerFlow: Flow<Timer> = NonNullTimerFlow(timerState)

    val remainingText = MutableLiveData<String>()
    val showBanner = MutableLiveData(false)
    val exitingText = MutableLiveData("")
    @JvmField
    val progress = MutableLiveData(100)

    val finishEvent = SingleLiveEvent<Unit>()

    /**
     * Lazy, so the banner timer is only built when first needed. The cancel in onCleared builds it
     * if the banner never appeared.
     */
    val bannerProgressTimer: Lazy<BannerProgressTimer> = lazy { BannerProgressTimer(this, 5000L, 16L) }

    init {
        val firebaseParam = Bundle()
        // Logged once the timer is loaded, so that its video id is known.
        viewModelScope.launch {
            firebaseParam.apply {
                // Records the video id of the first video, or null when there are no videos or the
                // first one is not a YoutubeVideo.
                putString("video_id", (timerFlow.first().videos?.firstOrNull() as? YoutubeVideo)?.videoId)
            }
            analytics.logEvent("timer_active", firebaseParam)
        }

        viewModelScope.launch {
            // Only the first loaded timer starts the countdown
            timerFlow.take(1).collect(TimerStarter(context))
        }
    }

    override fun onCleared() {
        val firebaseParam = Bundle()

        // Whole seconds since the countdown began, or 0 if no timer ever arrived.
        val duration = when (val startedTime = startTime) {
            null -> 0L
            else -> {
                val now = Instant.now(Clock.systemDefaultZone())
                startedTime.until(now, ChronoUnit.SECONDS)
            }
        }

        firebaseParam.apply {
            putString("video_id", (timerState.value?.videos?.first() as? YoutubeVideo)?.videoId)
            putLong("duration", duration)
        }

        analytics.logEvent("timer_snooze", firebaseParam)
        // Cancelled here so that no later tick or finish callback fires for a cleared view model.
        countDownTimer?.cancel()
        bannerProgressTimer.value.cancel()
    }
}
