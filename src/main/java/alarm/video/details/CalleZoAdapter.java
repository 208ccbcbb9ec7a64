/*
 * Shows an alarm's videos as a paged list that can be reordered, each row showing a YouTube
 * video's title, author and rounded thumbnail. A full bind goes through onBindViewHolder to the
 * holder's onBind. A "bind_next_chip" payload takes a shorter path that refreshes only the
 * next-video chip and the set-as-next button. Those two views read the adapter's shared
 * nextVideoId and sequential fields, so callers must set the fields before they notify rows. Row
 * taps, set-as-next taps and drag moves all go out through one optional listener, and a long press
 * on the drag handle starts a drag through the lazily built touch helper.
 */
package alarm.video.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingDataAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Video;
import com.ixdatec.alarmob.model.YoutubeVideo;

import ads.internal.HolderAlarmVideoBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Paged list of an alarm's videos. Each row shows either a next-video chip or a set-as-next
 * button, depending on sequential and nextVideoId, and the drag handle reorders rows.
 */
public final class CalleZoAdapter extends PagingDataAdapter {
    /**
     * Rows are the same item when both are YouTube videos with equal video ids, so an edited video
     * keeps its row and is only rebound. Any other pair must be equal as whole objects.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback(){
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Contents match only when the two videos are equal as objects, and a mismatch makes a
            // row that kept its identity rebind.
            Video oldVideo = (Video) oldItem;
            Video newVideo = (Video) newItem;
            Intrinsics.checkNotNullParameter(oldVideo, "oldItem");
            Intrinsics.checkNotNullParameter(newVideo, "newItem");
            return Intrinsics.areEqual(oldVideo, newVideo);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            Object oldVideo = (Video) oldItem;
            Object newVideo = (Video) newItem;
            Intrinsics.checkNotNullParameter(oldVideo, "oldItem");
            Intrinsics.checkNotNullParameter(newVideo, "newItem");
            // For example, two YoutubeVideo objects with the same id but different titles are the
            // same item with changed contents, so that row rebinds in place.
            if ((oldVideo instanceof YoutubeVideo) && (newVideo instanceof YoutubeVideo)) {
                oldVideo = ((Video) oldVideo).getVideoId();
                newVideo = ((Video) newVideo).getVideoId();
            }
            return Intrinsics.areEqual(oldVideo, newVideo);
        }
    };
    /**
     * Optional receiver of row clicks, set-as-next taps and drag moves. The no-argument
     * constructor leaves it null, and then all three are dropped.
     */
    public final VideoSelectionListener listener;
    /**
     * Id of the video chosen to play next, or null, in which case the row at position 0 counts as
     * next. VideoDetailsObserver sets it from the alarm.
     */
    public String nextVideoId;
    /**
     * Built on the first getValue, so the ItemTouchHelper exists only once something asks for it,
     * such as a long press on a drag handle.
     */
    public final Lazy touchHelper;
    /**
     * True when the alarm plays its videos in order. While it is false, neither the next chip nor
     * the set-as-next button shows on any row.
     */
    public boolean sequential;

    public CalleZoAdapter() {
        this(null);
    }

