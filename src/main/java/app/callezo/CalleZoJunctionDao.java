/*
 * Abstract contract for the alarm video link table, in the shape of Kotlin suspend functions. Each
 * method takes a Continuation and returns Object, which is either the result or the suspension
 * marker. CalleZoJunctionDaoImpl supplies the SQL behind every method.
 */
package app.callezo;

import dao.BaseDao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

public abstract class CalleZoJunctionDao extends BaseDao {
    public CalleZoJunctionDao() {
        super(1);
    }

    public abstract Object countVideos(long alarmId, Continuation<? super Integer> continuation);

    public abstract Object getVideoIds(long alarmId, Continuation<? super List<String>> continuation);

    /**
     * Parameter order differs from decrementOrderHints: here orderHint comes before lastOrderHint.
     * The implementation binds lastOrderHint as the inclusive lower bound of the shifted range.
     */
    public abstract Object incrementOrderHints(long alarmId, String videoId, int orderHint, int lastOrderHint, Continuation<? super Unit> continuation);

    public abstract Object decrementOrderHints(long alarmId, String videoId, int lastOrderHint, int orderHint, Continuation<? super Unit> continuation);

    public abstract Object updateStartOffsetEnabled(long alarmId, String videoId, boolean startOffsetEnabled, Continuation<? super Unit> continuation);

    public abstract Object updateStartOffset(long alarmId, String videoId, float startOffset, Continuation<? super Unit> continuation);

    public abstract Object updateEndOffsetEnabled(long alarmId, String videoId, boolean endOffsetEnabled, Continuation<? super Unit> continuation);

    public abstract Object updateEndOffset(long alarmId, String videoId, float endOffset, Continuation<? super Unit> continuation);

    public abstract Object updateOrderHint(long alarmId, String videoId, int orderHint, Continuation<? super Unit> cont);
}
