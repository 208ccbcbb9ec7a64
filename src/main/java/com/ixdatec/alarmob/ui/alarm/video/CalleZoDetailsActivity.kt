/*
 * Inflates the screen, gets its view model from the injected factory, then wires the list, the
 * drag helper, the shuffle toggle and the add button. Next it observes five view model streams and
 * finally asks the view model to load the alarm. The listener and observer objects are given the
 * activity itself and reach binding, adapter and viewModel through it. Those lateinit fields must
 * therefore be assigned before any callback reads them.
 */
package com.ixdatec.alarmob.ui.alarm.video

import ads.internal.CalleZoDetailsBinding
import alarm.ui.ActivityResultHandler
import alarm.video.details.CalleZoAdapter
import alarm.video.details.CalleZoDetailsViewModel
import alarm.video.details.PlaceholderAdapter
import alarm.video.details.ShuffleToggleListener
import alarm.video.details.VideoCountUpdater
import alarm.video.details.VideoDetailsObserver
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.actions.ActionClickListener
import app.di.ViewModelFactory
import app.injection.InjectingActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.ixdatec.alarmob.R
import javax.inject.Inject

/**
 * An alarm's videos ("alarm_id"): drag to reorder, pick the next one, shuffle or play in order, add
 * one from the search screen, or open one to edit it. A blank row under the list keeps the last
 * video clear of the add button.
 */
class CalleZoDetailsActivity : InjectingActivity() {

    companion object {
        /**
         * Used as the alarm id when the intent has no "alarm_id" extra. It is an Int and is
         * widened to Long where it is read.
         */
        const val DEFAULT_ID = -1
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: CalleZoDetailsViewModel

    lateinit var binding: CalleZoDetailsBinding

    // ActivityResultHandler serves several screens and takes its result as Object.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val searchLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this) as ActivityResultCallback<ActivityResult>
    )

    /**
     * Lazy, so the adapter is first built inside onCreate after viewModel is assigned. Reading it
     * earlier would touch an uninitialized lateinit and throw.
     */
    val adapter by lazy { CalleZoAdapter(viewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalleZoDetailsBinding(layoutInflater.inflate(R.layout.activity_callezo_details, null))
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[CalleZoDetailsViewModel::class.java]

        val list = binding.videoList as RecyclerView
        // In the ConcatAdapter the videos adapter comes first, so the placeholder's items always
        // follow the last video.
        list.adapter = ConcatAdapter(adapter, PlaceholderAdapter())
        (adapter.touchHelper.value as ItemTouchHelper).attachToRecyclerView(list)
        // VideoCountUpdater receives the adapter's load state changes.
        adapter.addLoadStateListener(VideoCountUpdater(this))
        (binding.shuffleToggle as MaterialButtonToggleGroup).addOnButtonCheckedListener(ShuffleToggleListener(this))
        binding.btnAddVideo.setOnClickListener(ActionClickListener(this))

        // The second argument picks the case VideoDetailsObserver handles: 0 is the alarm, 1 the
        // video list, 2 messages, 3 add-video events and 4 edit-video events. These numbers must
        // stay aligned with those cases.
        viewModel.alarmLiveData.observe(this, VideoDetailsObserver(this, 0))
        viewModel.videosLiveData.observe(this, VideoDetailsObserver(this, 1))
        viewModel.messageEvent.observe(this, VideoDetailsObserver(this, 2))
        viewModel.addVideoEvent.observe(this, VideoDetailsObserver(this, 3))
        viewModel.editVideoEvent.observe(this, VideoDetailsObserver(this, 4))
        // Runs on every onCreate, including re-creation, so the alarm is requested again each
        // time.
        viewModel.loadAlarm(intent.getLongExtra("alarm_id", DEFAULT_ID.toLong()))
    }
}
