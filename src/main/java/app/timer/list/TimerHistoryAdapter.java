/*
 * Shows timers in a RecyclerView. Each row shows the first video's title and thumbnail and the
 * time range the timer covers. The adapter owns the timers list; TimerListObserver replaces its
 * contents and dispatches the matching row updates, and getItemCount and onBindViewHolder read it
 * directly. Each view holder wires its row and its delete button to TimerClickListener, which
 * forwards to the listener given at construction.
 */
package app.timer.list;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.HolderTimerHistoryBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Timer;
import com.ixdatec.alarmob.model.YoutubeVideo;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import base.BaseViewHolder;

public final class TimerHistoryAdapter
extends RecyclerView.Adapter {
    /**
     * Receives click and delete actions. It is null with the no-argument constructor, and then
     * taps do nothing.
     */
    public final TimerActionListener listener;
    /**
     * Changed in place by TimerListObserver, which must notify the adapter after each change,
     * since nothing in this class does.
     */
    public final ArrayList<Timer> timers;

    public TimerHistoryAdapter() {
        this.listener = null;
        this.timers = new ArrayList<>();
    }

    public TimerHistoryAdapter(TimerActionListener timerActionListener) {
        this.listener = timerActionListener;
        this.timers = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (HistoryViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.timers.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.holder_timer_history, viewGroup, false);
        // missingId always holds the id being looked up, so the exception below names the first
        // view absent from the layout. For example, a layout without video_name fails with that id
        // after btn_delete and from were found.
        int missingId = R.id.btn_delete;
        AppCompatImageButton btnDelete = (AppCompatImageButton)view.findViewById(R.id.btn_delete);
        if (btnDelete != null) {
            missingId = R.id.from;
            MaterialTextView fromText = (MaterialTextView)view.findViewById(R.id.from);
            if (fromText != null) {
                missingId = R.id.video_name;
                MaterialTextView videoName = (MaterialTextView)view.findViewById(R.id.video_name);
                if (videoName != null) {
                    missingId = R.id.video_thumbnail;
                    AppCompatImageView videoThumbnail = (AppCompatImageView)view.findViewById(R.id.video_thumbnail);
                    if (videoThumbnail != null) {
                        HolderTimerHistoryBinding holderBinding = new HolderTimerHistoryBinding((ConstraintLayout)view, btnDelete, fromText, videoName, videoThumbnail);
                        return new HistoryViewHolder(holderBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the layout must contain all four ids.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.timers.size();
    }

    /**
     * An inner class, so each holder can hand its adapter to TimerClickListener through
     * TimerHistoryAdapter.this.
     */
    public final class HistoryViewHolder
    extends BaseViewHolder {
        public final HolderTimerHistoryBinding binding;

        public HistoryViewHolder(HolderTimerHistoryBinding binding) {
            super(binding.root);
            ConstraintLayout constraintLayout = binding.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
            this.binding = binding;
            // Listeners are set once per holder, not once per bind, and read the holder's item
            // when the tap happens.
            binding.root.setOnClickListener(new TimerClickListener(this, TimerHistoryAdapter.this, 0));
            binding.btnDelete.setOnClickListener(new TimerClickListener(this, TimerHistoryAdapter.this, 1));
        }

        @Override
        public void onBind(Object object) {
            Timer data = (Timer)object;
            HolderTimerHistoryBinding holderBinding = this.binding;
            // Only the first video is shown. If the list is empty or its first entry is not a
            // YoutubeVideo, the title is cleared and the thumbnail load gets a null model.
            Object firstVideo = CollectionsKt.firstOrNull(data.getVideos());
            YoutubeVideo youtubeVideo = firstVideo instanceof YoutubeVideo ? (YoutubeVideo)firstVideo : null;
            holderBinding.videoName.setText(youtubeVideo == null ? null : youtubeVideo.getTitle());
            // Formats start and until as one range string with abbreviated time, in the device's
            // locale.
            holderBinding.from
                    .setText(DateUtils.formatDateRange(this.binding.root.getContext(),
                    data.getStart().toEpochMilli(), data.getUntil().toEpochMilli(), DateUtils.FORMAT_ABBREV_TIME));
            // CenterCrop runs before RoundedCorners(24), so the cropped image gets the 24-pixel
            // corner radius. A failed load shows video_error.
            Glide.with(this.itemView).load(youtubeVideo != null ? youtubeVideo.getThumbnail() : null).error(R.drawable.video_error)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(24))).into(this.binding.videoThumbnail);
        }
    }
}
