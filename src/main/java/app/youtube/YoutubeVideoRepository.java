/*
 * Looks up a video by a numeric id and a video id, either once through a suspend call or as
 * observable LiveData.
 */
package app.youtube;

import androidx.lifecycle.LiveData;

import com.ixdatec.alarmob.model.YoutubeVideo;

import kotlin.coroutines.Continuation;

public interface YoutubeVideoRepository {
    Object fetchVideo(long id, String videoId, Continuation<? super YoutubeVideo> continuation);

    LiveData<YoutubeVideo> observeVideo(long id, String videoId);
}
