/*
 * Starts dragging one row when its drag handle is long-pressed, using the adapter's shared touch
 * helper.
 */
package alarm.video.details;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DragStartListener implements View.OnLongClickListener {
    public final CalleZoAdapter adapter;
    public final CalleZoAdapter.CalleZoViewHolder holder;

    public DragStartListener(CalleZoAdapter calleZoAdapter, CalleZoAdapter.CalleZoViewHolder calleZoViewHolder) {
        this.adapter = calleZoAdapter;
        this.holder = calleZoViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        CalleZoAdapter calleZoAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(calleZoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
        // getValue creates the ItemTouchHelper on its first call and returns that same helper for
        // every later row.
        ItemTouchHelper touchHelper = (ItemTouchHelper) calleZoAdapter.touchHelper.getValue();
        touchHelper.startDrag(viewHolder);
        // The long click is consumed even when the drag is refused.
        return true;
    }
}
