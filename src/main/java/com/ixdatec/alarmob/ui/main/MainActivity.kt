/*
 * Hosts the app's main screen: it creates the alarm notification channel, binds the layout by
 * hand, attaches the alarm-registration and billing lifecycle observers and wires a three-page
 * ViewPager2 to the bottom navigation. The add button picks what to create from the page on show,
 * looking the page up by the tag FragmentStateAdapter gives it. On each resume, indefinite
 * snackbars prompt for the overlay permission and then for exact-alarm scheduling. An interstitial
 * ad loads only when a stored preference asks for it.
 */
package com.ixdatec.alarmob.ui.main

import alarm.adapter.AlarmListFragment
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.alarm.AlarmRegistrationManager
import com.ixdatec.alarmob.billing.BillingClientLifecycle
import config.ConfigUtil
import databinding.ActivityMainBinding
import app.di.ViewModelFactory
import app.injection.InjectingActivity
import javax.inject.Inject
import main.InterstitialCallback
import main.MainViewModel
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionSet
import app.settings.SettingsFragment
import app.timer.list.TimerListFragment
import app.timer.creation.TimerCreationFragment

class MainActivity : InjectingActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var alarmRegistrationManager: AlarmRegistrationManager
    @Inject lateinit var billingClientLifecycle: BillingClientLifecycle

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    /**
     * Lazy, so the adapter is built on first use in onCreate and keeps a reference to the
     * activity.
     */
    private val pagerAdapter: MainPagerAdapter by lazy { MainPagerAdapter() }

    /**
     * Lazy because binding is only assigned in onCreate; touching this snackbar before then would
     * fail on the uninitialised binding.
     */
    private val overlayPermissionSnackbar: Snackbar by lazy {
        Snackbar.make(binding.snackbarHousing, R.string.txt_android_q_alert, Snackbar.LENGTH_INDEFINITE)
            .apply {
                setAction(R.string.btn_configure) {
                    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
                }
            }
    }

    /**
     * Only read inside the S-level branch of onResume, which matches the API level this getter
     * requires.
     */
    @get:RequiresApi(Build.VERSION_CODES.S)
    private val exactAlarmSnackbar: Snackbar by lazy {
        Snackbar.make(binding.snackbarHousing, R.string.txt_android_s_alert, Snackbar.LENGTH_INDEFINITE)
            .apply {
                setAction(R.string.btn_configure) {
                    startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:$packageName")))
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Channels exist only from API 26. Creating a channel whose id already exists does not
        // reset settings the user changed, so running this on every onCreate is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(NotificationChannel(
                getString(R.string.notification_channel_id),
                getString(R.string.txt_alarm_channel),
                NotificationManager.IMPORTANCE_HIGH))
        }

        // The layout is inflated with no parent; its root must be a CoordinatorLayout, because the
        // binding step casts it to one.
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Bind every required child view; the id of the first missing one is reported
        binding = run {
            var id = R.id.bottom_navigation
            val bottomNavigation = ViewBindings.findChildViewById<BottomNavigationView>(rootView, id)
            if (bottomNavigation != null) {
                id = R.id.btn_alarm_add
                val btnAlarmAdd = ViewBindings.findChildViewById<ExtendedFloatingActionButton>(rootView, id)
                if (btnAlarmAdd != null) {
                    val coordinatorLayout = rootView as CoordinatorLayout
                    id = R.id.snackbar_housing
                    val snackbarHousing = ViewBindings.findChildViewById<CoordinatorLayout>(rootView, id)
                    if (snackbarHousing != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, id)
                        if (toolbar != null) {
                            id = R.id.view_pager
                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id)
                            if (viewPager != null) {
                                // The root CoordinatorLayout fills two constructor slots, both the
                                // binding root and its own named field.
                                return@run ActivityMainBinding(coordinatorLayout, bottomNavigation, btnAlarmAdd,
                                    coordinatorLayout, snackbarHousing, toolbar, viewPager)
                            }
                        }
                    }
                }
            }
            // id still holds the last lookup tried, so the message names the first view that was
            // missing.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        viewModel = ViewModelProvider(this, viewModelFactory)[MainViewModel::class.java]

        // Registering the observers ties their callbacks to this activity's lifecycle; onDestroy
        // removes the same two.
        lifecycle.addObserver(alarmRegistrationManager)
        lifecycle.addObserver(billingClientLifecycle)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // FragmentStateAdapter tags each page "f" plus its item id, which by default is its
        // position, so "f2" is the timer list.
        binding.btnAlarmAdd.setOnClickListener {
            // The sheets open in their list's child fragment manager, where they are injected.
            val page = supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}")
            if (page is TimerListFragment) TimerCreationFragment().show(page.childFragmentManager, "timer_creation_dialog")
            else (supportFragmentManager.findFragmentByTag("f0") as? AlarmListFragment)?.showAlarmCreation()
        }
        binding.viewPager.apply {
            adapter = pagerAdapter
            // Keeps one page on each side alive. From the middle page all three stay created, so
            // the "f0" lookup above can succeed.
            offscreenPageLimit = 1

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Checks the menu item at the same index as the page, so this relies on the
                    // menu order matching the page order.
                    binding.bottomNavigation.menu.getItem(position).isChecked = true
                }
            })
        }
        // Jumps without animation. Settings is page 1 and timer page 2, whatever their order in
        // the menu.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_alarm -> {
                    binding.viewPager.setCurrentItem(0, false)
                    true
                }
                R.id.nav_timer -> {
                    binding.viewPager.setCurrentItem(2, false)
                    true
                }
                R.id.nav_settings -> {
                    binding.viewPager.setCurrentItem(1, false)
                    true
                }
                else -> false
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Lets the long alert text wrap up to five lines. Only set from Q on, the only level
            // where onResume shows this snackbar.
            overlayPermissionSnackbar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 5
        }

        InterstitialAd(this).apply {
            adUnitId = getString(R.string.ad_mob_front_ad_id)
            // A missing "viewed" key counts as true, so an ad loads only when storage encryption is active
            // and the key was stored as false.
            if (ConfigUtil.isStorageEncryptionActive(this@MainActivity) &&
                !viewModel.preferences.sharedPreferences.getBoolean("viewed", true)) loadAd(AdRequest.Builder().build())
            // The listener gets both the activity and the ad, so it can act on the ad once it
            // loads.
            adListener = InterstitialCallback(this@MainActivity, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(alarmRegistrationManager)
        lifecycle.removeObserver(billingClientLifecycle)
    }

    override fun onResume() {
        super.onResume()

        // The exact-alarm check runs only once overlay drawing is allowed. This means at most one
        // of the two indefinite snackbars is shown at a time, for example overlay first, then
        // exact alarms on a later resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Settings.canDrawOverlays(this)) {
                overlayPermissionSnackbar.dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (alarmManager.canScheduleExactAlarms()) {
                        exactAlarmSnackbar.dismiss()
                    } else {
                        exactAlarmSnackbar.show()
                    }
                }
            } else {
                overlayPermissionSnackbar.show()
            }
        }
    }

    /**
     * Inner, so the adapter can pass the enclosing activity to FragmentStateAdapter and be tied to
     * its fragment manager and lifecycle.
     */
    inner class MainPagerAdapter: FragmentStateAdapter(this@MainActivity) {

        private fun alarmTab() = AlarmListFragment()
        private fun settingsTab() = SettingsFragment()
        private fun timerTab() = TimerListFragment()

        /**
         * Three pages, positions 0 to 2, matching the three branches of createFragment.
         */
        override fun getItemCount(): Int = 3

        /**
         * Any position other than 0 or 1 gives the timer tab. Each call creates a new instance, as
         * FragmentStateAdapter asks when it brings back a page it removed.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> alarmTab()
            1 -> settingsTab()
            else -> timerTab()
        }
    }

    /**
     * Runs a bounds change and a slide from the bottom at the same time, rather than one after the
     * other.
     */
    class ChangeBoundsSlideTransition: TransitionSet() {
        init {
            ordering = ORDERING_TOGETHER
            addTransition(ChangeBounds())
            addTransition(Slide(Gravity.BOTTOM))
        }
    }
}
