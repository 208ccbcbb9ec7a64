package alarm.video.details;

import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-pressing a row's drag handle starts a manual drag through the adapter's ItemTouchHelper.
 */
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
        q2.a_2.g(calleZoAdapter, "this$0");
        q2.a_2.g(viewHolder, "$this_apply");
        // Masking with 0xff0000 keeps only the drag bits of the movement flags, so a result of
        // zero means no drag direction is allowed for this holder.
        ItemTouchHelper touchHelper = (ItemTouchHelper) calleZoAdapter.touchHelper.getValue();
        String message;
        // Begin dragging the holder only if the callback allows dragging and the holder belongs to its RecyclerView
        if ((touchHelper.m.d(touchHelper.r, viewHolder) & 0xff0000) == 0) {
            message = "Start drag has been called but dragging is not enabled";
        } else {
            if (viewHolder.itemView.getParent() == touchHelper.r) {
                // Any previous velocity tracker is recycled before a new one replaces it, so none
                // carries over between drags.
                VelocityTracker tracker = touchHelper.t;
                if (tracker != null) {
                    tracker.recycle();
                }
                touchHelper.t = VelocityTracker.obtain();
                touchHelper.i = 0.0F;
                touchHelper.h = 0.0F;
                // The value 2 equals ItemTouchHelper.ACTION_STATE_DRAG.
                touchHelper.r(viewHolder, 2);
                return true;
            }
            message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
        }
        Log.e("ItemTouchHelper", message);
        // Both paths return true, so the long click is consumed even when the drag is refused and
        // only logged.
        return true;
    }
}
