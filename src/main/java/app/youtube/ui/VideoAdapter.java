package app.youtube.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.o_2;

import b1.j1_2;
import b1.k0_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.YoutubeVideo;

import alarm.adapter.ClickHandler;

import base.BaseViewHolder;

import e.n_2;

import y2.t_2;

public final class VideoAdapter extends j1_2<YoutubeVideo, VideoAdapter.VideoViewHolder> {
    public final VideoActionListener listener;

    /**
     * This constructor leaves listener null.
     */
    public VideoAdapter() {
        super(DIFF_CALLBACK, null, null, 6);
        this.listener = null;
    }

    public VideoAdapter(final VideoActionListener listener) {
        super(DIFF_CALLBACK, null, null, 6);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        q2.a_2.g(holder, "holder");
        YoutubeVideo item = d(position);
        holder.bind(item);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        q2.a_2.g(parent, "parent");
        View inflate =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.holder_video, parent, false);

        // i always holds the id being checked, so the exception below names the first view that is
        // missing from the layout.
        int i = R.id.author;
        MaterialTextView tvAuthor = (MaterialTextView) n_2.g(inflate, R.id.author);
        if (tvAuthor != null) {
            i = R.id.image;
            AppCompatImageView thumbnail =
                    (AppCompatImageView) n_2.g(inflate, R.id.image);
            if (thumbnail != null) {
                i = R.id.image_card;
                MaterialCardView cardItem =
                        (MaterialCardView) n_2.g(inflate, R.id.image_card);
                if (cardItem != null) {
                    i = R.id.title;
                    MaterialTextView tvTitle =
                            (MaterialTextView) n_2.g(inflate, R.id.title);
                    if (tvTitle != null) {
                        // The inflated root is cast to MaterialCardView, so holder_video must have
                        // a MaterialCardView as its root or this throws ClassCastException.
                        k0_2 binding =
                                new k0_2(
                                        (MaterialCardView) inflate, tvAuthor, thumbnail, cardItem,
                                        tvTitle);
                        return new VideoViewHolder(binding);
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Each holder registers its own click handler, which is given both the holder and the adapter.
     */
    public final class VideoViewHolder extends BaseViewHolder {
        public static final int VIEW_TYPE = 0;

        public final k0_2 binding;

        public VideoViewHolder(k0_2 binding) {
            super(rootOf(binding));
            this.binding = binding;

            itemView.setOnClickListener(new ClickHandler(this, VideoAdapter.this));
        }

        /**
         * Only YoutubeVideo items are expected here; any other type throws ClassCastException.
         */
        @Override
        public void onBind(Object o) {
            YoutubeVideo item = (YoutubeVideo) o;
            k0_2 itemBinding = binding;

            ((MaterialTextView) itemBinding.j).setText(item.getTitle());
            ((MaterialTextView) itemBinding.g).setText(item.getAuthor());

            ((l2.f_2) ((l2.f_2) l2.b_2.d(itemView).j(item.getThumbnail()).f(R.drawable.video_error))
                    .p(new o2.d_2<>(new y2.h_2(), new t_2(24)), true))
                    .u((AppCompatImageView) itemBinding.h);
        }
    }

    /**
     * Returns the binding's root card, which is used as the holder's itemView.
     */
    private static MaterialCardView rootOf(k0_2 binding) {
        MaterialCardView root = (MaterialCardView) binding.f;
        q2.a_2.f(root, "binding.root");
        return root;
    }

    /**
     * b treats two items as the same entry when their video IDs are equal. a then requires
     * whole-object equality, so a changed title or author on the same ID still counts as a change.
     */
    public static final o_2.e_2<YoutubeVideo> DIFF_CALLBACK =
            new o_2.e_2<YoutubeVideo>() {
                @Override
                public boolean a(YoutubeVideo oldItem, YoutubeVideo newItem) {
                    q2.a_2.g(oldItem, "oldItem");
                    q2.a_2.g(newItem, "newItem");

                    return q2.a_2.c(oldItem, newItem);
                }

                @Override
                public boolean b(YoutubeVideo oldItem, YoutubeVideo newItem) {
                    q2.a_2.g(oldItem, "oldItem");
                    q2.a_2.g(newItem, "newItem");

                    return q2.a_2.c(oldItem.getVideoId(), newItem.getVideoId());
                }
            };
}
