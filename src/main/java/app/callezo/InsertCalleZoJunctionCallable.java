/*
 * Inserts one link row inside a write transaction through the DAO's insertion adapter and returns
 * the row id that insertAndReturnId reports.
 */
package app.callezo;

import java.util.concurrent.Callable;

public class InsertCalleZoJunctionCallable implements Callable<Long> {
    public final CalleZoJunctionDaoImpl dao;
    public final CalleZoJunction entity;

    public InsertCalleZoJunctionCallable(CalleZoJunctionDaoImpl dao, CalleZoJunction entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() {
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            long rowId = dao.__insertionAdapterOfCalleZoJunction.insertAndReturnId(this.entity);
            dao.__db.setTransactionSuccessful();
            // The success mark is set before returning, so the finally block commits rather than
            // rolls back.
            return rowId;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
