/*
 * Loader strategy that hands rendering to a custom renderer named in the server response. load
 * creates a settable result and a callback holder, then runs the render request on the background
 * executor as a custom-render pipeline stage. It then appends an acknowledgment stage after that
 * stage's future and attaches the result. canLoad accepts a response only when a listener holder
 * exists and the render info names a renderer.
 */
package ads.internal;

import callbacks.RenderCallback;

public final class CustomRenderLoader<AdT> implements AdLoaderStrategy<AdT> {

  public final PipelineFactory requestFactory;
  public final CustomRenderer<AdT> renderer;
  public final RenderListenerHolder listenerHolder;
  public final BackgroundExecutor executor;

  @Override
  public final PendingResult<AdT> load(LoadRequest request, ServerResponse info) {
    // This settable result is attached to the pipeline at the end; the RenderCallback also
    // receives it.
    SettableResult result = new SettableResult<>();
    RenderCallbackHolder callbackHolder = new RenderCallbackHolder(2);
    RenderCallback callback = new RenderCallback(this, result, request, info, callbackHolder);
    // The callback is stored while holding the holder's monitor, before the holder is handed to
    // the render request.
    synchronized (callbackHolder) {
      callbackHolder.callback = callback;
    }
    RenderInfo renderInfo = info.renderInfo;
    // The render request carries the holder together with the response's render data and renderer
    // name.
    RenderRequest rendererArgs = new RenderRequest(callbackHolder, renderInfo.renderData, renderInfo.rendererName);
    PipelineStarter builder = requestFactory.start(com.google.android.gms.internal.ads.h0_2.CUSTOM_RENDER_SYN);
    BoundCallback boundCallback = new BoundCallback<>(this, rendererArgs);
    BackgroundExecutor backgroundExecutor = this.executor;
    PipelineStage pipeline = builder.withTask(new TaskWrapper(boundCallback), backgroundExecutor);
    com.google.android.gms.internal.ads.h0_2 ackStage = com.google.android.gms.internal.ads.h0_2.CUSTOM_RENDER_ACK;
    StageFuture stageFuture = pipeline.getStageFuture();
    // The returned future comes from the pipeline after the ack stage is appended to the render
    // stage's future and the settable result is attached.
    return ((PipelineBuilder) pipeline.nextBuilder).append(ackStage, stageFuture).attach(result).toFuture();
  }

  @Override
  public final boolean canLoad(LoadRequest request, ServerResponse info) {
    // Returns false when the listener holder is null, the response has no render info, or the
    // render info has no renderer name.
    return listenerHolder != null && info.renderInfo != null && info.renderInfo.rendererName != null;
  }

  public CustomRenderLoader(PipelineFactory requestFactory, BackgroundExecutor executor,
      RenderListenerHolder listenerHolder, CustomRenderer<AdT> renderer) {
    this.requestFactory = requestFactory;
    this.executor = executor;
    this.listenerHolder = listenerHolder;
    this.renderer = renderer;
  }
}
