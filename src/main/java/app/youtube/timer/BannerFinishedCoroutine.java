/*
 * Resets the view model's banner progress to zero once the banner countdown ends.
 * BannerProgressTimer.onFinish launches it in the view model scope. The body has no suspension
 * point, so each run finishes within a single invokeSuspend call.
 */
package app.youtube.timer;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixdatec.alarmob.ui.timer.YoutubeTimerViewModel$bannerProgressTimer$2$1$onFinish$1", f = "YoutubeTimerViewModel.kt", l = {}, m = "invokeSuspend")
public final class BannerFinishedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final YoutubeTimerViewModel viewModel;

  public BannerFinishedCoroutine(YoutubeTimerViewModel youtubeTimerViewModel, Continuation<? super BannerFinishedCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.viewModel = youtubeTimerViewModel;
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    // Builds a fresh instance tied to the given continuation and runs it at once, so no state
    // carries over between launches.
    return new BannerFinishedCoroutine(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    this.viewModel.progress.setValue(0);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    // Copies only the view model reference into the new instance; the first argument is not used.
    return (Continuation<Unit>) (Continuation) new BannerFinishedCoroutine(this.viewModel, (Continuation) continuation);
  }
}
