package alarm.video.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import b1.j1_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.Video;
import com.ixdatec.alarmob.model.YoutubeVideo;

import ads.internal.YoutubeSearchBinding;

import e.n_2;

import ui.BaseViewHolder;

import y2.t_2;

import java.util.List;

/**
 * Paged list of an alarm's videos. Each row shows either a next-video chip or a set-as-next
 * button, depending on shuffle and nextVideoId, and the drag handle reorders rows.
 */
public final class CalleZoAdapter extends j1_2 {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback(){
        @Override
        public boolean a(Object oldItem, Object newItem) {
            Video video = (Video) oldItem;
            Video video2 = (Video) newItem;
            q2.a_2.g(video, "oldItem");
            q2.a_2.g(video2, "newItem");
            return q2.a_2.c(video, video2);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            Object oldVideo = (Video) oldItem;
            Object newVideo = (Video) newItem;
            q2.a_2.g(oldVideo, "oldItem");
            q2.a_2.g(newVideo, "newItem");
            if ((oldVideo instanceof YoutubeVideo) && (newVideo instanceof YoutubeVideo)) {
                oldVideo = ((Video) oldVideo).getVideoId();
                newVideo = ((Video) newVideo).getVideoId();
            }
            return q2.a_2.c(oldVideo, newVideo);
        }
    };
    public final VideoSelectionListener listener;
    /**
     * Null means no next video has been chosen, and row 0 then counts as next.
     */
    public String nextVideoId;
    public final na.c_2 touchHelper;
    /**
     * Set by the alarm observer as the inverse of the alarm's shuffle setting. It gates which of
     * the chip and the button is visible.
     */
    public boolean shuffle;

    public CalleZoAdapter() {
        this(null);
    }

