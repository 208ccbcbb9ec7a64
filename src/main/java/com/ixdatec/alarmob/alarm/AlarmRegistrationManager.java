/*
 * Ties observation of the alarm list to a lifecycle. The alarms LiveData comes from the delegate's
 * repository at construction, and a DispatchConsumer built around this manager observes it from
 * ON_CREATE until ON_DESTROY. The manager must be added to a lifecycle for these callbacks to
 * fire.
 */
package com.ixdatec.alarmob.alarm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixdatec.alarmob.model.Alarm;

import java.util.List;

import app.alarm.AlarmRegistrationDelegate;
import app.alarm.DispatchConsumer;

public final class AlarmRegistrationManager implements LifecycleObserver {
    public final Observer<List<Alarm>> observer;
    public final LiveData<List<Alarm>> alarms;
    public final AlarmRegistrationDelegate delegate;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        // observeForever ignores lifecycle state, so only the removeObserver call in onDestroy
        // stops updates.
        this.alarms.observeForever(this.observer);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.alarms.removeObserver(this.observer);
    }

    public AlarmRegistrationManager(AlarmRegistrationDelegate delegate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.alarms = this.delegate.getAlarmRepository().getAlarms();
        this.observer = new DispatchConsumer(this);
    }
}
