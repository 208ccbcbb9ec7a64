/*
 * Builds a fresh view model on every get call. Analytics is fetched first, then kind chooses which
 * class to construct and how first and second are cast. The same two provider slots carry
 * different types per kind: for kind 5 the timer repository comes first and a context second.
 */
package app.factory;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import alarm.AlarmRepository;
import alarm.adapter.AlarmListViewModel;
import alarm.ui.AlarmCreationViewModel;
import alarm.video.details.CalleZoDetailsViewModel;
import app.alarm.AlarmRegistrationDelegate;
import app.timer.creation.TimerCreationViewModel;
import app.timer.schedule.TimerRepository;
import app.youtube.timer.YoutubeTimerViewModel;

/**
 * One class backs the view models built from two providers and analytics; kind picks what get
 * returns: 2 the alarm list, 3 alarm creation, 4 an alarm's videos, 5 the timer player, 6 timer
 * creation.
 */
public final class FactoryProvider implements Provider {
  /**
   * No instance is cached, so each call asks every involved provider again.
   */
  @Override public Object get() {
    FirebaseAnalytics analytics = (FirebaseAnalytics) analyticsProvider.get();
    switch (kind) {
      case 2:
        return new AlarmListViewModel((AlarmRegistrationDelegate) first.get(), (AlarmRepository) second.get(), analytics);
      case 3:
        return new AlarmCreationViewModel((Context) first.get(), (AlarmRepository) second.get(), analytics);
      case 4:
        return new CalleZoDetailsViewModel((Context) first.get(), (AlarmRepository) second.get(), analytics);
      case 5:
        return new YoutubeTimerViewModel((TimerRepository) first.get(), (Context) second.get(), analytics);
      // Any kind other than 2 to 5, including 6, lands here and builds the timer creation view
      // model.
      default:
        return new TimerCreationViewModel((Context) first.get(), (TimerRepository) second.get(), analytics);
    }
  }

  public final int kind;

  public final Provider first;

  public final Provider second;

  public final Provider analyticsProvider;

  /**
   * The casts in get rely on first and second supplying the types that kind expects. A mismatch
   * surfaces only when get runs, as a ClassCastException.
   */
  public FactoryProvider(final Provider first, final Provider second, final Provider analyticsProvider, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.analyticsProvider = analyticsProvider;
  }
}
