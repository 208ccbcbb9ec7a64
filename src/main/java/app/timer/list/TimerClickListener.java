/*
 * Handles taps on a row of the timer history list and reports the row's current timer to the
 * adapter's listener. Mode 0 reports a click on the timer, and any other mode reports a delete
 * request. It reads the timer from the view holder at click time, so a recycled holder reports
 * whatever it shows now. Nothing happens while the holder has no item or the adapter has no
 * listener.
 */
package app.timer.list;

import android.view.View;

import com.ixdatec.alarmob.model.Timer;

import kotlin.jvm.internal.Intrinsics;

import base.BaseViewHolder;

public final class TimerClickListener implements View.OnClickListener {
    // 0: click on the whole item, otherwise: click on the delete button
    public final int mode;
    public final TimerHistoryAdapter.HistoryViewHolder viewHolder;
    public final TimerHistoryAdapter owner;

    public TimerClickListener(TimerHistoryAdapter.HistoryViewHolder historyViewHolder, TimerHistoryAdapter timerHistoryAdapter, int mode) {
        this.mode = mode;
        this.viewHolder = historyViewHolder;
        this.owner = timerHistoryAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 falls through the empty case to the click code after the switch. Every other
        // value, including the 1 used for the delete button, takes default.
        switch (this.mode) {
            default: {
                BaseViewHolder holder = this.viewHolder;
                TimerHistoryAdapter adapter = this.owner;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                Timer timer = (Timer)holder.item;
                if (timer == null) return;
                TimerActionListener timerActionListener = adapter.listener;
                if (timerActionListener == null) return;
                timerActionListener.onDelete(timer);
                return;
            }
            case 0: 
        }
        BaseViewHolder holder = this.viewHolder;
        TimerHistoryAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        Timer timer = (Timer)holder.item;
        if (timer == null) return;
        TimerActionListener timerActionListener = adapter.listener;
        if (timerActionListener == null) return;
        timerActionListener.onClicked(timer);
    }
}
