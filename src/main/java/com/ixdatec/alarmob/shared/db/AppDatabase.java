package com.ixdatec.alarmob.shared.db;

import app.alarm.db.AlarmDao;
import app.callezo.CalleZoJunctionDao;
import app.timer.db.TimerDao;
import app.callezo.TimerVideoJunctionDao;
import app.callezo.RoomAlarmYoutubeVideoDao;

import androidx.room.RoomDatabase;

/**
 * Accessors go by return type, not name: settingsDao gives a TimerDao, historyDao a
 * TimerVideoJunctionDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract AlarmDao alarmDao();

    public abstract TimerDao settingsDao();

    public abstract RoomAlarmYoutubeVideoDao playlistDao();

    public abstract CalleZoJunctionDao videoDao();

    public abstract TimerVideoJunctionDao historyDao();
}
