/*
 * One Provider class serves two context-derived objects, and the kind given at construction fixes
 * which one get() returns; the module is stored but not read here.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;
import modules.AppModule;

public final class AnalyticsProvider implements Provider {


  // kind 0 provides Firebase Analytics, any other kind the application context
  @Override public Object get() {
    switch (kind) {
      case 0:
        return FirebaseAnalytics.getInstance(contextProvider.get());
      default: {
        // For any nonzero kind, contextProvider must yield an Application, or this cast throws
        // ClassCastException.
        Application application = (Application) contextProvider.get();
        return application.getApplicationContext();
      }
    }
  }

  public final int kind;

  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * contextProvider is a raw Provider, so its element type is not checked when it is stored in the
   * typed field.
   */
  public AnalyticsProvider(AppModule module, final Provider contextProvider, int kind) {
    this.kind = kind;
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
