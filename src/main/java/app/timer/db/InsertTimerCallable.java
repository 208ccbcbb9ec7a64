package app.timer.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public class InsertTimerCallable implements Callable<Long> {
    public final TimerDaoImpl timerDao;

    public final TimerEntity timer;

    public InsertTimerCallable(TimerDaoImpl timerDao, TimerEntity timer) {
        this.timerDao = timerDao;
        this.timer = timer;
    }

    /**
     * setTransactionSuccessful() runs only after the insert returns. endTransaction() runs in every
     * case, so an insert that throws never reaches setTransactionSuccessful().
     */
    @Override
    public Long call() {
        RoomDatabase db = timerDao.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long result = timerDao.insertionAdapter.insertAndReturnId(timer);
            timerDao.database.setTransactionSuccessful();
            return result;
        }
        finally {
            timerDao.database.endTransaction();
        }
    }
}
