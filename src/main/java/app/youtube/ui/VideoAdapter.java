/*
 * Shows paged YoutubeVideo results in a RecyclerView. Each row is inflated from holder_video and
 * checked for its required child views, which are then wrapped in a HolderVideoBinding. A row
 * shows the title, the author and a center-cropped thumbnail with rounded corners. Pages are
 * compared by video ID and then by full equality, so only changed rows are rebound. The listener
 * field is null when the no-argument constructor is used.
 */
package app.youtube.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.YoutubeVideo;

import alarm.adapter.VideoClickHandler;

import base.BaseViewHolder;

import databinding.HolderVideoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VideoAdapter extends PagingDataAdapter<YoutubeVideo, VideoAdapter.VideoViewHolder> {
    /**
     * Null when the no-argument constructor is used, so any code reading it must allow for null.
     */
    public final VideoActionListener listener;

    public VideoAdapter() {
        super(DIFF_CALLBACK);
        this.listener = null;
    }

    public VideoAdapter(final VideoActionListener listener) {
        super(DIFF_CALLBACK);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem may return null at a placeholder position, and accessing an index near the end
        // also triggers loading of the next page.
        YoutubeVideo item = getItem(position);
        holder.bind(item);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_video, parent, false);

        // missingId always holds the id being checked, so the exception below names the first view that is
        // missing from the layout.
        int missingId = R.id.author;
        MaterialTextView tvAuthor = (MaterialTextView) view.findViewById(R.id.author);
        if (tvAuthor != null) {
            // Each nested check advances missingId before its lookup, so a layout lacking only the
            // title reports R.id.title.
            missingId = R.id.image;
            AppCompatImageView thumbnail =
                    (AppCompatImageView) view.findViewById(R.id.image);
            if (thumbnail != null) {
                missingId = R.id.image_card;
                MaterialCardView cardItem =
                        (MaterialCardView) view.findViewById(R.id.image_card);
                if (cardItem != null) {
                    missingId = R.id.title;
                    MaterialTextView tvTitle =
                            (MaterialTextView) view.findViewById(R.id.title);
                    if (tvTitle != null) {
                        HolderVideoBinding binding =
                                new HolderVideoBinding(
                                        (MaterialCardView) view, tvAuthor, thumbnail, cardItem,
                                        tvTitle);
                        return new VideoViewHolder(binding);
                    }
                }
            }
        }

        // getResourceName gives the full "package:id/name" form of the missing view's ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class VideoViewHolder extends BaseViewHolder {
        public final HolderVideoBinding binding;

        public VideoViewHolder(HolderVideoBinding binding) {
            // The root is taken from the binding parameter because the superclass constructor runs
            // before the field is assigned.
            super(rootOf(binding));
            this.binding = binding;

            // Row clicks go to VideoClickHandler, which receives both this holder and the
            // enclosing adapter.
            itemView.setOnClickListener(new VideoClickHandler(this, VideoAdapter.this));
        }

        @Override
        public void onBind(Object o) {
            // The bound item is cast from Object; only YoutubeVideo items reach this adapter.
            YoutubeVideo item = (YoutubeVideo) o;
            HolderVideoBinding itemBinding = binding;

            itemBinding.title.setText(item.getTitle());
            itemBinding.author.setText(item.getAuthor());

            // A failed load shows video_error. The image is center-cropped before the 24-pixel
            // corner rounding, so the rounding applies to the cropped image.
            Glide.with(itemView).load(item.getThumbnail()).error(R.drawable.video_error)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(24)))
                    .into(itemBinding.image);
        }
    }

    /**
     * Returns the binding's root view, checked for null, as the holder's itemView.
     */
    private static MaterialCardView rootOf(HolderVideoBinding binding) {
        MaterialCardView root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * areItemsTheSame compares the video IDs. areContentsTheSame then requires
     * whole-object equality, so a changed title or author on the same ID still counts as a change.
     */
    public static final DiffUtil.ItemCallback<YoutubeVideo> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<YoutubeVideo>() {
                @Override
                public boolean areContentsTheSame(YoutubeVideo oldItem, YoutubeVideo newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");

                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(YoutubeVideo oldItem, YoutubeVideo newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");

                    // Two entries count as the same row when their video IDs are equal, including
                    // when both IDs are null.
                    return Intrinsics.areEqual(oldItem.getVideoId(), newItem.getVideoId());
                }
            };
}
