/*
 * Compares the old and new timer lists for DiffUtil, so the adapter is told only which rows were
 * inserted, removed or moved.
 */
package app.timer.list;

import androidx.recyclerview.widget.DiffUtil;

import com.ixdatec.alarmob.model.Timer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimerDiffCallback
extends DiffUtil.Callback {
    public final List<Timer> newList;
    public final List<Timer> oldList;

    public TimerDiffCallback(List<Timer> oldList, List<Timer> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both identity and contents use equals, so a timer whose fields change counts as a
        // different item. The diff then reports a removal and an insertion, not a change.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
