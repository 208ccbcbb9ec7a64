package app.timer.creation;

import android.content.Intent;
import android.view.View;

import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import e.g_2;
import e.n_2;

/**
 * One listener class serves both buttons: $kind 0 opens the video search screen, and any other
 * value starts timer creation through the view model.
 */
public final class TimerCreationClickListener implements View.OnClickListener {
    public final int $kind;
    public final TimerCreationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch ($kind) {
            case 0: {
                TimerCreationFragment fragment = this.fragment;
                fragment.youtubeSearchLauncher.a(new Intent(fragment.k(), YoutubeSearchActivity.class), null);
                return;
            }
            default: {
                TimerCreationViewModel viewModel = this.fragment.viewModel;
                n_2.j(g_2.d(viewModel), null, null, new CreateTimerJob(viewModel, null), 3, null);
                return;
            }
        }
    }

    public TimerCreationClickListener(TimerCreationFragment fragment, int kind) {
        this.$kind = kind;
        this.fragment = fragment;
    }
}
