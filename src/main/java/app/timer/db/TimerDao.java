package app.timer.db;

import java.util.List;

import dao.BaseDao;

import na.l_2;

import app.coroutine.context.d_2;

public abstract class TimerDao extends BaseDao {
    public TimerDao() {
        super(1);
    }

    /**
     * getById yields null when no timer row has the given id.
     */
    public abstract Object getById(long id, d_2<? super TimerEntity> continuation);

    public abstract Object deleteById(long id, d_2<? super l_2> continuation);

    public abstract hb.c_2<List<TimerEntity>> observeAll();
}
