package app.provider;

import android.app.Application;
import android.content.Context;

import com.ixdatec.alarmob.alarm.AlarmRegistrationManager;

import javax.inject.Provider;

import app.alarm.AlarmRegistrationDelegate;
import app.feedback.FeedbackViewModel;
import app.timer.list.TimerListViewModel;
import app.timer.schedule.TimerRepository;
import main.MainViewModel;
import preference.AppPreferences;

/**
 * One class backs the bindings built from a single provider; kind picks what get returns: 1 the
 * registration manager, 2 the AppPreferences, 3 the main screen's view model, 4 the feedback view
 * model, 5 the timer list view model.
 */
public final class SingleProvider implements Provider {
  @Override public Object get() {
    switch (kind) {
      case 1:
        return new AlarmRegistrationManager((AlarmRegistrationDelegate) provider.get());
      case 2:
        return new AppPreferences((Application) provider.get());
      case 3:
        return new MainViewModel((AppPreferences) provider.get());
      case 4:
        return new FeedbackViewModel((Context) provider.get());
      default:
        return new TimerListViewModel((TimerRepository) provider.get());
    }
  }

  public final int kind;

  public final Provider provider;

  public SingleProvider(final Provider provider, int kind) {
    this.kind = kind;
    this.provider = provider;
  }
}
