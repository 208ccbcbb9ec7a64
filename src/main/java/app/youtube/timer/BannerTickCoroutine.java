/*
 * Writes one countdown tick into the view model's progress value and is launched by
 * BannerProgressTimer.onTick with that tick's remaining milliseconds. For example, 2549 ms
 * remaining becomes progress 50, because the long division truncates before the int cast. Like
 * BannerFinishedCoroutine it never suspends, and invoke and create both copy the captured time and
 * view model into a new instance.
 */
package app.youtube.timer;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixdatec.alarmob.ui.timer.YoutubeTimerViewModel$bannerProgressTimer$2$1$onTick$1", f = "YoutubeTimerViewModel.kt", l = {}, m = "invokeSuspend")
public final class BannerTickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  // Remaining time of the tick this instance reports; it is kept so that create and invoke can
  // pass it on to the copy.
  public final long millisUntilFinished;
  public final YoutubeTimerViewModel viewModel;

  public BannerTickCoroutine(long millisUntilFinished, YoutubeTimerViewModel youtubeTimerViewModel, Continuation<? super BannerTickCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.millisUntilFinished = millisUntilFinished;
    this.viewModel = youtubeTimerViewModel;
  }

  @Override
  public Object invoke(Object scope, Object continuation) {
    return new BannerTickCoroutine(this.millisUntilFinished, this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // One progress step per 50 ms of remaining time
    this.viewModel.progress.setValue((int)(this.millisUntilFinished / 50));
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new BannerTickCoroutine(this.millisUntilFinished, this.viewModel, (Continuation) continuation);
  }
}
