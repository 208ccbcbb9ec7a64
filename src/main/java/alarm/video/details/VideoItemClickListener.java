/*
 * Forwards a tap on a video row to the adapter's listener. Type 0 (the whole row) calls
 * onVideoClicked, and any other type (the set-as-next button) calls onVideoSelected.
 */
package alarm.video.details;

import android.view.View;

import app.youtube.ui.VideoActionListener;

import com.ixdatec.alarmob.model.Video;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemClickListener implements View.OnClickListener {
    public final CalleZoAdapter adapter;
    public final CalleZoAdapter.CalleZoViewHolder holder;
    private final int type;

    public VideoItemClickListener(CalleZoAdapter.CalleZoViewHolder calleZoViewHolder, CalleZoAdapter calleZoAdapter, int type) {
        this.type = type;
        this.holder = calleZoViewHolder;
        this.adapter = calleZoAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CalleZoAdapter.CalleZoViewHolder calleZoViewHolder = this.holder;
                CalleZoAdapter calleZoAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(calleZoViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(calleZoAdapter, "this$1");
                // The item is read at tap time, so a recycled holder reports the video it shows
                // now. A null item or a null listener ends the tap without any call.
                Video video = (Video) calleZoViewHolder.item;
                if(video != null) {
                    VideoActionListener listener = calleZoAdapter.listener;
                    if(listener != null) {
                        listener.onVideoClicked(video);
                        return;
                    }
                }
                return;
            }
            default: {
                CalleZoAdapter.CalleZoViewHolder calleZoViewHolder = this.holder;
                CalleZoAdapter calleZoAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(calleZoViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(calleZoAdapter, "this$1");
                Video video = (Video) calleZoViewHolder.item;
                if(video != null) {
                    // Selection uses the same listener object as plain clicks, since the adapter's
                    // field is typed as VideoSelectionListener.
                    VideoSelectionListener listener = calleZoAdapter.listener;
                    if(listener != null) {
                        listener.onVideoSelected(video);
                        return;
                    }
                }
                return;
            }
        }
    }
}
