/*
 * Rings an alarm over the lock screen by playing the YouTube video named in the launching intent
 * or, without a network or while the user's storage is still locked, a looping bundled beep
 * through a MediaPlayer. onCreate picks the layout and the sound source. It registers a network
 * callback that sets up the player when a network appears and switches to the beep when one is
 * lost, and it prepares an interstitial ad when unlocked. onResume saves the music stream's volume
 * and mute state, raises it to the alarm level and starts vibration; onPause puts them back and
 * stops sound and vibration, so the two stay paired. Back logs how long the alarm ran, then either
 * shows the ad or marks the alarm viewed and finishes.
 */
package com.ixdatec.alarmob.ui.youtube

import app.actions.ActionClickListener
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.UserManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.WindowManager
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.billing.BillingClientLifecycle
import app.injection.InjectingActivity
import logging.DebugLog
import playerview.PlayerViewSetup
import preference.AppPreferences
import util.DeviceUtils
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class YoutubeActivity : InjectingActivity() {

    /**
     * Set in onCreate; onBackPressed reports the whole seconds since it, or 0 if it is still null.
     */
    var startTime: Instant? = null

    @Inject
    lateinit var preference: AppPreferences

    @Inject
    lateinit var billingClientLifecycle: BillingClientLifecycle

    var interstitialAd: InterstitialAd? = null

    var player: YouTubePlayer? = null
    /**
     * Music stream volume read at each onResume, before applyAlarmVolume changes it, and written
     * back in onPause and when the video pauses.
     */
    var previousVolume = 0
    var wasMuted = false

    /**
     * Seconds into the video. A start of 0 plays from the beginning; an end of Float.MAX_VALUE
     * means no end limit, so onCurrentSecond never jumps back.
     */
    private var startOffset = 0f
    var endOffset = Float.MAX_VALUE

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * From API S the default vibrator comes through VibratorManager; older versions use the
     * deprecated vibrator service.
     */
    private val vibrator: Vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = this.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Vibrates for one second, then reposts itself two seconds later, so the pattern is one second
     * on and one second off until onPause removes it.
     */
    private val vibrateRunnable = object : Runnable {
        override fun run() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        1000L,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION") vibrator.vibrate(1000L)
            }
            handler.postDelayed(this, 2000L)
        }
    }

    private val audioManager: AudioManager by lazy {
        this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Loops the beep and starts itself when prepareAsync finishes, so playDefaultMusic never calls
     * start. It is released in onDestroy and must not be used after that.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer().apply {
        isLooping = true
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        setOnPreparedListener {
            it.start()
        }
    }

    private val connectivityManager: ConnectivityManager by lazy {
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Also called at registration and on the connectivity thread: set up on the main thread.
            handler.post { initYoutubePlayer() }
        }

        override fun onLost(network: Network) {
            playDefaultMusic()
        }
    }

    /**
     * Set once the player view is set up, so later calls to initYoutubePlayer do nothing.
     */
    private var youtubePlayerStarted = false

    // Whether onPause stopped the beep, so that onResume starts it again.
    private var beepPaused = false

    private val userManager: UserManager by lazy {
        this.getSystemService(Context.USER_SERVICE) as UserManager
    }

    /**
     * True only from API N while the user has not unlocked since boot. In that case the beep
     * layout is used, and the video and the ad are skipped.
     */
    private val isDeviceLocked: Boolean
        get() {
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && !userManager.isUserUnlocked
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = Clock.systemDefaultZone().instant()

        FirebaseAnalytics.getInstance(this).logEvent("alarm_active", Bundle().apply {
            putString("video_id", intent.getStringExtra("video_id"))
        })

        lifecycle.addObserver(billingClientLifecycle)

        // The default layout is assumed to have no youtube_player view, so initYoutubePlayer
        // returns false there even if the network callback asks for the video.
        setContentView(if (isDeviceLocked) R.layout.activity_alarm_default else R.layout.activity_alarm_youtube)

        // From API 27 these activity methods replace the window flags used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // The callback is empty, so whether the keyguard is actually dismissed is ignored.
            keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }

        // register connectivity checking callback
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)

        // init youtube or default music
        if (!DeviceUtils.isNetworkAvailable(this) || isDeviceLocked) {
            // The network callback may still switch to the video later, once a network appears and
            // the player view exists.
            playDefaultMusic()
        } else {
            initYoutubePlayer()
        }

        // set exit button
        findViewById<Button>(R.id.btn_exit).setOnClickListener(ActionClickListener(this))

        if (!isDeviceLocked) {
            // init ad mob
            interstitialAd = InterstitialAd(this).apply {
                adUnitId = getString(R.string.ad_mob_front_ad_id)
                loadAd(AdRequest.Builder().build())
                // Once the ad is shown, closing it is the path that marks the alarm viewed and
                // finishes the screen.
                adListener = object : AdListener() {
                    override fun onAdClosed() {
                        this@YoutubeActivity.preference.setViewed(true)
                        finish()
                    }
                }
            }
        }

        // Cleared here and set back to true when the screen is closed, just before finishing.
        this.preference.setViewed(false)
    }

    private fun playDefaultMusic() {
        DebugLog.log("init default music")
        // A device-protected context stays readable before the first unlock, so the beep can still
        // play in that state.
        val context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createDeviceProtectedStorageContext()
        } else {
            this
        }
        val uri = Uri.parse("android.resource://$packageName/${R.raw.music_alarm_beep_long}")
        // Resetting first returns the player to the idle state, so this can run again after stop
        // or while the beep is already playing.
        mediaPlayer.reset()
        mediaPlayer.setDataSource(context, uri)
        mediaPlayer.prepareAsync()
    }

    /**
     * super is not called: Back closes the screen itself when no ad is shown; closing a shown ad
     * finishes it.
     */
    override fun onBackPressed() {
        Telemetry.onBackPressed()

        val startTime = startTime
        // For example, a start at 07:00:00 and Back at 07:01:30.9 give 90, since between counts
        // whole seconds.
        val duration = if (startTime == null) 0L else ChronoUnit.SECONDS.between(startTime, Clock.systemDefaultZone().instant())
        FirebaseAnalytics.getInstance(this).logEvent("alarm_snooze", Bundle().apply {
            putString("video_id", intent.getStringExtra("video_id"))
            putLong("duration", duration)
        })

        // The ad shows only when it has loaded and the user is not premium. Otherwise Back just
        // closes the screen.
        if (interstitialAd?.isLoaded == true && !billingClientLifecycle.isPremium.value) {
            interstitialAd?.show()
        } else {
            preference.setViewed(true)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(billingClientLifecycle)
        try {
            // Unregistering throws IllegalArgumentException if the callback is not registered;
            // that case is ignored so that the media player is still released.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (ignored: IllegalArgumentException) {

        }
        mediaPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()

        // Mute is restored before the volume, which leaves the stream as onResume found it.
        if (wasMuted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)
            } else {
                @Suppress("DEPRECATION")
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0)

        handler.removeCallbacks(vibrateRunnable)

        // Records whether the beep was sounding, so onResume restarts it only in that case and not
        // when the video had already replaced it.
        beepPaused = mediaPlayer.isPlaying
        mediaPlayer.stop()
    }

    override fun onResume() {
        super.onResume()

        (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(111)

        // While this screen is in front, the hardware volume keys change the alarm stream.
        volumeControlStream = AudioManager.STREAM_ALARM

        previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            wasMuted = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
        } else {
            // Before API M there is no isStreamMute, so a volume of 0 counts as muted.
            wasMuted = previousVolume == 0
            @Suppress("DEPRECATION")
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }

        applyAlarmVolume()

        // Vibration runs only if the intent asks for it and the device has a vibrator.
        if (intent != null && intent.getBooleanExtra("vibration", false)) {
            if (vibrator.hasVibrator()) {
                handler.post(vibrateRunnable)
            }
        }

        // The alarm goes on after an interruption such as a call: what onPause stopped plays again.
        player?.play()
        if (beepPaused) playDefaultMusic()
    }

    /**
     * Returns false without setting the flag when the layout has no player view, so a later call
     * can try again; otherwise it returns true.
     */
    private fun initYoutubePlayer(): Boolean {
        // The player is set up once, whether onCreate or the network callback asks first.
        if (youtubePlayerStarted) return true
        val youTubePlayerView = findViewById<YouTubePlayerView>(R.id.youtube_player) ?: return false
        youtubePlayerStarted = true
        handler.post(PlayerViewSetup(this, youTubePlayerView))

        youTubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {

            override fun onReady(youTubePlayer: YouTubePlayer) {
                player = youTubePlayer
                val useStartOffset = intent.getBooleanExtra("use_start_offset", false)
                val startAt = intent.getFloatExtra("user_start_offset", 0f)

                // For example, use_start_offset true with 30 loads the video at 30 s; a value of 0
                // or below, or the flag off, starts at 0.
                startOffset = if (useStartOffset && startAt > 0) {
                    startAt
                } else {
                    0f
                }
                val useEndOffset = intent.getBooleanExtra("use_end_offset", false)
                val endAt = intent.getFloatExtra("user_end_offset", 0f)

                // With the flag off or a value of 0 or below, Float.MAX_VALUE disables the end
                // limit.
                endOffset = if (useEndOffset && endAt > 0) {
                    endAt
                } else {
                    Float.MAX_VALUE
                }

                intent.getStringExtra("video_id")?.let {
                    youTubePlayer.loadVideo(it, startOffset)
                }
            }

            // With start 30 and end 45, reaching second 45 seeks back to 30, so only that stretch
            // repeats.
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                if (second >= endOffset) {
                    youTubePlayer.seekTo(startOffset)
                }
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                when (state) {
                    // The alarm volume is applied again here because a pause restored
                    // previousVolume.
                    PlayerConstants.PlayerState.PLAYING -> {
                        // apply alarm volume
                        applyAlarmVolume()
                        // The video replaces the beep that played while there was no network.
                        mediaPlayer.stop()
                    }

                    PlayerConstants.PlayerState.PAUSED -> {
                        // reset volume if youtube paused
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, 0)
                    }

                    // Restarting from startOffset keeps the alarm sounding after the video ends.
                    PlayerConstants.PlayerState.ENDED -> {
                        // start video again if ended
                        youTubePlayer.seekTo(startOffset)
                        youTubePlayer.play()
                    }

                    else -> {
                        // ignore others
                    }
                }
            }
        })

        return true
    }

    /**
     * Sets the music stream to the intent's "volume" extra, or to 12 when the extra or the intent
     * is missing. With use_system_volume set, it uses the alarm volume as converted to the music
     * scale by DeviceUtils instead.
     */
    private fun applyAlarmVolume() {
        val useSystemVolume = intent?.getBooleanExtra("use_system_volume", false) ?: false
        val newVolume = if (useSystemVolume) {
            DeviceUtils.getAlarmVolumeOnMusicScale(audioManager)
        } else {
            intent?.getIntExtra("volume", 12)
                ?: 12
        }
        DebugLog.log("prev volume : $previousVolume, estimated volume : $newVolume")
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
    }

    /**
     * Home or switching apps finishes the screen without the ad and without calling
     * setViewed(true), unlike Back.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        finish()
    }
}
