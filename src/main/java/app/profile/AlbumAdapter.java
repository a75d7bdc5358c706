/*
 * Shows a paged list of albums as checkboxes labelled with their titles and keeps each box in step
 * with a selection held outside the adapter. A full bind rebuilds a row from its Album and, when
 * the listener is a SelectionCallback, checks the box if the screen's selectedAlbums holds that
 * album. A partial bind, driven by a payload of album ids, only re-checks the box. Each full bind
 * ends by attaching a CheckChangeListener, which turns later toggles into calls of
 * changedListener.
 */
package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.auth2.model.Album;
import app.resources.ids.ViewIds;
import app.ui.holder.AlbumHolder;

import com.evvevio.vkloader.R;

import java.util.Collection;
import java.util.List;

public final class AlbumAdapter extends androidx.paging.PagedListAdapter {
    /**
     * Rows match only when both id and title agree, so a renamed album counts as a new item and is
     * replaced rather than rebound. Once rows match, only a changed description triggers a rebind,
     * and Intrinsics.areEqual treats two null strings as equal.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<Album> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<Album>() {
        @Override
        public boolean areContentsTheSame(Album oldItem, Album newItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getDescription(), newItem.getDescription());
        }

        @Override
        public boolean areItemsTheSame(Album oldItem, Album newItem) {
            return oldItem.getId() == newItem.getId() && kotlin.jvm.internal.Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
        }
    };
    /**
     * Receives (album, isChecked) on every toggle of a bound row; the full bind also looks through
     * it to reach the selection set.
     */
    public final kotlin.jvm.functions.Function2<Album, Boolean, kotlin.Unit> changedListener;

    @SuppressWarnings("unchecked")
    public AlbumAdapter(kotlin.jvm.functions.Function2<? super Album, ? super Boolean, kotlin.Unit> changedListener) {
        super(DIFF_CALLBACK);
        this.changedListener = (kotlin.jvm.functions.Function2<Album, Boolean, kotlin.Unit>) changedListener;
    }

    /**
     * Only the first payload is read, and anything other than a non-empty list starting with an
     * Integer leaves the row as it is, with no fall-back to a full bind. Example: a first payload
     * [3, 7] checks the box of album 7 and unchecks the box of album 5.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        RecyclerView.ViewHolder holder = (AlbumHolder) viewHolder;
        if (!payloads.isEmpty()) {
            Object first = payloads.get(0);
            // partial update: the payload is a list of album ids to mark as checked
            if (first instanceof List && !((Collection) first).isEmpty() && ((List) first).get(0) instanceof Integer) {
                // The box is checked when any id of the payload is this row's album.
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(ViewIds.checkBox);
                Album album = (Album) getItem(position);
                boolean checked = false;
                for (Object id : (Iterable) first) {
                    checked |= kotlin.jvm.internal.Intrinsics.areEqual(album != null ? Integer.valueOf(album.getId()) : null, id);
                }
                // A changed check fires the CheckChangeListener left from the last full bind, so
                // the new state also reaches changedListener.
                checkBox.setChecked(checked);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The box's listener is detached first, so the reset and the fresh check below don't
        // report changes for the album this recycled holder showed before.
        RecyclerView.ViewHolder holder = (AlbumHolder) viewHolder;
        ((CheckBox) holder.itemView.findViewById(ViewIds.checkBox)).setOnCheckedChangeListener(null);
        // A slot with no album is cleared; an album's box is checked while the screen holds it as selected.
        ((CheckBox) holder.itemView.findViewById(ViewIds.checkBox)).setText(null);
        ((CheckBox) holder.itemView.findViewById(ViewIds.checkBox)).setChecked(false);
        // A position past the end, or a null placeholder slot, leaves the box blank and unchecked.
        if (getItemCount() > position) {
            Album album = (Album) getItem(position);
            if (album != null) {
                CheckBox checkBox = (CheckBox) holder.itemView.findViewById(ViewIds.checkBox);
                checkBox.setText(album.getTitle());
                // With any other kind of listener, every box starts unchecked.
                checkBox.setChecked(changedListener instanceof SelectionCallback
                        && ((SelectionCallback) changedListener).owner.activity.selectedAlbums.contains(album));
            }
        }
        ((CheckBox) holder.itemView.findViewById(ViewIds.checkBox)).setOnCheckedChangeListener(new CheckChangeListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_video_multiselect_item, parent, false);
        return new AlbumHolder(item);
    }

    public static final Album getItemAt(AlbumAdapter adapter, int position) {
        return (Album) adapter.getItem(position);
    }
}
