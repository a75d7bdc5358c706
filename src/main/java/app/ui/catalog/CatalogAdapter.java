package app.ui.catalog;

import app.auth2.model.CatalogItem;
import app.auth2.model.ItemType;
import app.ui.holder.AdViewHolder;
import app.ui.holder.VideoHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;

import f.s.j_2;
import f.u.c.m_2;

import k.o_2;
import k.s.b.p_2;
import k.s.c.g_2;

/**
 * Catalog list that mixes video rows and native ad rows, chosen by item type.
 */
public final class CatalogAdapter extends j_2<CatalogItem, RecyclerView.ViewHolder> {
    public static final m_2.d<CatalogItem> diffCallback = new m_2.d<CatalogItem>() {
        @Override
        public boolean a(CatalogItem oldItem,
                         CatalogItem newItem) {
            if (oldItem == null) {
                g_2.a("oldItem");
                throw null;
            } else if (newItem == null) {
                g_2.a("newItem");
                throw null;
            } else {
                // Contents match only when both the title and the date are equal.
                return g_2.a((Object) oldItem.getTitle(), (Object) newItem.getTitle()) && oldItem.getDate() == newItem.getDate();
            }
        }

        @Override
        public boolean b(CatalogItem oldItem,
                         CatalogItem newItem) {
            if (oldItem == null) {
                g_2.a("oldItem");
                throw null;
            } else if (newItem == null) {
                g_2.a("newItem");
                throw null;
            } else {
                // Rows are the same item only when both the id and the owner id match.
                return oldItem.getId() == newItem.getId() && oldItem.getOwnerId() == newItem.getOwnerId();
            }
        }
    };
    public final p_2<CatalogItem, View, o_2> clickListener;

    @Override
    public void b(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            g_2.a("holder");
            throw null;
        } else {
            // Only video rows are bound. Ad holders receive no item data here.
            if (holder instanceof VideoHolder) {
                CatalogItem item = c(position);
                if (item != null) {
                    VideoHolder videoHolder = (VideoHolder) holder;
                    g_2.a((Object) item, "it");
                    videoHolder.bind(item);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        if (parent == null) {
            g_2.a("parent");
            throw null;
        } else {
            View view;
            // View type 0 builds a video row. Every other value builds an ad row.
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_video_catalog, parent, false);
                g_2.a(view, "LayoutInflater.from(pare\u2026se\n                     )");
                final VideoHolder holder = new VideoHolder(view);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View clicked) {
                        g_2.a(clicked, "it");
                        // The transition name is set at click time, just before the listener
                        // receives the view.
                        clicked.setTransitionName("transition_name_" + holder.c());
                        p_2 listener = CatalogAdapter.this.clickListener;
                        // The item is looked up by current layout position because holders are
                        // reused. A null item throws a NullPointerException.
                        CatalogItem item = CatalogAdapter.this.c(holder.getLayoutPosition());
                        if (item != null) {
                            g_2.a(item, "getItem(holder.layoutPosition)!!");
                            listener.a(item, clicked);
                        } else {
                            g_2.a();
                            throw null;
                        }
                    }
                });
                return holder;
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_native_medium_ad, parent, false);
                g_2.a(view, "LayoutInflater.from(pare\u2026      false\n            )");
                return new AdViewHolder(view);
            }
        }
    }

    @Override
    public long a(int position) {
        // Ids follow position: row 0 gets id 1, so an item's id shifts whenever rows move.
        return position + 1L;
    }

    public CatalogAdapter(p_2<? super CatalogItem, ? super View, o_2> clickListener) {
        super(diffCallback);
        if (clickListener == null) {
            g_2.a("clickListener");
            throw null;
        } else {
            this.clickListener = (p_2) clickListener;
        }
    }

    @Override
    public int b(int position) {
        CatalogItem item = c(position);
        ItemType type = item != null ? item.getType() : null;
        return type != null && type == ItemType.AD ? 1 : 0;
    }
}
