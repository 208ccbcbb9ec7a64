/*
 * Storage operations for alarms and their video lists, keyed by a long alarm id, with per-video
 * calls also taking a string video id. Most methods are Kotlin suspend functions seen from Java:
 * each takes a Continuation and returns an Object that is either the result or the coroutine
 * suspension marker, and the real result type is the Continuation's type argument. getAlarms and
 * observeAlarm hand back LiveData for observing changes, and getVideos returns a Flow of
 * PagingData.
 */
package alarm;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.model.Video;
import com.ixdatec.alarmob.model.Week;
import com.ixdatec.alarmob.model.YoutubeVideo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AlarmRepository {

    Object moveToNextVideo(long id, Continuation<? super Unit> continuation);

    Object deleteAlarm(long id, Continuation<? super Unit> continuation);

    /**
     * The alarm arrives through the continuation as an Alarm model, not as the form used for
     * inserting.
     */
    Object getAlarm(long id, Continuation<? super Alarm> continuation);

    /**
     * One-shot read of every alarm, unlike getAlarms, which is observed over time.
     */
    Object getAllAlarms(Continuation<? super List<Alarm>> continuation);

    LiveData<List<Alarm>> getAlarms();

    Flow<PagingData<Video>> getVideos(long id, int size);

    /**
     * Takes an AlarmForm and resumes the continuation with a Long.
     */
    Object insertAlarm(AlarmForm alarmForm, Continuation<? super Long> continuation);

    LiveData<Alarm> observeAlarm(long id);

    Object setNextVideo(long id, String videoId, Continuation<? super Unit> continuation);

    Object setEnabled(long id, boolean enabled, Continuation<? super Unit> continuation);

    Object setEndOffsetEnabled(long id, String videoId, boolean enabled, Continuation<? super Unit> continuation);

    Object setRepeatEnabled(long id, boolean enabled, Continuation<? super Unit> continuation);

    Object setStartOffset(long id, String videoId, float startOffset, Continuation<? super Unit> continuation);

    Object setShuffle(long id, boolean enabled, Continuation<? super Unit> continuation);

    Object setTime(long id, int hour, int minute, Continuation<? super Unit> continuation);

    Object setUseSystemVolume(long id, boolean enabled, Continuation<? super Unit> continuation);

    Object setVibration(long id, boolean enabled, Continuation<? super Unit> continuation);

    Object addVideo(long id, YoutubeVideo youtubeVideo, Continuation<? super Unit> continuation);

    Object setEndOffset(long id, String videoId, float endOffset, Continuation<? super Unit> continuation);

    Object setVolumeLevel(long id, int level, Continuation<? super Unit> continuation);

    Object setWeek(long id, Week week, Continuation<? super Unit> continuation);

    /**
     * The video is identified both by videoId and by its fromPosition, and toPosition gives its
     * target index.
     */
    Object moveVideo(long id, String videoId, int fromPosition, int toPosition, Continuation<? super Unit> continuation);

    Object setStartOffsetEnabled(long id, String videoId, boolean enabled, Continuation<? super Unit> continuation);

    Object deleteVideo(long id, String videoId, Continuation<? super Unit> continuation);
}
