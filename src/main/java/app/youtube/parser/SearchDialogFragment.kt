/*
 * Builds a dialog where the user types or pastes a link and picks the video found there. Each text
 * change goes to SearchDialogViewModel through the parser. The view model's message fills the text
 * under the field, and its video enables the positive button. A click on that button hands the
 * video to the activity-scoped YoutubeSearchViewModel. Injection in onAttach must come before
 * onCreateDialog, because onCreateDialog reads viewModelFactory.
 */
package app.youtube.parser

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.actions.ActionClickListener
import app.alarm.DispatchConsumer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection

/**
 * Finds the video at a typed or pasted YouTube link; choosing it opens the search screen's preview.
 */
class SearchDialogFragment : AppCompatDialogFragment(), HasAndroidInjector {
    /**
     * Filled by AndroidSupportInjection in onAttach, and returned from androidInjector() so that
     * child fragments can be injected from here.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var urlEdit: TextInputEditText

    // The positive button, taken by DialogShowListener once the dialog shows.
    var dialogButton: Button? = null

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so viewModelFactory is set by the time the framework
        // calls onCreateDialog.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Scoped to this fragment, so the parse state lasts as long as the dialog fragment does.
        val viewModel = ViewModelProvider(this, viewModelFactory)[SearchDialogViewModel::class.java]
        // Scoped to the activity, so this is the same instance any other fragment of this activity
        // gets, and it outlives the dialog.
        val searchViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[YoutubeSearchViewModel::class.java]
        // Inflated with no parent because the dialog attaches the view itself, so layout params on
        // the root view are not applied.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_search_url, null)
        urlEdit = view.findViewById(R.id.url_edit)
        val message = view.findViewById<MaterialTextView>(R.id.url_message)
        view.findViewById<View>(R.id.btn_paste).setOnClickListener(ActionClickListener(this))

        // Every change of the link parses it again; DispatchConsumer cancels the parse before.
        val parser = DispatchConsumer(viewModel)
        urlEdit.doAfterTextChanged { parser.onChanged(it.toString()) }
        viewModel.messageLiveData.observe(this) { message.text = it }
        // The button is enabled only while a video is found. Until the dialog shows, dialogButton
        // is null and the update is skipped.
        viewModel.videoLiveData.observe(this) { dialogButton?.isEnabled = it != null }

        // The positive listener reads videoLiveData when clicked. If it is null, nothing is passed
        // on and the dialog closes anyway.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.title_search_url)
            .setView(view)
            .setPositiveButton(R.string.btn_select) { _, _ ->
                viewModel.videoLiveData.value?.let { searchViewModel.onVideoClicked(it) }
            }
            .setNegativeButton(R.string.btn_cancel, null)
            .create()
        dialog.setOnShowListener(DialogShowListener(this))
        return dialog
    }
}
