/*
 * Drives the banner's progress bar from an Android countdown. Each tick and the final callback
 * launch a short coroutine in the view model's scope, and that coroutine writes the view model's
 * progress value. Ticks write the remaining time, and the finish writes zero.
 */
package app.youtube.timer;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BannerProgressTimer extends CountDownTimer {
  public final YoutubeTimerViewModel viewModel;

  public BannerProgressTimer(YoutubeTimerViewModel youtubeTimerViewModel, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.viewModel = youtubeTimerViewModel;
  }

  @Override // android.os.CountDownTimer
  public void onFinish() {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerFinishedCoroutine(this.viewModel, null));
  }

  @Override // android.os.CountDownTimer
  public void onTick(long millisUntilFinished) {
    // A new coroutine is launched for each tick and captures that tick's remaining milliseconds.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerTickCoroutine(millisUntilFinished, this.viewModel, null));
  }
}
