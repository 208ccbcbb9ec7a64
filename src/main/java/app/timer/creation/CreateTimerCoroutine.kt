/*
 * Creates an enabled timer for the selected video that starts now and ends after the chosen hours,
 * minutes and seconds, logs an add_timer analytics event with the video id, and posts the new
 * timer's id to timerCreatedEvent.
 */
package app.timer.creation

import android.os.Bundle
import app.timer.schedule.TimerParams
import java.time.Clock

class CreateTimerCoroutine(
        private val viewModel: TimerCreationViewModel
) : Coroutine<Unit> {
    override suspend fun invoke() {
        // With no video selected, nothing is created and the exception propagates.
        val selectedVideo = viewModel.selectedVideo.value
                ?: throw NullPointerException("videoId, videoTitle pair not found.")

        val now = Clock.systemDefaultZone().instant()
        val endTime = viewModel.computeEndTime(now)

        val id = viewModel.timerRepo.createTimer(
                TimerParams(
                        startTime = now,
                        endInvokeTime = endTime,
                        enabled = true,
                        videoList = listOf(selectedVideo)
                )
        )

        val bundle = Bundle().apply {
            putString("video_id", selectedVideo.videoId)
        }
        viewModel.analytics.logEvent("add_timer", bundle)

        viewModel.timerCreatedEvent.value = id
    }
}
