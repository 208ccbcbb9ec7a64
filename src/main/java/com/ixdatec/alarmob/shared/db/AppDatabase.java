/*
 * Room database whose generated implementation supplies the five DAOs declared here, covering
 * alarms, timers, YouTube videos and the CalleZo and timer-video junction data.
 */
package com.ixdatec.alarmob.shared.db;

import app.alarm.db.AlarmDao;
import app.callezo.CalleZoJunctionDao;
import app.timer.db.TimerDao;
import app.callezo.TimerVideoJunctionDao;
import app.callezo.RoomAlarmYoutubeVideoDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract AlarmDao alarmDao();

    public abstract TimerDao timerDao();

    public abstract RoomAlarmYoutubeVideoDao youtubeVideoDao();

    public abstract CalleZoJunctionDao calleZoJunctionDao();

    public abstract TimerVideoJunctionDao timerVideoJunctionDao();
}
