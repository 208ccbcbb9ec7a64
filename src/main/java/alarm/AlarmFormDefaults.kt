package alarm

import com.ixdatec.alarmob.model.Video
import java.time.LocalTime

/**
 * AlarmForm as its Kotlin callers build it: a time and optionally the videos. Every other field
 * takes the constructor's default.
 */
fun AlarmForm(time: LocalTime, videos: List<Video> = emptyList()) =
    AlarmForm(time, false, null, null, videos, false, false, false, 0, false, 2 or 4 or 32 or 64 or 128 or 256 or 512)
