package alarm.adapter

import alarm.RoomAlarmRepo
import alarm.ui.AlarmCreationFragment
import alarm.ui.AlarmCreationViewModel
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.alarm.AlarmRegistrationDelegate
import app.alarm.edit.AlarmTimeEditFragment
import app.alarm.edit.AlarmTimeEditViewModel
import app.alarm.edit.TimePickerValueListener
import app.db.migration.AppDatabaseProvider
import app.db.migration.DatabaseModule
import app.di.ViewModelFactory
import app.youtube.FullVideoMapper
import app.youtube.PartialVideoMapper
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Week
import com.ixdatec.alarmob.model.YoutubeVideo
import com.ixdatec.alarmob.shared.db.AppDatabase
import com.ixdatec.alarmob.ui.alarm.WeekView
import alarm.AlarmForm
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.runBlocking
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Host: the main screen's snackbar housing, and an injector that sets what the app's component will inject. */
class AlarmListHost : FragmentActivity(), HasAndroidInjector {
    val db by lazy { AppDatabaseProvider(DatabaseModule(), Provider { application }, 0).get() as AppDatabase }
    val repo by lazy { RoomAlarmRepo(db, PartialVideoMapper(), FullVideoMapper()) }
    private val analytics by lazy { FirebaseAnalytics.getInstance(this) }
    val listViewModel by lazy { AlarmListViewModel(AlarmRegistrationDelegate(application, repo), repo, analytics) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(CoordinatorLayout(this).apply {
            id = R.id.snackbar_housing
            addView(FrameLayout(context).apply { id = CONTAINER }, -1, -1)
        })
    }

    private fun factory(vararg models: Pair<Class<out ViewModel>, () -> ViewModel>) =
        ViewModelFactory(models.associate { (type, make) -> type to Provider { make() } })

    override fun androidInjector() = AndroidInjector<Any> { list ->
        list as AlarmListFragment
        list.viewModelFactory = factory(AlarmListViewModel::class.java to { listViewModel })
        val creation = AndroidInjector.Factory<AlarmCreationFragment> {
            AndroidInjector { it.viewModelFactory = factory(AlarmCreationViewModel::class.java to { AlarmCreationViewModel(this, repo, analytics) }) }
        }
        val timeEdit = AndroidInjector.Factory<AlarmTimeEditFragment> {
            AndroidInjector { it.viewModelFactory = factory(AlarmTimeEditViewModel::class.java to { AlarmTimeEditViewModel(this, repo) }) }
        }
        list.androidInjector = DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                AlarmCreationFragment::class.java to Provider { creation },
                AlarmTimeEditFragment::class.java to Provider { timeEdit }
            ), emptyMap()
        )
    }

    companion object {
        const val CONTAINER = 0x7f0a7001
    }
}

@RunWith(RobolectricTestRunner::class)
class AlarmListScreenTest {
    private val host = Robolectric.buildActivity(AlarmListHost::class.java).setup().get()
    private val fragment = AlarmListFragment().also {
        host.supportFragmentManager.beginTransaction().add(AlarmListHost.CONTAINER, it).commitNow()
    }
    private val video = YoutubeVideo("v1", "Morning song", "Author", YoutubeVideo.getThumbnailUrlById("v1"))

    @After
    fun close() = host.db.close()

    private fun <T> await(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the frames lay out
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    private fun list() = fragment.requireView().findViewById<View>(R.id.alarm_list)
    private fun introduction() = fragment.requireView().findViewById<View>(R.id.introduction_group)

    @Test
    fun theIntroductionShowsWhileThereAreNoAlarms() {
        await { introduction().takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, list().visibility)
    }

    @Test
    fun theAddButtonsSheetCreatesAnAlarmAndAnnouncesWhenItRings() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        fragment.showAlarmCreation()
        val sheet = await { fragment.childFragmentManager.findFragmentByTag("alarm_creation_dialog") as AlarmCreationFragment? }
        val view = await { sheet.view }
        val create = view.findViewById<MaterialButton>(R.id.btn_create)
        await { create.takeIf { !it.isEnabled } }

        // Choosing a video goes through the search screen and comes back as its result.
        view.findViewById<MaterialButton>(R.id.btn_selected_video).performClick()
        val search = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("video", video))
        await { create.takeIf { it.isEnabled } }
        assertEquals(video.title, view.findViewById<MaterialButton>(R.id.btn_selected_video).text.toString())

        create.performClick()
        val snackbar = await { host.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text) }
        assertTrue(snackbar.text.endsWith(", the alarm will ring."))
        await { list().takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, introduction().visibility)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aRowEditsItsTimeAndRepeatDaysAndIsDeletedAfterConfirming() {
        val id = runBlocking { host.repo.insertAlarm(AlarmForm(LocalTime.of(7, 0), videos = listOf(video)))!! }
        runBlocking { host.repo.setWeek(id, Week(monday = true)); host.repo.setRepeatEnabled(id, true) }
        val recycler = list() as RecyclerView
        fun row() = await { recycler.findViewHolderForAdapterPosition(0)?.itemView }
        fun alarm() = runBlocking { host.repo.getAlarm(id) }

        row().findViewById<View>(R.id.header).performClick()
        // The time opens the edit sheet with the alarm's time; save stores the changed minute.
        row().findViewById<View>(R.id.time).performClick()
        val sheet = await { fragment.childFragmentManager.findFragmentByTag("alarm_time_edit_dialog") as AlarmTimeEditFragment? }
        val minutes = await { sheet.view }.findViewById<NumberPicker>(R.id.minute_picker)
        TimePickerValueListener(sheet, 2).onValueChange(minutes, minutes.value, minutes.value + 30)
        sheet.requireView().findViewById<View>(R.id.btn_save).performClick()
        await { alarm()!!.time.takeIf { it == LocalTime.of(7, 30) } }
        await { sheet.takeIf { !it.isAdded } }

        // Expanded (the days show from the next full bind, here the time change), the row's day boxes
        // change the repeat days: Tuesday is added to Monday.
        val days = row().findViewById<WeekView>(R.id.week_view)
        await { days.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        await { alarm()!!.week.takeIf { it == Week(monday = true, tuesday = true) } }

        // Delete asks first.
        row().findViewById<View>(R.id.btn_delete).performClick()
        (await { ShadowDialog.getLatestDialog() as AlertDialog? }).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { introduction().takeIf { it.visibility == View.VISIBLE } }
        assertEquals(null, alarm())
    }
}
