package app.alarm.db;

import java.util.concurrent.Callable;

// Inserts one alarm row inside a transaction and returns its row id.
public class InsertAlarmCallable implements Callable<Long> {
    public final AlarmDaoImpl dao;
    public final AlarmEntityInsert alarm;

    public InsertAlarmCallable(AlarmDaoImpl dao, AlarmEntityInsert alarm) {
        this.dao = dao;
        this.alarm = alarm;
    }

    /**
     * Returns the insertion adapter's result only after setTransactionSuccessful(). If the insert
     * throws, setTransactionSuccessful() is skipped but endTransaction() still runs.
     */
    @Override
    public Long call() {
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            long _result = this.dao.__insertionAdapterOfAlarmEntityInsert.insertAndReturnId(this.alarm);
            this.dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