    public CalleZoAdapter(VideoSelectionListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;

        final class TouchHelperInitializer extends Lambda implements Function0 {
            TouchHelperInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // 3: drag up and down, no swipe
                return new ItemTouchHelper(new VideoMoveCallback(CalleZoAdapter.this, 3));
            }
        }
        // Kotlin's lazy is synchronized by default, so even concurrent first reads share one
        // helper.
        this.touchHelper = LazyKt.lazy(new TouchHelperInitializer());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (CalleZoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem also tells the paging adapter which position was reached, which can trigger
        // loading more pages. It may return null for a placeholder, and onBind changes nothing for
        // an item that is not a YoutubeVideo.
        holder.bind(getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it, and its root must be a MaterialCardView
        // because it is cast to one for the binding.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_alarm_video, parent, false);

        // id always holds the id being looked up, so the exception names the first view that is
        // missing.
        int id = R.id.author;
        MaterialTextView author = (MaterialTextView) inflate.findViewById(R.id.author);
        if(author != null) {
            id = R.id.btn_set_as_next_video;
            AppCompatImageButton btnSetAsNextVideo = (AppCompatImageButton) inflate.findViewById(R.id.btn_set_as_next_video);
            if(btnSetAsNextVideo != null) {
                id = R.id.drag_handle;
                final AppCompatImageButton dragHandle = (AppCompatImageButton) inflate.findViewById(R.id.drag_handle);
                if(dragHandle != null) {
                    id = R.id.image;
                    AppCompatImageView image = (AppCompatImageView) inflate.findViewById(R.id.image);
                    if(image != null) {
                        id = R.id.image_card;
                        MaterialCardView imageCard = (MaterialCardView) inflate.findViewById(R.id.image_card);
                        if(imageCard != null) {
                            id = R.id.next_chip;
                            Chip nextChip = (Chip) inflate.findViewById(R.id.next_chip);
                            if(nextChip != null) {
                                id = R.id.title;
                                MaterialTextView title = (MaterialTextView) inflate.findViewById(R.id.title);
                                if(title != null) {
                                    final HolderAlarmVideoBinding binding = new HolderAlarmVideoBinding((MaterialCardView) inflate, author, btnSetAsNextVideo, dragHandle, image, imageCard, nextChip, title);
                                    final CalleZoViewHolder holder = new CalleZoViewHolder(binding);

                                    // Only a long press on the handle starts a drag, so a plain
                                    // tap on the row stays a click.
                                    dragHandle.setOnLongClickListener(new DragStartListener(this, holder));

                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of id makes the message
        // point at that view.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CalleZoViewHolder holder = (CalleZoViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Only the first payload is checked. When it is "bind_next_chip", the row skips the title,
        // author and thumbnail work and refreshes just the chip and button. An empty list or any
        // other payload falls back to a full bind through super.
        if (payloads.isEmpty() || !Intrinsics.areEqual(payloads.get(0), "bind_next_chip")) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.updateNextChip();
        }
    }

    /**
     * Holds one row's views. As an inner class it reads the adapter's listener, nextVideoId and
     * sequential directly.
     */
    public final class CalleZoViewHolder extends BaseViewHolder {
        private final HolderAlarmVideoBinding binding;

        public CalleZoViewHolder(HolderAlarmVideoBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullExpressionValue(super.itemView, "binding.root");
            this.binding = binding;
            // A tap on the whole row reports a click (type 0), and a tap on the set-as-next button
            // reports a selection (type 1). Both read the holder's item when tapped, not when the
            // holder is created.
            itemView.setOnClickListener(new VideoItemClickListener(this, CalleZoAdapter.this, 0));
            binding.btnSetAsNextVideo.setOnClickListener(new VideoItemClickListener(this, CalleZoAdapter.this, 1));
        }

        @Override
        public void onBind(Object obj) {
            Video video = (Video) obj;
            HolderAlarmVideoBinding binding = this.binding;
            YoutubeVideo youtubeVideo = (YoutubeVideo) (video instanceof YoutubeVideo ? video : null);
            if(youtubeVideo != null) {
                binding.title.setText(youtubeVideo.getTitle());
                binding.author.setText(youtubeVideo.getAuthor());
                // Center crop runs before rounding so the 24 px radius cuts the corners of the
                // cropped image. A failed load shows the video_error drawable instead.
                RequestBuilder request = Glide.with(this.itemView)
                        .load(youtubeVideo.getThumbnail())
                        .error(R.drawable.video_error)
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(24)));
                request.into(binding.image);
                // The chip is refreshed after every full bind so it matches the current
                // nextVideoId and sequential.
                updateNextChip();
            }
        }

        public final void updateNextChip() {
            // Reads the holder's item field. When that is not a YoutubeVideo, including null, both
            // views keep their current state.
            YoutubeVideo youtubeVideo = (YoutubeVideo) (item instanceof YoutubeVideo ? item : null);
            if(youtubeVideo != null) {
                String videoId = youtubeVideo.getVideoId();

                // Both fields are read at call time, so a refresh after the observer changes them
                // shows the new state.
                boolean sequential = CalleZoAdapter.this.sequential;
                String nextVideoId = CalleZoAdapter.this.nextVideoId;

                // Without a chosen next video, the first item is the next one
                boolean isNext = (nextVideoId != null) ? Intrinsics.areEqual(nextVideoId, videoId) : (getAbsoluteAdapterPosition() == 0);

                // Example: with nextVideoId null and sequential true, the row at position 0 shows
                // the chip and every other row shows the button. With nextVideoId set to a video's
                // id, that row gets the chip wherever it sits. A holder without an adapter
                // position gets -1, so it can count as next only by id.
                View nextChip = binding.nextChip;
                Intrinsics.checkNotNullExpressionValue(nextChip, "binding.nextChip");
                // The chip shows only on the next video while the adapter's sequential field is true.
                nextChip.setVisibility(isNext && sequential ? View.VISIBLE : View.GONE);

                View btnSetAsNextVideo = binding.btnSetAsNextVideo;
                Intrinsics.checkNotNullExpressionValue(btnSetAsNextVideo, "binding.btnSetAsNextVideo");
                // The button is the chip's complement: it shows on every other row while sequential
                // is true. When sequential is false, both stay hidden.
                btnSetAsNextVideo.setVisibility(!isNext && sequential ? View.VISIBLE : View.GONE);
            }
        }
    }
}
