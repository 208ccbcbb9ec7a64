/*
 * Reports each drag step of a row to the adapter's listener as a move from one adapter position to
 * another.
 */
package alarm.video.details;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.youtube.ui.VideoActionListener;

import com.ixdatec.alarmob.model.Video;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Drag-only callback. Swipe directions are 0, so rows cannot be swiped away, and onSwiped does nothing.
 */
public final class VideoMoveCallback extends ItemTouchHelper.SimpleCallback {
    private final CalleZoAdapter adapter;

    public VideoMoveCallback(CalleZoAdapter calleZoAdapter, int dragDirs) {
        super(dragDirs, 0);
        this.adapter = calleZoAdapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Positions are read from the holders at the time of the call. For example, dragging row 2
        // over row 3 reports the dragged video with 2 and 3.
        int fromPosition = viewHolder.getAbsoluteAdapterPosition();
        int toPosition = target.getAbsoluteAdapterPosition();
        Video video = (Video) ((CalleZoAdapter.CalleZoViewHolder) viewHolder).item;
        // A holder without an item throws NullPointerException with this message instead of
        // reporting the move.
        Objects.requireNonNull(video, "video model not found.");
        VideoActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onVideoAction(video, fromPosition, toPosition);
        }
        // true tells ItemTouchHelper the move took place even when there is no listener. Nothing
        // here changes the adapter's own list.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
