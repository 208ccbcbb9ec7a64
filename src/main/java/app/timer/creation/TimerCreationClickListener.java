/*
 * Handles taps on the fragment's two buttons. The video button starts the search screen through
 * the fragment's result launcher, and the start button launches the view model's create-timer
 * coroutine in its scope.
 */
package app.timer.creation;

import android.content.Intent;
import android.view.View;

import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class serves both buttons: kind 0 opens the video search screen, and any other
 * value starts timer creation through the view model.
 */
public final class TimerCreationClickListener implements View.OnClickListener {
    public final int kind;
    public final TimerCreationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TimerCreationFragment fragment = this.fragment;
                // The launcher was registered when the fragment was built, so the picked video
                // comes back to the handler given there, not to this listener.
                fragment.youtubeSearchLauncher.launch(new Intent(fragment.getActivity(), YoutubeSearchActivity.class));
                return;
            }
            default: {
                TimerCreationViewModel viewModel = this.fragment.viewModel;
                // The new timer id reaches the fragment later, through the observer of the view
                // model's timer-created event.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CreateTimerCoroutine(viewModel).invoke(continuation));
                return;
            }
        }
    }

    public TimerCreationClickListener(TimerCreationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
