/*
 * Creates a new search view model on each get. It pulls the application, the parse use case, the
 * message channel and analytics from four providers, evaluated left to right in that order.
 */
package app.provider;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel;

import javax.inject.Provider;

import app.ui.snackbar.MessageChannel;
import app.youtube.YoutubeParseUseCase;

/**
 * Builds the search screen's view model; kind 3 is the only one the component asks for.
 */
public final class YoutubeSearchViewModelProvider implements Provider<YoutubeSearchViewModel> {
  @Override public YoutubeSearchViewModel get() {
    // Each provider's result is cast to its expected type. A provider wired to the wrong binding
    // throws ClassCastException here rather than at construction.
    return new YoutubeSearchViewModel((Application) applicationProvider.get(), (YoutubeParseUseCase) useCaseProvider.get(),
        (MessageChannel) channelProvider.get(), (FirebaseAnalytics) analyticsProvider.get());
  }

  public final int kind;

  public final Provider applicationProvider;

  public final Provider useCaseProvider;

  public final Provider channelProvider;

  public final Provider analyticsProvider;

  /**
   * The argument order matches the view model's parameter order, so the four providers must be
   * passed as application, use case, channel, then analytics.
   */
  public YoutubeSearchViewModelProvider(final Provider applicationProvider, final Provider useCaseProvider,
      final Provider channelProvider, final Provider analyticsProvider, int kind) {
    this.kind = kind;
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
    this.channelProvider = channelProvider;
    this.analyticsProvider = analyticsProvider;
  }
}
