/*
 * Shows loading text and parses the URL. It then clears the message on success or shows the error,
 * and publishes the video or null.
 */
package app.youtube.parser

import com.ixdatec.alarmob.model.YoutubeVideo

internal suspend fun SearchDialogViewModel.parseVideoIdCoroutine(url: String) {
        messageLiveData.value = loadingMessage
        val response = parseVideoIdUseCase.invokeInstant(url)
        val video = response.data as YoutubeVideo?
        messageLiveData.value = if (video != null) "" else errorMessage
        videoLiveData.value = video
}
