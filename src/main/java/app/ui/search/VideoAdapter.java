/*
 * Paged adapter for video search results with a single row type. Each row is inflated from
 * search_videos into a VideoItemViewHolder that is given Picasso when created and its video when
 * bound. Each holder also gets its own VideoClickListener, which reads clickListener and getItemAt
 * only at tap time. Binding gives each poster view a transition name built from its position.
 * Because the superclass is raw, getItem returns Object and is cast to Video.
 */
package app.ui.search;

import app.auth2.model.Video;
import app.ui.holder.VideoItemViewHolder;

import com.squareup.picasso.Picasso;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VideoAdapter extends PagedListAdapter {
    /**
     * Same matching as the catalog list: the same id and ownerId mean the same video, and an equal
     * title and date mean unchanged content; e.g. a re-dated video with the same id is reported as
     * a change to its row.
     */
    public static final DiffUtil.ItemCallback<Video> diffCallback = new DiffUtil.ItemCallback<Video>() {
        @Override
        public boolean areContentsTheSame(Video oldItem,
                         Video newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            } else {
                return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && oldItem.getDate() == newItem.getDate();
            }
        }

        @Override
        public boolean areItemsTheSame(Video oldItem,
                         Video newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            } else {
                return oldItem.getId() == newItem.getId() && oldItem.getOwnerId() == newItem.getOwnerId();
            }
        }
    };
    /**
     * VideoClickListener invokes this with the tapped row's video and that row's poster view, not
     * with the whole row.
     */
    public final Function2<Video, View, Unit> clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        } else {
            // The cast relies on onCreateViewHolder only ever creating VideoItemViewHolder.
            VideoItemViewHolder videoHolder = (VideoItemViewHolder) holder;
            // A position that is not loaded yet gives null, so the holder is not bound, but its
            // poster still gets a transition name below.
            Video video = (Video) getItem(position);
            if (video != null) {
                Intrinsics.checkExpressionValueIsNotNull(video, "it");
                videoHolder.bind(video);
            }

            ImageView videoFrame = videoHolder.posterView;
            Intrinsics.checkExpressionValueIsNotNull(videoFrame, "holder.videoFrame");
            // E.g. position 2 gives "transition_name_2"; the name follows the bind position, so a
            // rebound holder takes on the new row's name.
            videoFrame.setTransitionName("transition_name_" + position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                            int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        } else {
            // Picasso.get returns the shared instance, so every holder loads images through the
            // same one.
            Picasso picasso = Picasso.get();
            Intrinsics.checkExpressionValueIsNotNull(picasso, "Picasso.get()");
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_videos, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026  false\n                )");
            VideoItemViewHolder holder = new VideoItemViewHolder(picasso, view);
            View itemView = holder.itemView;
            // One listener is created per holder, not per bind, so it must look up the row at
            // click time rather than capture a video.
            itemView.setOnClickListener(new VideoClickListener(this, holder));
            return holder;
        }
    }

    /**
     * Ids depend only on position, e.g. position 0 gives 1, so a video that moves gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position + 1L;
    }

    // getItem is protected; VideoClickListener reads rows through this.
    public final Object getItemAt(int position) {
        return getItem(position);
    }

    public VideoAdapter(Function2<? super Video, ? super View, Unit> clickListener) {
        // diffCallback is needed from the start to compare each new paged list with the old one.
        super(diffCallback);
        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        } else {
            this.clickListener = (Function2) clickListener;
        }
    }
}
