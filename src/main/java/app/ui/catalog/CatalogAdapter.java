/*
 * Paged RecyclerView adapter for catalog items with two row kinds: video rows bound from their
 * item, and ad rows inflated from an ad layout but not bound here. getItemViewType maps each
 * position to 0 or 1, and onCreateViewHolder inflates the matching layout. Video holders get a
 * click listener that looks up the item now at the tapped row and hands it, with the tapped view,
 * to the clickListener passed to the constructor. The static diffCallback lets the paging list
 * work out which rows changed between lists.
 */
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

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogAdapter extends PagedListAdapter<CatalogItem, RecyclerView.ViewHolder> {
    /**
     * Rows count as the same item when both id and ownerId match, and as unchanged when title and
     * date also match; e.g. the same id and owner with a new title is reported as a change to the
     * existing row, not as a removal plus an insertion.
     */
    public static final DiffUtil.ItemCallback<CatalogItem> diffCallback = new DiffUtil.ItemCallback<CatalogItem>() {
        @Override
        public boolean areContentsTheSame(CatalogItem oldItem,
                         CatalogItem newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            } else if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            } else {
                // Intrinsics.areEqual compares titles without failing on null, so two items with
                // null titles count as equal titles.
                return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle()) && oldItem.getDate() == newItem.getDate();
            }
        }

        @Override
        public boolean areItemsTheSame(CatalogItem oldItem,
                         CatalogItem newItem) {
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
     * Receives the item under the tapped row and the tapped view; set once, by the constructor.
     */
    public final Function2<CatalogItem, View, Unit> clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        } else {
            // Only video holders are bound; ad holders keep what they were inflated with. A
            // position the paged list has not loaded yet returns null from getItem, so that holder
            // is left unbound.
            if (holder instanceof VideoHolder) {
                CatalogItem item = getItem(position);
                if (item != null) {
                    VideoHolder videoHolder = (VideoHolder) holder;
                    Intrinsics.checkExpressionValueIsNotNull(item, "it");
                    videoHolder.bind(item);
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        } else {
            View view;
            // Type 0 gets the video layout; any other value gets the ad layout, and
            // getItemViewType only ever returns 0 or 1.
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_video_catalog, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026se\n                     )");
                final VideoHolder holder = new VideoHolder(view);
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View clicked) {
                        Intrinsics.checkExpressionValueIsNotNull(clicked, "it");
                        // A tap on a row that has no adapter position (being removed) does nothing.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Gives the tapped view a per-row transition name, e.g. adapter position 3
                        // gives "transition_name_3".
                        clicked.setTransitionName("transition_name_" + holder.getAdapterPosition());
                        Function2 listener = CatalogAdapter.this.clickListener;
                        // The item is looked up by current adapter position because holders are
                        // reused. A null item throws a NullPointerException.
                        CatalogItem item = CatalogAdapter.this.getItem(holder.getAdapterPosition());
                        if (item != null) {
                            Intrinsics.checkExpressionValueIsNotNull(item, "getItem(holder.layoutPosition)!!");
                            listener.invoke(item, clicked);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                });
                return holder;
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_native_medium_ad, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026      false\n            )");
                return new AdViewHolder(view);
            }
        }
    }

    /**
     * Ids depend only on position, e.g. position 0 gives 1, so an item that moves to another
     * position gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position + 1L;
    }

    public CatalogAdapter(Function2<? super CatalogItem, ? super View, Unit> clickListener) {
        // The adapter needs diffCallback from the start so it can compare each new paged list with
        // the old one.
        super(diffCallback);
        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        } else {
            // The cast only narrows the wildcard type to the field's type; the same listener
            // object is stored.
            this.clickListener = (Function2) clickListener;
        }
    }

    /**
     * A position that is not loaded yet gives a null item and so counts as a video row (0); only
     * an item whose type is AD gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        CatalogItem item = getItem(position);
        ItemType type = item != null ? item.getType() : null;
        return type != null && type == ItemType.AD ? 1 : 0;
    }
}
