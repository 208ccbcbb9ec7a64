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
     * Returns the insertion adapter's result only after l(). If the insert throws, l() is skipped
     * but h() still runs.
     */
    @Override
    public Long call() {
        this.dao.__db.a();
        this.dao.__db.g();
        try {
            long _result = this.dao.__insertionAdapterOfAlarmEntityInsert.g(this.alarm);
            this.dao.__db.l();
            return _result;
        } finally {
            this.dao.__db.h();
        }
    }
}
