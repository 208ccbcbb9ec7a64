package com.ixdatec.alarmob.ui.youtube

import alarm.AlarmForm
import alarm.RoomAlarmRepo
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import app.alarm.AlarmRegistrationDelegate
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import app.youtube.VideoRepository
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.billing.BillingClientLifecycle
import com.ixdatec.alarmob.broadcast.AlarmReceiver
import com.ixdatec.alarmob.host.ShadowFetchingWebView
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Application whose injector sets what the app's component will inject (dagger is not built yet). */
class RingingApp : Application(), HasAndroidInjector {
    val db by lazy { AppDatabaseProvider(DatabaseModule(), Provider { this }, 0).get() as AppDatabase }
    val repo by lazy { RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper()) }

    override fun androidInjector() = AndroidInjector<Any> { target ->
        when (target) {
            is AlarmReceiver -> {
                target.delegate = AlarmRegistrationDelegate(this, repo)
                target.alarmRepo = repo
                target.youtubeVideoRepo = VideoRepository(db.playlistDao(), PartialVideoMapper(), FullVideoMapper())
            }
            is YoutubeActivity -> {
                target.preference = preference.YoutubeService(this)
                target.billingClientLifecycle = BillingClientLifecycle(this, Dispatchers.Unconfined)
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = RingingApp::class, shadows = [ShadowFetchingWebView::class])
class RingingTest {
    private val app = RuntimeEnvironment.getApplication() as RingingApp
    private val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))

    @After
    fun close() = app.db.close()

    /** What AlarmReceiver starts for a stored daily alarm whose video plays from 30 s to 40 s. */
    private fun ring(): Intent {
        val video = YoutubeVideo("v1", "Song", "Band", YoutubeVideo.getThumbnailUrlById("v1"))
        val id = runBlocking {
            val id = app.repo.insertAlarm(AlarmForm(LocalTime.of(7, 0), videos = listOf(video)))!!
            app.repo.setRepeatEnabled(id, true)
            app.repo.setWeek(id, Week.DAILY)
            app.db.videoDao().updateStartOffsetEnabled(id, "v1", true)
            app.db.videoDao().updateStartOffset(id, "v1", 30f)
            app.db.videoDao().updateEndOffsetEnabled(id, "v1", true)
            app.db.videoDao().updateEndOffset(id, "v1", 40f)
            id
        }
        val broadcast = Intent(app, AlarmReceiver::class.java).putExtra("alarm_bundle", Bundle().apply { putLong("alarm_id", id) })
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        AlarmReceiver().onReceive(app, broadcast)
        // The next ring is registered with the alarm manager.
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        repeat(500) { if (alarmManager.scheduledAlarms.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(id, alarmManager.scheduledAlarms.single().operation.let { shadowOf(it).savedIntent }
            .getBundleExtra("alarm_bundle")!!.getLong("alarm_id"))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theAlarmsVideoPlaysFromItsStartAndLoopsAtItsEnd() {
        val intent = ring()
        assertEquals(YoutubeActivity::class.java.name, intent.component!!.className)
        assertEquals("v1", intent.getStringExtra("video_id"))
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0)
        val screen = Robolectric.buildActivity(YoutubeActivity::class.java, intent).setup().get()
        val seconds = mutableListOf<Float>()
        screen.findViewById<YouTubePlayerView>(R.id.youtube_player).addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                seconds += second
            }
        })
        // The player view starts its player when the network is reported.
        connectivity.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        // Loaded once (the app's own network callback fires too), from 30 s; at 40 s back to 30 s.
        assertEquals((30..40).map { it.toFloat() } + 30f, seconds.take(12))
        // The alarm uses the system volume: the alarm stream's share (full here) on the music stream.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun offlineItBeepsAndTheExitButtonClosesItWithoutAnAd() {
        val played = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
        connectivity.setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(YoutubeActivity::class.java, ring()).setup().get()
        assertEquals(listOf(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.music_alarm_beep_long}")), played)
        screen.findViewById<Button>(R.id.btn_exit).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("viewed", false))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
