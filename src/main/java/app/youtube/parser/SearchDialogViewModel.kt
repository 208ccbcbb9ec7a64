package app.youtube.parser

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.youtube.YoutubeParseUseCase
import com.ixdatec.alarmob.R
import com.ixdatec.alarmob.model.YoutubeVideo
import kotlinx.coroutines.Job

/**
 * State of the URL dialog: the video found at the typed link and the text shown under the field.
 */
class SearchDialogViewModel(context: Context, val parseVideoIdUseCase: YoutubeParseUseCase) : ViewModel() {
    val messageLiveData = MutableLiveData<String>()
    val loadingMessage: String = context.getString(R.string.txt_loading_url)
    val errorMessage: String = context.getString(R.string.error_invalid_url)
    val videoLiveData = MutableLiveData<YoutubeVideo?>()

    // The parse of the latest text, cancelled when the text changes again.
    @JvmField
    var job: Job? = null
}
