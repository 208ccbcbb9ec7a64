package app.callezo;

import dao.BaseDao;

import na.l_2;

import app.coroutine.context.d_2;

import java.util.List;

/**
 * Each row links one alarm id to one video. order_hint sets the order in which getVideoIds returns
 * video ids.
 */
public abstract class CalleZoJunctionDao extends BaseDao {
    public CalleZoJunctionDao() {
        super(1);
    }

    public abstract Object countVideos(long alarmId, d_2<? super Integer> continuation);

    public abstract Object getVideoIds(long alarmId, d_2<? super List<String>> continuation);

    /**
     * Arguments come in a different order from decrementOrderHints: orderHint before
     * lastOrderHint. In both methods lastOrderHint is bound as the lower bound of the shifted
     * range, so callers must pass them by position with care.
     */
    public abstract Object incrementOrderHints(long alarmId, String videoId, int orderHint, int lastOrderHint, d_2<? super l_2> continuation);

    public abstract Object decrementOrderHints(long alarmId, String videoId, int lastOrderHint, int orderHint, d_2<? super l_2> continuation);

    public abstract Object updateStartOffsetEnabled(long alarmId, String videoId, boolean startOffsetEnabled, d_2<? super l_2> continuation);

    public abstract Object updateStartOffset(long alarmId, String videoId, float startOffset, d_2<? super l_2> continuation);

    public abstract Object updateEndOffsetEnabled(long alarmId, String videoId, boolean endOffsetEnabled, d_2<? super l_2> continuation);

    public abstract Object updateEndOffset(long alarmId, String videoId, float endOffset, d_2<? super l_2> continuation);

    public abstract Object updateOrderHint(long alarmId, String videoId, int orderHint, d_2<? super l_2> cont);
}
