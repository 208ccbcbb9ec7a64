/*
 * Drives an alarm from its stored data to the ringing screen. ring() stores a daily alarm with one
 * video trimmed to 30–40 s through the injected repository, fires AlarmReceiver with its id,
 * checks that the next ring is scheduled and the YouTube screen started, and builds that screen.
 * The tests then advance the main looper's clock so that the shadowed WebView player reports
 * seconds. They check the loop, the stream volume, pause and resume, the beep played while
 * offline, and the exit button.
 */
package com.ixdatec.alarmob.ui.youtube

import alarm.AlarmForm
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.test.platform.app.InstrumentationRegistry
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.broadcast.AlarmReceiver
import com.ixdatec.alarmob.broadcast.UpdateReceiver
import com.ixdatec.alarmob.host.ShadowFetchingWebView
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import dagger.android.AndroidInjection
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFetchingWebView::class])
class RingingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests fire this shadow's network callbacks to announce a network, and clear its active
     * network info to go offline.
     */
    private val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))

    /** The alarm screen AlarmReceiver starts for a stored daily alarm whose video plays from 30 s to 40 s. */
    private fun ring(): YoutubeActivity {
        // The component's own repository, taken the way a receiver gets it.
        val repo = UpdateReceiver().also { AndroidInjection.inject(it, app) }.delegate.alarmRepository
        val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))
        val id = runBlocking {
            // The insert's result is nullable, and a null here fails the test at once.
            val id = repo.insertAlarm(AlarmForm(LocalTime.of(7, 0), videos = listOf(video)))!!
            // A repeating daily alarm, for which the receiver is expected to schedule the next
            // ring checked below.
            repo.setRepeatEnabled(id, true)
            repo.setWeek(id, Week.DAILY)
            // Start offset 30 s and end offset 40 s, each enabled.
            repo.setStartOffsetEnabled(id, "v1", true)
            repo.setStartOffset(id, "v1", 30f)
            repo.setEndOffsetEnabled(id, "v1", true)
            repo.setEndOffset(id, "v1", 40f)
            id
        }
        // Reports exact alarms as allowed, which Android 12 and later require before an exact
        // alarm can be set.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The intent carries the alarm id inside the alarm_bundle bundle, the same shape in which
        // the scheduled intent is read back below.
        AlarmReceiver().onReceive(app, Intent().putExtra("alarm_bundle", Bundle().apply { putLong("alarm_id", id) }))
        // The next ring is registered with the alarm manager.
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The receiver's work need not be finished when onReceive returns. This runs up to 500
        // rounds of idling the main looper and sleeping 10 ms, about 5 s, until an alarm is
        // scheduled; the rounds after that do nothing.
        repeat(500) { if (alarmManager.scheduledAlarms.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // single() fails if the receiver scheduled no alarm or more than one.
        assertEquals(id, shadowOf(alarmManager.scheduledAlarms.single().operation).savedIntent
            .getBundleExtra("alarm_bundle")!!.getLong("alarm_id"))
        // Taking the started intent here also removes it from the queue, so the offline test's
        // final check for no further activity starts from an empty queue.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(YoutubeActivity::class.java.name to "v1", intent.component!!.className to intent.getStringExtra("video_id"))
        // setup() runs the screen through create, start and resume.
        return Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
    }

    @Test
    fun theAlarmsVideoPlaysFromItsStartAndLoopsAtItsEnd() {
        val audio = app.getSystemService(AudioManager::class.java)
        // The alarm stream is set to its maximum, so the volume check below expects the music
        // stream's maximum too.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0)
        val seconds = mutableListOf<Float>()
        val screen = ring()
        // Records every second the player reports, in order.
        screen.findViewById<YouTubePlayerView>(R.id.youtube_player).addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                seconds += second
            }
        })
        // The player view starts its player when the network is reported.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        // Fifteen seconds of looper time cover the ten seconds from 30 to 40 and the jump back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        // Loaded once (the app's own network callback fires too), from 30 s; at 40 s back to 30 s.
        assertEquals((30..40).map { it.toFloat() } + 30f, seconds.take(12))
        // The alarm uses the system volume: the alarm stream's share (full here) on the music stream.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // A call takes the screen: the video pauses, and goes on when the screen is back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        // The reports counted so far; three more paused seconds must add none, while three seconds
        // after resume must add some.
        val heard = seconds.size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(heard, seconds.size)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(seconds.size > heard)
    }

    @Test
    fun offlineItBeepsUntilTheNetworkBringsTheVideoAndTheExitButtonClosesItWithoutAnAd() {
        val played = mutableListOf<DataSource>()
        // Records each data source a MediaPlayer is given and describes it as 1000 ms long with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Kept so the network can be brought back later, while null makes the device offline.
        val network = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val screen = ring()
        // With no network, the only sound set is the long beep from the app's raw resources.
        assertEquals(listOf(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.music_alarm_beep_long}")), played)
        // Idling runs the queued preparation so that the player can start.
        shadowOf(Looper.getMainLooper()).idle()
        // The screen's private mediaPlayer field, read by reflection to see whether the beep is
        // playing.
        val beep = YoutubeActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }.get(screen) as MediaPlayer
        assertTrue(beep.isPlaying)
        // The same for the beep.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        assertFalse(beep.isPlaying)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(beep.isPlaying)

        // The network comes: the video plays from its start offset instead of the beep.
        val seconds = mutableListOf<Float>()
        screen.findViewById<YouTubePlayerView>(R.id.youtube_player).addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                seconds += second
            }
        })
        // Restoring the info before the callbacks fire lets the screen see an active network when
        // it checks.
        connectivity.setActiveNetworkInfo(network)
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Playback starts at the 30 s start offset, not at 0.
        assertEquals(listOf(30f, 31f, 32f), seconds.take(3))
        assertFalse(beep.isPlaying)
        screen.findViewById<Button>(R.id.btn_exit).performClick()
        assertTrue(screen.isFinishing)
        // Exiting must record viewed as true in the default shared preferences file and start no
        // other activity, such as an ad.
        assertTrue(app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("viewed", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
