/*
 * Declares the timer table's data access contract: a suspending lookup and delete by id, plus a
 * Flow of all rows, with 1 passed to the base constructor.
 */
package app.timer.db;

import java.util.List;

import dao.BaseDao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract class TimerDao extends BaseDao {
    public TimerDao() {
        super(1);
    }

    public abstract Object getById(long id, Continuation<? super TimerEntity> continuation);

    public abstract Object deleteById(long id, Continuation<? super Unit> continuation);

    public abstract Flow<List<TimerEntity>> observeAll();
}
