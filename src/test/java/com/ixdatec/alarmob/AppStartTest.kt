/*
 * Starts the app as a user would and checks the first page and the overlay-permission snackbar. It
 * also checks the add button on two pages and the link between the pager and the bottom
 * navigation. Another test stores an alarm through the injected repository and checks that a boot
 * broadcast schedules it. A third runs with the device policy shadow below to check that ads get
 * initialized. Taps go through the shared tap helper, which sends a real touch, so layout and
 * overlap matter.
 */
package com.ixdatec.alarmob

import alarm.AlarmForm
import android.app.AlarmManager
import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdatec.alarmob.broadcast.BootReceiver
import com.ixdatec.alarmob.broadcast.UpdateReceiver
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDevicePolicyManager
import java.time.Duration
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives the view's bounds in window coordinates, so two views can be tested for overlap.
     */
    private fun frame(view: View) =
        IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    @Test
    fun theAppStartsOnTheAlarmPageAndTheNavigationSwitchesPages() {
        // Robolectric builds the application class named in the manifest, so the app object must
        // be the app's own class.
        assertTrue(app is AlarmApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Advancing the clock by a second lets start-up work posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(0, pager.currentItem)
        // Page 0 is the alarm list, tagged "f0" by the pager's adapter.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f0") is alarm.adapter.AlarmListFragment)

        // Without the overlay permission its snackbar shows, clear of the add button; a tap on its
        // action opens the settings.
        val add = activity.findViewById<View>(R.id.btn_alarm_add)
        // The snackbar's own view sits two levels above its text.
        val snackbar = activity.findViewById<View>(R.id.snackbar_text).parent.parent as View
        assertFalse(Rect.intersects(frame(snackbar), frame(add)))
        // tap touches the centre of the action, so a view lying over it would take the touch
        // instead.
        tap(activity.findViewById(R.id.snackbar_action))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The settings intent names this package as its data.
        assertEquals("package:${app.packageName}", settings.dataString)

        // The add button opens the page's creation sheet, injected through its list's registration.
        tap(add)
        val alarms = activity.supportFragmentManager.findFragmentByTag("f0") as alarm.adapter.AlarmListFragment
        val alarmSheet = alarms.childFragmentManager.findFragmentByTag("alarm_creation_dialog") as alarm.ui.AlarmCreationFragment
        // A non-null factory shows that the sheet got its injected view model factory.
        assertTrue(alarmSheet.viewModelFactory != null)
        alarmSheet.dismiss()

        navigation.selectedItemId = R.id.nav_timer
        idle()
        // Pages and tabs are not in the same order: alarm is page 0, settings page 1 and timer
        // page 2.
        assertEquals(2, pager.currentItem)
        // The same add button now opens the timer sheet on the timer page.
        add.performClick()
        idle()
        val timers = activity.supportFragmentManager.findFragmentByTag("f2") as app.timer.list.TimerListFragment
        assertTrue(timers.childFragmentManager.findFragmentByTag("timer_creation_dialog") is app.timer.creation.TimerCreationFragment)
        navigation.selectedItemId = R.id.nav_settings
        idle()
        assertEquals(1, pager.currentItem)
        // A swipe moves the pager; the navigation follows.
        pager.currentItem = 0
        idle()
        assertEquals(R.id.nav_alarm, navigation.selectedItemId)
    }

    @Test
    fun theBootReceiverReschedulesEnabledAlarms() {
        // Lets the shadow alarm manager accept exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Stored through the component's own repository, taken the way a receiver gets it.
        val repo = UpdateReceiver().also { dagger.android.AndroidInjection.inject(it, app) }.delegate.alarmRepository
        runBlocking { repo.insertAlarm(AlarmForm(LocalTime.of(7, 30), videos = listOf(YoutubeVideo("v1", "Morning", "Author", "t")))) }
        // The receiver is called directly with the locked-boot action, which the system sends
        // before the user unlocks.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        val deadline = System.currentTimeMillis() + 5000
        // The loop only sleeps and never idles the main looper, so the scheduling must finish off
        // the main thread within 5 seconds.
        while (alarmManager.scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The single enabled 7:30 alarm gives exactly one scheduled alarm.
        assertEquals(1, alarmManager.scheduledAlarms.size)
    }

    @Test
    @Config(shadows = [FileEncryptedDevice::class])
    fun onAFileEncryptedDeviceTheAdsStart() {
        // MobileAds refuses to tell its status before initialize.
        assertTrue(MobileAds.getInitializationStatus() != null)
    }
}

/** A device with file-based encryption, as modern phones are: it reports encryption per user. */
@Implements(DevicePolicyManager::class)
class FileEncryptedDevice : ShadowDevicePolicyManager() {
    /**
     * Only this call is overridden; the rest of the device policy shadow stays as Robolectric
     * provides it.
     */
    @Implementation
    override fun getStorageEncryptionStatus() = DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER
}
