/*
 * Loads view ads by building a fresh component for each request. loadAd fills the shared request
 * builder with the page info and extras, then builds a request module. It passes that module, with
 * the stored requester, callbacks, manager, listener and container, to a new view ad component
 * builder. Finally it starts that component's loader and returns its pending result.
 */
package ads.internal;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Objects;

public final class ViewAdLoader extends AdLoaderBase<ViewAd> {

  public final AdsComponent component;

  public final RequestModule.Builder requestBuilder;

  public final AdCallbacks callbacks;

  public final AdRequester adRequester;

  public final AdManagerBase signalProvider;

  public final ListenerModule listener;

  public final ViewGroup container;

  @Override
  public final PendingResult<ViewAd> loadAd(AdRequestParams pageInfo, Bundle s) {
    ViewAdComponentBuilder builder = component.newViewAdBuilder();
    RequestModule.Builder requestBuilder = this.requestBuilder;
    // This builder field is shared and overwritten on every call; build() right after picks up
    // this call's values.
    requestBuilder.requestParams = pageInfo;
    requestBuilder.extras = s;
    RequestModule adRequest = requestBuilder.build();
    Objects.requireNonNull(builder);
    builder.requestModule = adRequest;
    AdRequester adRequester = this.adRequester;
    // The requester, callbacks and manager are checked here, so a null one fails before any load
    // starts; listener and container are wrapped without a check.
    Objects.requireNonNull(adRequester);
    builder.adRequester = adRequester;
    AdCallbacks callbacks = this.callbacks;
    Objects.requireNonNull(callbacks);
    builder.callbacks = callbacks;
    AdManagerBase signalProvider = this.signalProvider;
    Objects.requireNonNull(signalProvider);
    builder.adManager = signalProvider;
    builder.listenerBinding = new ListenerBinding(listener);
    builder.containerBinding = new ContainerBinding(container);
    // The pending result comes from the loader of the component built for this call only.
    return builder.build().getAdLoader().load();
  }

  public ViewAdLoader(AdsComponent component, RequestModule.Builder requestBuilder, AdCallbacks callbacks,
      AdRequester adRequester, AdManagerBase signalProvider, ListenerModule listener, ViewGroup container) {
    this.component = component;
    this.requestBuilder = requestBuilder;
    this.callbacks = callbacks;
    this.adRequester = adRequester;
    this.signalProvider = signalProvider;
    this.listener = listener;
    this.container = container;
  }
}
