/*
 * Binds paged albums to rows through VideoHolder, with diffCallback deciding which rows change
 * when a new page list arrives. The click listener is set once per holder and looks up the album
 * at click time. Each cover gets a transition name from its position.
 */
package app.ui.albums;

import app.auth2.model.Album;
import app.ui.holder.VideoHolder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Album pages: each row its cover and title. A row click reports the album together with its
 * cover, which is named for a shared-element transition.
 */
public final class AlbumsAdapter extends PagedListAdapter<Album, VideoHolder> {

    public static final DiffUtil.ItemCallback<Album> diffCallback = new DiffUtil.ItemCallback<Album>() {
        @Override
        public boolean areItemsTheSame(Album oldItem, Album newItem) {
            // An album counts as the same row when both its id and its owner id match.
            return oldItem.getId() == newItem.getId() && oldItem.getOwnerId() == newItem.getOwnerId();
        }

        @Override
        public boolean areContentsTheSame(Album oldItem, Album newItem) {
            // Only title and count are compared, so a change in any other field does not redraw
            // the row.
            return TextUtils.equals(oldItem.getTitle(), newItem.getTitle()) && oldItem.getCount() == newItem.getCount();
        }
    };

    public final Function2<Album, View, Unit> clickListener;

    public AlbumsAdapter(Function2<? super Album, ? super View, Unit> clickListener) {
        super(diffCallback);
        // The wildcard type is cast to the exact one, so invoke can take an Album and a View.
        this.clickListener = (Function2<Album, View, Unit>) clickListener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.albums_item, parent, false);
        final VideoHolder holder = new VideoHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                // A reused or removed holder can have no position by the time the click arrives;
                // the click is then ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Album album = getItem(holder.getAdapterPosition());
                if (album != null) {
                    clickListener.invoke(album, holder.posterView);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        Album album = getItem(position);
        if (album != null) {
            holder.bind(album);
        }
        // Set even for a null item, so a reused view always carries its new position's name, e.g.
        // "transition_name_5".
        holder.posterView.setTransitionName("transition_name_" + position);
    }
}
