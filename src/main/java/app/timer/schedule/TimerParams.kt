package app.timer.schedule

import com.ixdatec.alarmob.model.Video
import java.time.Instant

/**
 * What a new timer is stored with. The creation sheet sets no volume and no reuse, so a timer
 * runs once at the system volume.
 */
data class TimerParams(
    val startTime: Instant,
    val endInvokeTime: Instant,
    val singleUse: Boolean = true,
    val enabled: Boolean,
    val useSystemVolume: Boolean = true,
    val volume: Int = 15,
    val videoList: List<Video>,
)
