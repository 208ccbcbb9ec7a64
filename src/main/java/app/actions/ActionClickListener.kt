/*
 * Routes clicks for several screens through one View.OnClickListener. Each public constructor
 * pairs a fixed type code with its screen. onClick switches on that code, casts the target back to
 * that screen's type and runs its action. The actions start an alarm edit, send events, go back,
 * build feedback text or paste clipboard text into a URL field. The MessageChannel constructor
 * stores 8, which falls to the else branch and clears the channel.
 */
package app.actions

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.alarm.edit.AlarmTimeEditFragment
import app.alarm.edit.editAlarm
import app.feedback.FeedbackBottomSheet
import app.ui.snackbar.MessageChannel
import app.youtube.parser.SearchDialogFragment
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity
import com.ixdatec.alarmob.ui.alarm.video.edit.VideoEditActivity
import com.ixdatec.alarmob.ui.timer.YoutubeTimerActivity
import com.ixdatec.alarmob.ui.youtube.YoutubeActivity
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so within this class only the matching secondary
 * constructors pair a type with a target, which keeps every cast in onClick consistent with its
 * code.
 */
class ActionClickListener private constructor(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            1 -> {
                val viewModel = (this.target as AlarmTimeEditFragment).viewModel
                // editAlarm is a suspend call, so it runs in a coroutine bound to the view model's
                // scope instead of blocking the click.
                viewModel.viewModelScope.launch { viewModel.editAlarm() }
            }
            2 -> {
                val viewModel = (this.target as CalleZoDetailsActivity).viewModel
                val alarm = viewModel.alarmLiveData.value
                // If no alarm is loaded yet the click does nothing; otherwise the loaded alarm's
                // id goes out as the add-video event.
                if (alarm != null) {
                    viewModel.addVideoEvent.sendEvent(alarm.id)
                }
            }
            3 -> (this.target as VideoEditActivity).viewModel.closeEvent.sendEvent(Unit)
            4 -> {
                val viewModel = (this.target as FeedbackBottomSheet).viewModel
                // Fills the title template with a fixed string and the current text, then posts
                // the result as the events value.
                viewModel.events.value = viewModel.title.format("1.5.2", viewModel.text.value)
            }
            5 -> (this.target as YoutubeTimerActivity).onBackPressedDispatcher.onBackPressed()
            6 -> (this.target as YoutubeActivity).onBackPressed()
            7 -> {
                val searchDialogFragment = this.target as SearchDialogFragment
                val systemService = searchDialogFragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE)
                val clipboardManager = systemService as ClipboardManager
                // With no primary clip there is nothing to paste, so the click ends here.
                if (!clipboardManager.hasPrimaryClip()) {
                    return
                }
                val primaryClipDescription = clipboardManager.primaryClipDescription
                // Only plain-text clips are pasted; any other type leaves the field unchanged and
                // shows no toast.
                if (primaryClipDescription != null && primaryClipDescription.hasMimeType("text/plain")) {
                    val primaryClip = clipboardManager.primaryClip
                    // Only the first item of the clip is used.
                    val item = primaryClip!!.getItemAt(0)
                    val urlEdit = searchDialogFragment.urlEdit
                    urlEdit.setText(item.text)

                    // Move the cursor to the end of the pasted text
                    urlEdit.setSelection(urlEdit.text?.length ?: 0)

                    val context = searchDialogFragment.requireContext()

                    Toast.makeText(context, R.string.txt_copied_from_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
            else -> (this.target as MessageChannel).clear()
        }
    }

    constructor(messageChannel: MessageChannel) : this(8, messageChannel)

    constructor(alarmTimeEditFragment: AlarmTimeEditFragment) : this(1, alarmTimeEditFragment)

    constructor(calleZoDetailsActivity: CalleZoDetailsActivity) : this(2, calleZoDetailsActivity)

    constructor(videoEditActivity: VideoEditActivity) : this(3, videoEditActivity)

    constructor(feedbackBottomSheet: FeedbackBottomSheet) : this(4, feedbackBottomSheet)

    constructor(youtubeTimerActivity: YoutubeTimerActivity) : this(5, youtubeTimerActivity)

    constructor(youtubeActivity: YoutubeActivity) : this(6, youtubeActivity)

    constructor(searchDialogFragment: SearchDialogFragment) : this(7, searchDialogFragment)
}
