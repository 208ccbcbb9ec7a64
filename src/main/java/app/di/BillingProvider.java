package app.di;

import android.app.Application;

import com.ixdatec.alarmob.billing.BillingClientLifecycle;
import com.ixdatec.alarmob.shared.db.AppDatabase;

import eb.d0_2;
import eb.n0_2;
import ma.a_2;
import mapper.YoutubeVideoMapper;
import modules.AppModule;
import repository.YoutubeRepository;
import app.db.migration.DatabaseModule;

public final class BillingProvider implements a_2 {


  // kind 0 provides the billing client, any other kind the repository
  @Override public Object get() {
    switch (kind) {
      case 0:
        return new BillingClientLifecycle(applicationProvider.get(), networkProvider.get());
      default: {
        // The double cast sidesteps the declared types, which are erased at runtime; for kind 1
        // these providers must really yield an AppDatabase and a YoutubeVideoMapper, or this
        // throws ClassCastException.
        AppDatabase database = (AppDatabase) (Object) applicationProvider.get();
        YoutubeVideoMapper youtubeVideoMapper = (YoutubeVideoMapper) (Object) networkProvider.get();
        return new YoutubeRepository(database, youtubeVideoMapper, n0_2.c);
      }
    }
  }

  public final int kind;

  public final Object module;

  public final a_2<Application> applicationProvider;

  public final a_2<d0_2> networkProvider;

  /**
   * Module type fixes kind: DatabaseModule gives 1 (repository), and the AppModule constructor
   * below gives 0 (billing client).
   */
  public BillingProvider(final DatabaseModule module, final a_2<Application> applicationProvider,
      final a_2<d0_2> networkProvider) {
    this.kind = 1;
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }

  public BillingProvider(final AppModule module, final a_2<Application> applicationProvider,
      final a_2<d0_2> networkProvider) {
    this.kind = 0;
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.networkProvider = networkProvider;
  }
}
