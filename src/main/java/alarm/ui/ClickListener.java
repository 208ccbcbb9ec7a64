/*
 * Handles the two buttons of the alarm-creation screen. One opens the YouTube search activity
 * through the fragment's result launcher; the other asks the view model to create the alarm. Both
 * read their state from the owning fragment at click time.
 */
package alarm.ui;

import android.content.Intent;
import android.view.View;

import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 opens the YouTube search screen; any other value starts alarm creation in the view
 * model.
 */
public final class ClickListener implements View.OnClickListener
{
    public final int kind;
    public final AlarmCreationFragment owner;

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                // Launching through videoPickLauncher rather than startActivity lets the chosen
                // video come back as an activity result; the null argument passes no launch
                // options.
                alarmCreationFragment.videoPickLauncher.launch(new Intent(alarmCreationFragment.getContext(), YoutubeSearchActivity.class), null);
                return;
            }

            default:
            {
                AlarmCreationFragment alarmCreationFragment = owner;
                Intrinsics.checkNotNullParameter(alarmCreationFragment, "this$0");
                AlarmCreationViewModel alarmCreationViewModel = alarmCreationFragment.viewModel;
                if(alarmCreationViewModel == null)
                {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                // As with the other listeners, the fragment's viewModel must be assigned before
                // the click, or the check above throws.
                alarmCreationViewModel.create();
                return;
            }
        }
    }

    public ClickListener(AlarmCreationFragment owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

}
