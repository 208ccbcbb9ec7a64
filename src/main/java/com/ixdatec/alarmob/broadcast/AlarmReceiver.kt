/*
 * Handles a fired alarm broadcast. It resolves the Alarm either from the repository by id or from
 * parcel bytes in the bundle, and checks that the alarm is enabled and due today. It then looks up
 * the alarm's video and shows YoutubeActivity: through a full-screen notification when the screen
 * is off on API 30 and later, and directly otherwise. Finally it launches next-alarm registration
 * on the main dispatcher. The repository lookups block the calling thread through runBlocking.
 */
package com.ixdatec.alarmob.broadcast

import alarm.AlarmRepository
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcel
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.ui.youtube.YoutubeActivity
import dagger.android.AndroidInjection
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoUnit
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.alarm.AlarmRegistrationDelegate
import timber.log.Timber
import app.youtube.YoutubeVideoRepository

class AlarmReceiver : BroadcastReceiver() {

    @Inject lateinit var delegate: AlarmRegistrationDelegate

    @Inject lateinit var alarmRepo: AlarmRepository

    @Inject lateinit var youtubeVideoRepo: YoutubeVideoRepository

    override fun onReceive(context: Context, intent: Intent) {

        // From API 24, a device-protected storage context is used for injection, the activity
        // intent and the pending intent. That storage is readable before the user's first unlock
        // after boot.
        val deviceProtectedStorageContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createDeviceProtectedStorageContext()
        } else context

        AndroidInjection.inject(this, deviceProtectedStorageContext)

        val bundle = intent.getBundleExtra("alarm_bundle")
        // -1 marks "no id". A missing bundle and a missing key both fall back to it, which sends
        // control to the parcel-bytes branch.
        val id = bundle?.getLong("alarm_id", -1L) ?: -1L

        val alarm = if (id == -1L) {
            // If the bundle has no "alarm" bytes either, alarm is null and the receiver does
            // nothing.
            bundle?.getByteArray("alarm")?.let {
                // Rebuild the alarm from its marshalled parcel bytes
                val parcel = Parcel.obtain()
                parcel.unmarshall(it, 0, it.size)
                // unmarshall leaves the read position at the end, so it must be reset to 0 before
                // createFromParcel reads. recycle then returns the Parcel to the pool.
                parcel.setDataPosition(0)
                val parsed = Alarm.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                parsed
            }
        } else {
            // A null result, for example an unknown id, makes the receiver do nothing.
            runBlocking {
                alarmRepo.getAlarm(id)
            }
        }
        if (alarm != null) {
            if (alarm.isEnabled) {
                // A repeating alarm starts only on days flagged in its week. For example, on a
                // Wednesday an alarm flagged only for monday and friday is skipped, and no next
                // alarm is registered. A non-repeating alarm always starts.
                val shouldStart = if (alarm.repeat) {
                    when (Calendar.getInstance()[Calendar.DAY_OF_WEEK]) {
                        Calendar.SUNDAY -> alarm.week.sunday
                        Calendar.MONDAY -> alarm.week.monday
                        Calendar.TUESDAY -> alarm.week.tuesday
                        Calendar.WEDNESDAY -> alarm.week.wednesday
                        Calendar.THURSDAY -> alarm.week.thursday
                        Calendar.FRIDAY -> alarm.week.friday
                        Calendar.SATURDAY -> alarm.week.saturday
                        else -> false
                    }
                } else {
                    true
                }
                if (shouldStart) {
                    // Prefer the alarm's own video, else the first listed; with neither, nothing
                    // starts and no next alarm is registered.
                    val videoId = alarm.videoId ?: alarm.videos.firstOrNull()?.videoId
                        ?: run {
                        Timber.w("Received alarm has no videoId.")
                        return
                    }
                    // The lookup uses both the alarm id and the video id. A null result stops
                    // before any UI is shown.
                    val video = runBlocking {
                        youtubeVideoRepo.fetchVideo(alarm.id, videoId)
                    } ?: run {
                        Timber.w("Received alarm's video not found. : $videoId")
                        return
                    }
                    val alarmIntent = Intent(deviceProtectedStorageContext, YoutubeActivity::class.java).apply {
                        // NEW_TASK is needed to start an activity from a non-activity context, and
                        // CLEAR_TASK replaces any task already holding it. The extras pass the
                        // playback settings and the video's start and end offsets.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("video_id", videoId)
                        putExtra("vibration", alarm.vibration)
                        putExtra("use_system_volume", alarm.useSystemVolume)
                        putExtra("volume", alarm.volume)
                        putExtra("use_start_offset", video.startOffsetEnabled)
                        putExtra("user_start_offset", video.startOffset)
                        putExtra("use_end_offset", video.endOffsetEnabled)
                        putExtra("user_end_offset", video.endOffset)
                    }
                    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // The notification path is taken only on API 30 and later with the screen off.
                    // An interactive screen, or an older version, starts the activity directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !powerManager.isInteractive) {
                        val channelId = context.getString(R.string.notification_channel_id)

                        // For example, 19:05:42 truncates to 19:05 and prints as "07:05" with the
                        // PM label, and 00:15 prints as "12:15" with AM. Noon itself is not before
                        // NOON, so it gets PM.
                        val time = alarm.time.truncatedTo(ChronoUnit.MINUTES).format(TIME_FORMATTER)
                        val amPm = if (alarm.time.isBefore(LocalTime.NOON)) {
                            context.getString(R.string.txt_am)
                        } else {
                            context.getString(R.string.txt_pm)
                        }
                        // Request code 0 with FLAG_UPDATE_CURRENT makes each alarm reuse the same
                        // PendingIntent, whose extras are replaced by the latest alarm's.
                        // Mutability is stated explicitly, as API 31 and later demand.
                        val pendingIntent = PendingIntent.getActivity(
                            deviceProtectedStorageContext, 0, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        with(NotificationCompat.Builder(context, channelId)) {
                            setSmallIcon(R.mipmap.ic_launcher)
                            setContentTitle(context.getString(R.string.title_incoming_alarm))
                            setContentText("$amPm $time")
                            setFullScreenIntent(pendingIntent, true)
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            setCategory(NotificationCompat.CATEGORY_ALARM)
                            setAutoCancel(true)
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            // Because the id is fixed, a later alarm's notification replaces an
                            // earlier one that is still shown.
                            val notificationId = 111
                            notificationManager.notify(notificationId, build())
                        }
                    } else {
                        deviceProtectedStorageContext.startActivity(alarmIntent)
                    }
                    val alarmDelegate = delegate
                    // This coroutine is not tied to the receiver, so it runs after onReceive has
                    // returned.
                    CoroutineScope(Dispatchers.Main).launch {
                        registerNextAlarm(alarm, alarmDelegate)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * "hh" is the zero-padded 12-hour clock. The AM/PM label comes separately from string
         * resources.
         */
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendPattern("hh:mm").toFormatter()
    }
}
