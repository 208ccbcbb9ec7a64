package app.youtube.timer;

import android.os.CountDownTimer;

import e.g_2;
import e.n_2;

/**
 * Each callback only launches a coroutine, and the progress value is set inside it.
 */
public final class BannerProgressTimer extends CountDownTimer {
  public final YoutubeTimerViewModel viewModel;

  public BannerProgressTimer(YoutubeTimerViewModel youtubeTimerViewModel, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.viewModel = youtubeTimerViewModel;
  }

  @Override // android.os.CountDownTimer
  public void onFinish() {
    // Finishing sets progress to 0 through BannerFinishedCoroutine.
    n_2.j(g_2.d(this.viewModel), null, null, new BannerFinishedCoroutine(this.viewModel, null), 3, null);
  }

  @Override // android.os.CountDownTimer
  public void onTick(long millisUntilFinished) {
    n_2.j(g_2.d(this.viewModel), null, null, new BannerTickCoroutine(millisUntilFinished, this.viewModel, null), 3, null);
  }
}
