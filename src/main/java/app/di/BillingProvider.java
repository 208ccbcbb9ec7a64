package app.di;

import android.app.Application;

import com.ixdatec.alarmob.billing.BillingClientLifecycle;
import com.ixdatec.alarmob.shared.db.AppDatabase;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import javax.inject.Provider;
import app.youtube.PartialVideoMapper;
import modules.AppModule;
import app.timer.schedule.RoomTimerRepo;
import app.db.migration.DatabaseModule;

public final class BillingProvider implements Provider {


  // kind 0 provides the billing client, any other kind the repository
  @Override public Object get() {
    switch (kind) {
      case 0:
        return new BillingClientLifecycle(applicationProvider.get(), networkProvider.get());
      default: {
        // The double cast sidesteps the declared types, which are erased at runtime; for kind 1
        // these providers must really yield an AppDatabase and a PartialVideoMapper, or this
        // throws ClassCastException.
        AppDatabase database = (AppDatabase) (Object) applicationProvider.get();
        PartialVideoMapper videoMapper = (PartialVideoMapper) (Object) networkProvider.get();
        return new RoomTimerRepo(database, videoMapper, Dispatchers.getIO());
      }
    }
  }

  public final int kind;

  public final Object module;

  public final Provider<Application> applicationProvider;

  public final Provider<CoroutineDispatcher> networkProvider;

  /**
   * Module type fixes kind: DatabaseModule gives 1 (repository), and the AppModule constructor
   * below gives 0 (billing client).
   */
  public BillingProvider(final DatabaseModule module, final Provider applicationProvider,
      final Provider networkProvider) {
    this.kind = 1;
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }

  public BillingProvider(final AppModule module, final Provider<Application> applicationProvider,
      final Provider<CoroutineDispatcher> networkProvider) {
    this.kind = 0;
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }
}
