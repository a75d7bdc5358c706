/*
 * Shows a submitted list of videos and diffs each new list against the old one with diffCallback.
 * Every row uses the one layout chosen at construction and is bound by VideoHolder. Each holder
 * gets a VideoItemClickListener, which reads the tapped video through getItemAt and reports it
 * with its poster to clickListener.
 */
package app.videolist;

import app.auth2.model.Video;
import app.ui.holder.VideoHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class VideoListAdapter extends ListAdapter<Video, RecyclerView.ViewHolder> {

    public final Function2<Video, View, Unit> clickListener;
    /**
     * Inflated for every row, because getItemViewType is not overridden and all rows share one
     * type.
     */
    public final int layoutId;

    public VideoListAdapter(Function2<? super Video, ? super View, Unit> clickListener, int layoutId) {
        super(diffCallback);

        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }

        this.clickListener = (Function2<Video, View, Unit>) clickListener;
        this.layoutId = layoutId;
    }

    // getItem is protected; VideoItemClickListener reads rows through this.
    public final Video getItemAt(int position) {
        return getItem(position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }

        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(layoutId, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare…(layoutId, parent, false)");
        VideoHolder holder = new VideoHolder(view);

        // Attached once at creation. The listener resolves the position when tapped, so rebinding
        // needs no new listener.
        holder.itemView.setOnClickListener(new VideoItemClickListener(holder, this));

        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }

        VideoHolder videoHolder = (VideoHolder) holder;
        // A null item fails with a NullPointerException instead of being bound.
        Video item = getItem(position);
        if (item == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        videoHolder.bind(item);
    }

    /**
     * Shared by every adapter instance.
     */
    public static final DiffUtil.ItemCallback<Video> diffCallback = new DiffUtil.ItemCallback() {
        @Override public boolean areItemsTheSame(Object oldItem, Object newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }

            // Two videos are the same row only when both id and owner id match. For example, the
            // same id under two owners gives two rows.
            return ((Video) oldItem).getId() == ((Video) newItem).getId()
                    && ((Video) oldItem).getOwnerId() == ((Video) newItem).getOwnerId();
        }

        @Override public boolean areContentsTheSame(Object oldItem, Object newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }

            // Only title and view count are compared, so a change to any other field does not
            // rebind the row.
            return Intrinsics.areEqual(((Video) oldItem).getTitle(), ((Video) newItem).getTitle())
                    && Intrinsics.areEqual(((Video) oldItem).getViews(), ((Video) newItem).getViews());
        }
    };
}
