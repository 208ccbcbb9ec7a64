package app.callezo;

import androidx.lifecycle.LiveData;

import androidx.paging.PagingSource;

import dao.BaseDao;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Every method but getTimerVideos takes an alarmId, so each result is limited to one alarm's videos;
 * getTimerVideos gives one timer's videos.
 */
public abstract class RoomAlarmYoutubeVideoDao extends BaseDao {
    public RoomAlarmYoutubeVideoDao() {
        super(1);
    }

    public abstract PagingSource<Integer, YoutubeVideoEntity> getVideoPagingSource(long alarmId);

    public abstract LiveData<RoomAlarmYoutubeVideo> observeVideo(long alarmId, String youtubeVideoId);

    public abstract Object findVideo(long alarmId, String youtubeVideoId, Continuation<? super RoomAlarmYoutubeVideo> continuation);

    public abstract Object getVideos(long alarmId, Continuation<? super List<RoomAlarmYoutubeVideo>> continuation);

    public abstract Object getTimerVideos(long timerId, Continuation<? super List<YoutubeVideoEntity>> continuation);
}
