/*
 * Builds asynchronous render work for ad responses that carry a rendering payload. The two
 * constructors differ only in the request parameter type and set variant to 0 for
 * PrimaryRequestParams or 1 for SecondaryRequestParams, with requestParams holding either one as
 * Object. In both variants canHandle accepts a response only when its renderingConfig and that
 * config's payload are both non-null. buildRequest wraps an AdRenderTask into a FutureValue and
 * attaches a ProxyCompletion to it on the same executor.
 */
package ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.z0_2;

import java.util.concurrent.Executor;

public final class AdSignalProducer implements RenderProducer<RenderedAd> {
  public final Object requestParams;
  public final SignalGenerator signalGenerator;
  public final Context context;
  /**
   * Selects the branch in canHandle and buildRequest; it is set at construction and never changed.
   */
  public final int variant;
  public final ProducerListener listener;
  public final Executor executor;
  public final SignalsSource signalsSource;

  public AdSignalProducer(
      Context context,
      SignalsSource signalsSource,
      SignalGenerator signalGenerator,
      Executor executor,
      SecondaryRequestParams adRequestParams,
      ProducerListener listener) {
    this.variant = 1;
    this.context = context;
    this.signalGenerator = signalGenerator;
    this.requestParams = adRequestParams;
    this.executor = executor;
    this.signalsSource = signalsSource;
    this.listener = listener;
  }

  public AdSignalProducer(
      Context context,
      SignalsSource signalsSource,
      SignalGenerator signalGenerator,
      Executor executor,
      PrimaryRequestParams adRequestParams,
      ProducerListener listener) {
    this.variant = 0;
    this.context = context;
    this.signalGenerator = signalGenerator;
    this.requestParams = adRequestParams;
    this.executor = executor;
    this.signalsSource = signalsSource;
    this.listener = listener;
  }

  @Override
  public final boolean canHandle(final AdRequestContext requestContext, final AdResponseInfo responseInfo) {
    switch (variant) {
      case 0:
        {
          RenderConfig partialG = responseInfo.renderingConfig;
          return (partialG != null && partialG.payload != null);
        }
      default:
        {
          RenderConfig partialG = responseInfo.renderingConfig;
          return (partialG != null && partialG.payload != null);
        }
    }
  }

  @Override
  public final FutureValue buildRequest(final AdRequestContext requestContext, final AdResponseInfo responseInfo) {
    switch (variant) {
      case 0:
        {
          // The same proxy goes into both the render task and the ProxyCompletion attached to the
          // result, linking the task to its completion handling.
          final ListenerProxy proxy = new ListenerProxy();
          final FutureValue waterfallAdRequestObservable =
              g1_2.f(
                  g1_2.d(null),
                  new AdRenderTask<>(this, responseInfo, proxy, requestContext),
                  executor);
          final ProxyCompletion error = new ProxyCompletion(proxy, 0);
          ((z0_2) waterfallAdRequestObservable).g(error, executor);
          return waterfallAdRequestObservable;
        }
      default:
        {
          final ListenerProxy proxy = new ListenerProxy();
          final FutureValue waterfallAdRequestObservable =
              g1_2.f(
                  g1_2.d(null),
                  new AdRenderTask<>(this, responseInfo, proxy, requestContext, null),
                  executor);
          final ProxyCompletion error = new ProxyCompletion(proxy, 1);
          ((z0_2) waterfallAdRequestObservable).g(error, executor);
          return waterfallAdRequestObservable;
        }
    }
  }
}
