package app.callezo;

import java.util.concurrent.Callable;

public class InsertTimerVideoJunctionCallable implements Callable<Long> {
    public final TimerVideoJunctionDaoImpl dao;
    public final TimerVideoJunction entity;

    public InsertTimerVideoJunctionCallable(TimerVideoJunctionDaoImpl dao, TimerVideoJunction entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() {
        dao.__db.a();
        dao.__db.g();
        try {
            long rowId = dao.__insertionAdapterOfTimerVideoJunction.g(this.entity);
            dao.__db.l();
            return rowId;
        } finally {
            dao.__db.h();
        }
    }
}
