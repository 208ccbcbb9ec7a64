package com.ixdatec.alarmob.ui.timer

import ads.internal.YoutubeTimerBinding
import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionSet
import app.actions.ActionClickListener
import app.di.ViewModelFactory
import app.injection.InjectingActivity
import app.youtube.timer.LoadTimerCoroutine
import app.youtube.timer.TimerUiObserver
import app.youtube.timer.YoutubePlayerListener
import app.youtube.timer.YoutubeTimerViewModel
import com.ixdatec.alarmob.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The timer player, started with the timer's id as extra "timer_id": it plays the timer's video in
 * a loop, counts down to the timer's end and closes itself then.
 */
class YoutubeTimerActivity : InjectingActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: YoutubeTimerBinding
    lateinit var viewModel: YoutubeTimerViewModel

    /** Set by YoutubePlayerListener once the player is ready. */
    @JvmField var youTubePlayer: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = YoutubeTimerBinding(layoutInflater.inflate(R.layout.activity_youtube_timer, null) as ConstraintLayout)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[YoutubeTimerViewModel::class.java]

        lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.addYouTubePlayerListener(YoutubePlayerListener(this))
        binding.btnExit.setOnClickListener(ActionClickListener(this))

        // The kinds must match the cases of TimerUiObserver.
        YoutubeTimerViewModel.NonNullTimerFlow(viewModel.timerState).asLiveData().observe(this, TimerUiObserver(this, 0))
        viewModel.remainingText.observe(this, TimerUiObserver(this, 1))
        viewModel.showBanner.observe(this, TimerUiObserver(this, 2))
        viewModel.exitingText.observe(this, TimerUiObserver(this, 3))
        viewModel.progress.observe(this, TimerUiObserver(this, 4))
        viewModel.finishEvent.observe(this, TimerUiObserver(this, 5))

        val timerId = intent.extras?.getLong("timer_id")
        viewModel.viewModelScope.launch { LoadTimerCoroutine(viewModel, timerId).load() }
    }

    /**
     * Brings the closing banner in from the bottom while the views around it move aside.
     */
    class BannerTransition : TransitionSet() {
        init {
            setOrdering(ORDERING_TOGETHER)
            addTransition(ChangeBounds())
            addTransition(Slide(Gravity.BOTTOM))
        }
    }
}
