package com.ixdatec.alarmob.ui.alarm.video.edit

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.actions.ActionClickListener
import app.di.ViewModelFactory
import app.injection.InjectingActivity
import com.google.android.material.appbar.MaterialToolbar
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.Alarm
import com.ixdatec.alarmob.model.YoutubeVideo
import javax.inject.Inject
import kotlinx.coroutines.launch
import videoedit.DeleteVideoAction
import videoedit.InitVideoAction
import videoedit.UpdateEndOffsetAction
import videoedit.UpdateEndOffsetEnabledAction
import videoedit.UpdateStartOffsetAction
import videoedit.UpdateStartOffsetEnabledAction
import videoedit.VideoEditViewModel

/**
 * One video of an alarm ("alarm_id", "video_id"): where it starts and stops playing when the alarm
 * rings, each with its switch, saved by the done button; or remove it from the alarm.
 */
class VideoEditActivity : InjectingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: VideoEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_edit)
        viewModel = ViewModelProvider(this, viewModelFactory)[VideoEditViewModel::class.java]
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        val startSwitch = findViewById<SwitchCompat>(R.id.switch_start_offset)
        val startEdit = findViewById<EditText>(R.id.edit_start_offset)
        val endSwitch = findViewById<SwitchCompat>(R.id.switch_end_offset)
        val endEdit = findViewById<EditText>(R.id.edit_end_offset)

        findViewById<TextView>(R.id.btn_done).setOnClickListener(ActionClickListener(this))
        findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            edit { alarm, video -> DeleteVideoAction(viewModel, alarm, video)() }
        }
        lifecycleScope.launch {
            viewModel.videoFlow.collect { video ->
                toolbar.title = video.title
                toolbar.subtitle = video.author
                startSwitch.isChecked = video.startOffsetEnabled
                startEdit.setText(viewModel.startOffset.toString())
                endSwitch.isChecked = video.endOffsetEnabled
                // No end offset (Float.MAX_VALUE) leaves the field empty.
                endEdit.setText(viewModel.endOffset.takeIf { it != Float.MAX_VALUE }?.toString() ?: "")
            }
        }
        viewModel.closeEvent.observe(this) {
            // Read as typed before the writes: each write refills these views from the stored video.
            val (startOn, startAt) = startSwitch.isChecked to startEdit.seconds()
            val (endOn, endAt) = endSwitch.isChecked to endEdit.seconds()
            edit { alarm, video ->
                UpdateStartOffsetEnabledAction(viewModel, alarm, video, startOn)()
                UpdateStartOffsetAction(viewModel, alarm, video, startAt)()
                UpdateEndOffsetEnabledAction(viewModel, alarm, video, endOn)()
                UpdateEndOffsetAction(viewModel, alarm, video, endAt)()
                finish()
            }
        }
        viewModel.deleteEvent.observe(this) { finish() }
        // The view model outlives a re-created screen and keeps its video then.
        if (viewModel.videoIdState.value.isEmpty()) {
            val videoId = requireNotNull(intent.getStringExtra("video_id"))
            lifecycleScope.launch { InitVideoAction(viewModel, videoId, intent.getLongExtra("alarm_id", -1L))() }
        }
    }

    /**
     * Runs the action once the alarm and the video have loaded; before that a tap does nothing.
     */
    private fun edit(action: suspend (Alarm, YoutubeVideo) -> Unit) {
        val alarm = viewModel.alarmState.value ?: return
        val video = viewModel.videoState.value ?: return
        lifecycleScope.launch { action(alarm, video) }
    }

    /** An empty field is 0, which the repository stores as no offset. */
    private fun EditText.seconds() = text.toString().toFloatOrNull() ?: 0f
}
