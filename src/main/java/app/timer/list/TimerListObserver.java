/*
 * Handles the three TimerListViewModel streams for TimerListFragment, chosen by kind. Kind 0 shows
 * the list or the introduction and applies new timers to the adapter. Kind 1 opens the timer
 * creation dialog for a clicked timer, and kind 2 asks to confirm deleting a timer. The fragment
 * creates one instance per stream in onViewCreated. The list branch reads the fragment's binding
 * and adapter, so onCreateView must have run first.
 */
package app.timer.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import alarm.adapter.DeleteConfirmListener;

import app.timer.creation.TimerCreationFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Timer;

import databinding.FragmentTimerListBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TimerListObserver implements Observer {
    /**
     * 0 for the timers list, 1 for a clicked timer, 2 for a deleted timer. Any kind other than 0
     * or 1 takes the delete branch after the switch.
     */
    public final int kind;
    public final TimerListFragment owner;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                TimerListFragment timerListFragment = this.owner;
                List timers = (List)value;
                Intrinsics.checkNotNullParameter(timerListFragment, "this$0");
                FragmentTimerListBinding binding = timerListFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Group listGroup = binding.listGroup;
                Intrinsics.checkNotNullExpressionValue(listGroup, "binding.listGroup");
                // Exactly one group is visible. An empty list hides the list group and shows the
                // introduction group.
                boolean empty = timers.isEmpty();
                listGroup.setVisibility(empty ? View.GONE : View.VISIBLE);
                FragmentTimerListBinding binding2 = timerListFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Group introductionGroup = binding2.introductionGroup;
                Intrinsics.checkNotNullExpressionValue(introductionGroup, "binding.introductionGroup");
                introductionGroup.setVisibility(timers.isEmpty() ? View.VISIBLE : View.GONE);
                TimerHistoryAdapter timerHistoryAdapter = (TimerHistoryAdapter)timerListFragment.adapterLazy.getValue();
                Objects.requireNonNull(timerHistoryAdapter);
                // oldTimers is the adapter's own list, so the diff must be computed before that
                // list is cleared and refilled; afterwards the old contents are gone.
                ArrayList<Timer> oldTimers = timerHistoryAdapter.timers;
                // detectMoves is true, so a timer that only changed position is reported as a
                // move.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TimerDiffCallback(oldTimers, timers), true);
                timerHistoryAdapter.timers.clear();
                timerHistoryAdapter.timers.addAll(timers);
                // Updates are dispatched after the list holds the new contents, so rows that get
                // rebound read the new timers.
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(timerHistoryAdapter));
                return;
            }
            case 1: {
                Fragment fragment = this.owner;
                Timer timer = (Timer)value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Ignores events that arrive while the fragment is not added, when
                // getChildFragmentManager would throw.
                if (!fragment.isAdded()) {
                    return;
                }
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                Intrinsics.checkNotNullExpressionValue(timer, "it");
                String tag = "timer_creation_dialog";
                // A dialog already showing under the tag is removed in its own transaction before
                // the new one is shown under the same tag, so two creation dialogs do not pile up.
                Fragment existing = fragmentManager.findFragmentByTag(tag);
                if (existing != null && existing.isAdded()) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(existing);
                    transaction.commit();
                }
                TimerCreationFragment dialog = new TimerCreationFragment();
                Bundle bundle = new Bundle();
                // The videos are copied into a new ArrayList because putParcelableArrayList needs
                // one.
                bundle.putParcelableArrayList("video", new ArrayList<>(timer.getVideos()));
                // The duration in whole seconds is split into hour, minute and second, so 3725 s
                // gives 1, 2 and 5. The % 24 drops whole days, so 90061 s (25 h 1 min 1 s) gives
                // hour 1, minute 1 and second 1.
                long duration = timer.getUntil().getEpochSecond() - timer.getStart().getEpochSecond();
                bundle.putInt("hour", (int)(duration / 3600 % 24));
                bundle.putInt("minute", (int)(duration / 60 % 60));
                bundle.putInt("second", (int)(duration % 60));
                dialog.setArguments(bundle);
                dialog.show(fragmentManager, tag);
                return;
            }
        }
        TimerListFragment fragment = this.owner;
        Timer timer = (Timer)value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        long id = timer.getId();
        // A fragment that is not attached has no context, so the delete dialog is not shown.
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.title_delete_timer);
        builder.setMessage(R.string.txt_delete_timer);
        // Only the timer's id is captured. The confirm listener receives the fragment and that id.
        builder.setPositiveButton(R.string.btn_delete, new DeleteConfirmListener(fragment, id));
        // Cancel has no listener, so the button only closes the dialog.
        builder.setNegativeButton(R.string.btn_cancel, null);
        builder.show();
    }

    public TimerListObserver(TimerListFragment timerListFragment, int kind) {
        this.kind = kind;
        this.owner = timerListFragment;
    }
}
