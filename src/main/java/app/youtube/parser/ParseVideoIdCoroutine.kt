package app.youtube.parser

import com.ixdatec.alarmob.model.YoutubeVideo

internal suspend fun SearchDialogViewModel.parseVideoIdCoroutine(youtube: String) {
        messageLiveData.value = loadingMessage
        val response = parseVideoIdUseCase.invokeInstant(youtube)
        val video = response.data as YoutubeVideo?
        messageLiveData.value = if (video != null) "" else errorMessage
        videoLiveData.value = video
}
