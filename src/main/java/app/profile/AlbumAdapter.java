package app.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.core.data.model.Album;
import app.resources.ids.ViewIds;
import app.ui.holder.AlbumHolder;

import com.evvevio.vkloader.R;

import java.util.Collection;
import java.util.List;

/**
 * Paged list of albums shown as checkboxes. Each check change reaches changedListener with the
 * album and its new state.
 */
public final class AlbumAdapter extends f.s.j_2 {
    /**
     * One check compares descriptions only. The other requires both the same id and the same
     * title.
     */
    public static final f.u.c.m_2.d<Album> DIFF_CALLBACK = new f.u.c.m_2.d<Album>() {
        @Override
        public boolean a(Album oldItem, Album newItem) {
            return k.s.c.g_2.a((Object) oldItem.getDescription(), (Object) newItem.getDescription());
        }

        @Override
        public boolean b(Album oldItem, Album newItem) {
            return oldItem.getId() == newItem.getId() && k.s.c.g_2.a((Object) oldItem.getTitle(), (Object) newItem.getTitle());
        }
    };
    public final k.s.b.p_2<Album, Boolean, k.o_2> changedListener;

    @SuppressWarnings("unchecked")
    public AlbumAdapter(k.s.b.p_2<? super Album, ? super Boolean, k.o_2> changedListener) {
        super(DIFF_CALLBACK);
        this.changedListener = (k.s.b.p_2<Album, Boolean, k.o_2>) changedListener;
    }

    @Override
    public void a(RecyclerView.c0 viewHolder, int position, List payloads) {
        RecyclerView.c0 holder = (AlbumHolder) viewHolder;
        if (!payloads.isEmpty()) {
            Object first = payloads.get(0);
            // partial update: the payload is a list of album ids to mark as checked
            if (first instanceof List && !((Collection) first).isEmpty() && ((List) first).get(0) instanceof Integer) {
                // Every id overwrites the same checkbox, so the last id alone decides the state.
                // For example, payload [3, 7] leaves album 3 unchecked.
                for (Object id : (Iterable) first) {
                    CheckBox checkBox = (CheckBox) holder.a_5.findViewById(ViewIds.checkBox);
                    Album album = (Album) c(position);
                    checkBox.setChecked(k.s.c.g_2.a(album != null ? Integer.valueOf(album.getId()) : null, id));
                }
            }
        } else {
            super.a(holder, position, payloads);
        }
    }

    @Override
    public void b(RecyclerView.c0 viewHolder, int position) {
        RecyclerView.c0 holder = (AlbumHolder) viewHolder;
        ((CheckBox) holder.a_5.findViewById(ViewIds.checkBox)).setOnCheckedChangeListener(null);
        // If the position is past the count or the item is null, the previous title stays.
        if (a() > position) {
            Album album = (Album) c(position);
            if (album != null) {
                CheckBox checkBox = (CheckBox) holder.a_5.findViewById(ViewIds.checkBox);
                checkBox.setText(album.getTitle());
            }
        }
        ((CheckBox) holder.a_5.findViewById(ViewIds.checkBox)).setOnCheckedChangeListener(new CheckChangeListener(this, position));
    }

    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_video_multiselect_item, parent, false);
        return new AlbumHolder(item);
    }

    /**
     * May return null for a slot that has no loaded album.
     */
    public static final Album getItemAt(AlbumAdapter adapter, int position) {
        return (Album) adapter.c(position);
    }
}
