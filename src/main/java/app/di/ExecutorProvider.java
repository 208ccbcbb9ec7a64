package app.di;

import kotlinx.coroutines.ExecutorsKt;
import javax.inject.Provider;
import modules.AppModule;
import app.db.migration.DatabaseModule;
import time.SnackbarMessageChannel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider implements Provider {


  // kind 0 provides the message channel, any other kind a dispatcher backed by three threads
  @Override public Object get() {
    switch (kind) {
      case 0:
        return new SnackbarMessageChannel();
      default: {
        // Every call creates a separate three-thread pool rather than sharing one.
        ExecutorService service = Executors.newFixedThreadPool(3);
        return ExecutorsKt.from(service);
      }
    }
  }

  public final int kind;

  public final Object module;

  /**
   * Module type fixes kind: DatabaseModule gives 1 (dispatcher), AppModule gives 0 (message channel).
   */
  public ExecutorProvider(final DatabaseModule module) {
    this.kind = 1;
    this.module = module;
  }

  public ExecutorProvider(final AppModule module) {
    this.kind = 0;
    this.module = module;
  }
}
