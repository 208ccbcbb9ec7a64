package com.ixdatec.alarmob.alarm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixdatec.alarmob.model.Alarm;

import java.util.List;

import app.alarm.AlarmRegistrationDelegate;
import app.alarm.DispatchConsumer;

import observe.ConsumerCallback;
import observe.LifecycleAware;

public final class AlarmRegistrationManager implements LifecycleAware {
    public final ConsumerCallback<List<Alarm>> observer;
    public final LiveData<List<Alarm>> alarms;
    public final AlarmRegistrationDelegate dataSource;

    /**
     * Runs at ON_CREATE and uses the same observer object that onDestroy passes to the LiveData.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        this.alarms.g(this.observer);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.alarms.k(this.observer);
    }

    public AlarmRegistrationManager(AlarmRegistrationDelegate delegate) {
        checks.Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        this.dataSource = delegate;
        this.alarms = this.dataSource.alarmRepository.observeAll();
        // Created once so onCreate and onDestroy pass the identical observer instance.
        this.observer = new DispatchConsumer(this);
    }
}
