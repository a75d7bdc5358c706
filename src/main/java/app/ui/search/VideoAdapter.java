package app.ui.search;

import app.auth2.model.Video;
import app.ui.holder.VideoItemViewHolder;

import a.h.a.u;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;

import f.s.j_2;
import f.u.c.m_2;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;

/**
 * Search video list where a row click reports the video together with its poster view.
 */
public final class VideoAdapter extends j_2 {
    public static final m_2.d<Video> diffCallback = new m_2.d<Video>() {
        @Override
        public boolean a(Video oldItem,
                         Video newItem) {
            if (oldItem == null) {
                g_2.a("oldItem");
                throw null;
            } else if (newItem == null) {
                g_2.a("newItem");
                throw null;
            } else {
                return g_2.a((Object) oldItem.getTitle(), (Object) newItem.getTitle()) && oldItem.getDate() == newItem.getAddingDate();
            }
        }

        @Override
        public boolean b(Video oldItem,
                         Video newItem) {
            if (oldItem == null) {
                g_2.a("oldItem");
                throw null;
            } else if (newItem == null) {
                g_2.a("newItem");
                throw null;
            } else {
                // Two rows are the same video only when both the id and the owner id match.
                return oldItem.getId() == newItem.getId() && oldItem.getOwnerId() == newItem.getOwnerId();
            }
        }
    };
    public final p_2<Video, View, o_2> clickListener;

    @Override
    public void b(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            g_2.a("holder");
            throw null;
        } else {
            // The cast relies on b(ViewGroup, int) only ever creating VideoItemViewHolder.
            VideoItemViewHolder videoHolder = (VideoItemViewHolder) holder;
            Video video = (Video) c(position);
            // A null item skips bind, so the row keeps its previous content but still gets a
            // transition name.
            if (video != null) {
                g_2.a((Object) video, "it");
                videoHolder.bind(video);
            }

            ImageView videoFrame = videoHolder.posterView;
            g_2.a(videoFrame, "holder.videoFrame");
            // Names are unique per position: row 3 gets transition_name_3, so a shared-element
            // transition finds exactly one view.
            videoFrame.setTransitionName("transition_name_" + position);
        }
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent,
                                            int viewType) {
        if (parent == null) {
            g_2.a("parent");
            throw null;
        } else {
            u picasso = u.a();
            g_2.a(picasso, "Picasso.get()");
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_videos, parent, false);
            g_2.a(view, "LayoutInflater.from(pare\u2026  false\n                )");
            VideoItemViewHolder holder = new VideoItemViewHolder(picasso, view);
            View itemView = holder.itemView;
            // The listener looks up the item when clicked, so one listener per holder stays valid
            // after rebinding.
            itemView.setOnClickListener(new VideoClickListener(this, holder));
            return holder;
        }
    }

    @Override
    public long a(int position) {
        // Ids follow position: row 0 gets id 1. An item's id changes whenever rows shift.
        return position + 1L;
    }

    public VideoAdapter(p_2<? super Video, ? super View, o_2> clickListener) {
        super(diffCallback);
        if (clickListener == null) {
            g_2.a("clickListener");
            throw null;
        } else {
            this.clickListener = (p_2) clickListener;
        }
    }
}
