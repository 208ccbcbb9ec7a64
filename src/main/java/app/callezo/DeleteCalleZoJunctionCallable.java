/*
 * Deletes one link row inside a write transaction through the DAO's deletion adapter and returns
 * Unit; the DAO hands it to CoroutinesRoom.execute.
 */
package app.callezo;

import kotlin.Unit;

import java.util.concurrent.Callable;

public class DeleteCalleZoJunctionCallable implements Callable<Unit> {
    public final CalleZoJunctionDaoImpl dao;
    public final CalleZoJunction entity;

    public DeleteCalleZoJunctionCallable(CalleZoJunctionDaoImpl dao, CalleZoJunction entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Unit call() {
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            // handle binds the entity's key columns and runs the DELETE; a row that does not exist
            // simply changes nothing.
            dao.__deletionAdapterOfCalleZoJunction.handle(this.entity);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
