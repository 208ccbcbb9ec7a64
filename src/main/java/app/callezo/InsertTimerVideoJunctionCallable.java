/*
 * Inserts one timer link row inside a write transaction through TimerVideoJunctionDaoImpl's
 * insertion adapter and returns the reported row id.
 */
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
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            // The statement is INSERT OR IGNORE, so a conflicting row is skipped rather than
            // raising an error.
            long rowId = dao.__insertionAdapterOfTimerVideoJunction.insertAndReturnId(this.entity);
            dao.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
