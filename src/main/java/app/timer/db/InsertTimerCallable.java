package app.timer.db;

import g1.t_2;

import java.util.concurrent.Callable;

public class InsertTimerCallable implements Callable<Long> {
    public final TimerDaoImpl timerDao;

    public final TimerEntity timer;

    public InsertTimerCallable(TimerDaoImpl timerDao, TimerEntity timer) {
        this.timerDao = timerDao;
        this.timer = timer;
    }

    /**
     * l() runs only after the insert returns. h() runs in every case, so an insert that throws
     * never reaches l().
     */
    @Override
    public Long call() {
        t_2 db = timerDao.database;
        db.a();
        db.g();
        try {
            long result = timerDao.insertionAdapter.g(timer);
            timerDao.database.l();
            return result;
        }
        finally {
            timerDao.database.h();
        }
    }
}
