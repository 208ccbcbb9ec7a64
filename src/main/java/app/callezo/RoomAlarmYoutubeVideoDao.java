package app.callezo;

import androidx.lifecycle.LiveData;

import b1.n1_2;

import dao.BaseDao;

import app.coroutine.context.d_2;

import java.util.List;

/**
 * Every method takes an alarmId, so each result is limited to one alarm's videos.
 */
public abstract class RoomAlarmYoutubeVideoDao extends BaseDao {
    public RoomAlarmYoutubeVideoDao() {
        super(1);
    }

    public abstract n1_2<Integer, YoutubeVideoEntity> getVideosFactory(long alarmId);

    public abstract LiveData<RoomAlarmYoutubeVideo> observeVideo(long alarmId, String youtubeVideoId);

    public abstract Object findVideo(long alarmId, String youtubeVideoId, d_2<? super RoomAlarmYoutubeVideo> continuation);

    public abstract Object getVideos(long alarmId, d_2<? super List<RoomAlarmYoutubeVideo>> continuation);

    public abstract Object getAlarmVideos(long alarmId, d_2<? super List<YoutubeVideoEntity>> continuation);
}