    public CalleZoAdapter(VideoSelectionListener listener) {
        super(DIFF_CALLBACK, null, null, 6);
        this.listener = listener;

        final class TouchHelperInitializer extends wa.j_2 implements va.a_2 {
            TouchHelperInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                // 3: drag up and down, no swipe
                return new ItemTouchHelper(new VideoMoveCallback(CalleZoAdapter.this, 3));
            }
        }
        this.touchHelper = e.h_2.g(new TouchHelperInitializer());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (CalleZoViewHolder) viewHolder;
        q2.a_2.g(holder, "holder");
        holder.bind(d(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        q2.a_2.g(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_alarm_video, parent, false);

        // i10 always holds the id being looked up, so the exception names the first view that is
        // missing.
        int i10 = R.id.author;
        MaterialTextView author = (MaterialTextView) n_2.g(inflate, R.id.author);
        if(author != null) {
            i10 = R.id.btn_set_as_next_video;
            AppCompatImageButton btnSetAsNextVideo = (AppCompatImageButton) n_2.g(inflate, R.id.btn_set_as_next_video);
            if(btnSetAsNextVideo != null) {
                i10 = R.id.drag_handle;
                final AppCompatImageButton dragHandle = (AppCompatImageButton) n_2.g(inflate, R.id.drag_handle);
                if(dragHandle != null) {
                    i10 = R.id.image;
                    AppCompatImageView image = (AppCompatImageView) n_2.g(inflate, R.id.image);
                    if(image != null) {
                        i10 = R.id.image_card;
                        MaterialCardView imageCard = (MaterialCardView) n_2.g(inflate, R.id.image_card);
                        if(imageCard != null) {
                            i10 = R.id.next_chip;
                            Chip nextChip = (Chip) n_2.g(inflate, R.id.next_chip);
                            if(nextChip != null) {
                                i10 = R.id.title;
                                MaterialTextView title = (MaterialTextView) n_2.g(inflate, R.id.title);
                                if(title != null) {
                                    final YoutubeSearchBinding binding = new YoutubeSearchBinding((MaterialCardView) inflate, author, btnSetAsNextVideo, dragHandle, image, imageCard, nextChip, title);
                                    final CalleZoViewHolder holder = new CalleZoViewHolder(binding);

                                    // Only the drag handle starts a drag, on long press. The rest
                                    // of the row handles taps.
                                    dragHandle.setOnLongClickListener(new DragStartListener(this, holder));

                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        CalleZoViewHolder holder = (CalleZoViewHolder) viewHolder;
        q2.a_2.g(holder, "holder");
        q2.a_2.g(payloads, "payloads");
        // Only the first payload is checked. If it is "bind_next_chip", just the chip is
        // refreshed; an empty list or any other payload takes the full bind.
        if (payloads.isEmpty() || !q2.a_2.c(payloads.get(0), "bind_next_chip")) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.updateNextChip();
        }
    }

    public final class CalleZoViewHolder extends BaseViewHolder {
        private final YoutubeSearchBinding binding;

        public CalleZoViewHolder(YoutubeSearchBinding holder) {
            super((MaterialCardView) holder.a);
            q2.a_2.f(super.itemView, "binding.root");
            this.binding = holder;
            // Tapping the row reports a click, and the set-as-next button reports a selection.
            itemView.setOnClickListener(new VideoItemClickListener(this, CalleZoAdapter.this, 0));
            ((AppCompatImageButton) holder.c).setOnClickListener(new VideoItemClickListener(this, CalleZoAdapter.this, 1));
        }

        @Override
        public void onBind(Object obj) {
            Video video = (Video) obj;
            YoutubeSearchBinding binding = this.binding;
            // Only YouTube videos are bound. Any other Video leaves the views as they are.
            YoutubeVideo youtubeVideo = (YoutubeVideo) (video instanceof YoutubeVideo ? video : null);
            if(youtubeVideo != null) {
                ((MaterialTextView) binding.h).setText(youtubeVideo.getTitle());
                ((MaterialTextView) binding.b).setText(youtubeVideo.getAuthor());
                // If the thumbnail fails to load, R.drawable.video_error is shown instead.
                l2.f_2 firstFrame = (l2.f_2) ((l2.f_2) l2.b_2.d(this.itemView)
                        .j(youtubeVideo.getThumbnail())
                        .f(R.drawable.video_error))
                        .p(new o2.d_2(new y2.h_2(), new t_2(24)), true);
                firstFrame.u((AppCompatImageView) binding.e);
                // The chip is refreshed after every full bind so it matches the current
                // nextVideoId and shuffle.
                updateNextChip();
            }
        }

        public final void updateNextChip() {
            YoutubeVideo youtubeVideo = (YoutubeVideo) (item instanceof YoutubeVideo ? item : null);
            if(youtubeVideo != null) {
                String mediaId = youtubeVideo.getVideoId();

                boolean shuffled = CalleZoAdapter.this.shuffle;
                String indexId = CalleZoAdapter.this.nextVideoId;
                String mediaId2 = mediaId;

                // Without a chosen next video, the first item is the next one
                boolean isNext = (indexId != null) ? q2.a_2.c(indexId, mediaId2) : (getAbsoluteAdapterPosition() == 0);

                View target = (Chip) binding.g;
                q2.a_2.f(target, "binding.nextChip");
                int visible;
                // The chip shows only on the next video while the adapter's shuffle field is true.
                if (isNext && shuffled) {
                    visible = 0;
                } else {
                    visible = 1;
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                target.setVisibility(visible != 0 ? 8 : 0);

                View target2 = (AppCompatImageButton) binding.c;
                q2.a_2.f(target2, "binding.btnSetAsNextVideo");
                int visible2;
                // The button is the chip's complement: it shows on every other row while shuffle
                // is true. When shuffle is false, both stay hidden.
                if (!isNext && CalleZoAdapter.this.shuffle) {
                    visible2 = 0;
                } else {
                    visible2 = 1;
                }
                target2.setVisibility(visible2 != 0 ? 8 : 0);
            }
        }
    }
}
