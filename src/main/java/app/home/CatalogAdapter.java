/*
 * Turns a paged list of catalogs into rows. Catalogs with an id of non-zero length become catalog
 * rows, and every other entry becomes a native ad row. A catalog row shows the catalog name and
 * hands the catalog's items to a nested adapter owned by its holder, then scrolls that inner list
 * to its middle. Clicks on items and on catalogs go to the two callbacks given at construction.
 * The paged list uses diffCallback to match old and new catalogs by name and id and to compare
 * their item lists.
 */
package app.home;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.ui.holder.AdViewHolder;
import app.ui.holder.CatalogClickListener;
import app.ui.holder.CatalogViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogAdapter extends PagedListAdapter<Catalog, RecyclerView.ViewHolder> {

    /**
     * Handed to each CatalogViewHolder at creation, so clicks on a catalog's entries reach whoever
     * built this adapter.
     */
    public final Function2<CatalogItem, View, Unit> itemClickListener;
    /**
     * Also handed to each CatalogViewHolder at creation, alongside the item callback.
     */
    public final Function2<Catalog, View, Unit> catalogClickListener;

    /**
     * The callbacks may accept wider types, so they are stored under the narrower types the
     * holders call them with. A null callback fails its check below before any field is set.
     */
    public CatalogAdapter(Function2<? super CatalogItem, ? super View, Unit> clickListener,
                          Function2<? super Catalog, ? super View, Unit> catalogClickListener) {
        // diffCallback is a static field, so it is already built when this constructor runs.
        super(diffCallback);

        if (clickListener == null) {
            Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
            throw null;
        }

        if (catalogClickListener == null) {
            Intrinsics.checkParameterIsNotNull(catalogClickListener, "catalogClickListener");
            throw null;
        }

        this.itemClickListener = (Function2<CatalogItem, View, Unit>) clickListener;
        this.catalogClickListener = (Function2<Catalog, View, Unit>) catalogClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            throw null;
        }

        View viewHolder;

        // Type 0 comes from getItemViewType for catalogs with an id. Type 1, and any other value,
        // falls to the ad layout.
        switch (viewType) {
            case 0:
                viewHolder = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.home_item_recycler,
                                parent,
                                false
                        );
                Intrinsics.checkExpressionValueIsNotNull(viewHolder, "LayoutInflater.from(pare…lse\n                    )");

                // Both callbacks are wired once per created view. Binding later only refreshes the
                // holder's content.
                holder = new CatalogViewHolder(viewHolder, this.itemClickListener, this.catalogClickListener);
                break;

            default:
                viewHolder = LayoutInflater.from(parent.getContext())
                                           .inflate(
                                                   R.layout.item_native_ad,
                                                   parent,
                                                   false
                                           );
                Intrinsics.checkExpressionValueIsNotNull(viewHolder, "LayoutInflater.from(pare…      false\n            )");
                // Ad rows get no data later, because onBindViewHolder only binds CatalogViewHolder
                // instances.
                holder = new AdViewHolder(viewHolder);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(holder, "holder");
            throw null;
        }

        // Any other holder, such as an ad row, is left as inflated.
        if (holder instanceof CatalogViewHolder) {
            Catalog catalog = this.getItem(position);

            if (catalog != null) {
                // A null catalog, or one whose item list is null or empty, is skipped, and the
                // holder's views are left untouched.
                if (!((catalog.getItems() == null) || catalog.getItems().isEmpty())) {
                    CatalogViewHolder catalogViewHolder = (CatalogViewHolder) holder;

                    // The catalog is fetched again at the same position. The null check mirrors
                    // the one above.
                    Catalog selectedCatalog = this.getItem(position);
                    if (selectedCatalog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(selectedCatalog, "getItem(position)!!");

                    TextView catalogTitle = catalogViewHolder.titleView;
                    Intrinsics.checkExpressionValueIsNotNull(catalogTitle, "catalogTitle");
                    catalogTitle.setText(selectedCatalog.getName());

                    List<CatalogItem> items = selectedCatalog.getItems();
                    // Assigning the list directly bypasses any diffing, which is why the full
                    // refresh follows.
                    catalogViewHolder.catalogAdapter.items = items;
                    // notify the nested adapter that its items changed
                    catalogViewHolder.catalogAdapter.notifyDataSetChanged();

                    catalogTitle = catalogViewHolder.titleView;
                    Intrinsics.checkExpressionValueIsNotNull(catalogTitle, "catalogTitle");
                    // Example: catalogViewHolder.getAdapterPosition() returning 2 names the title
                    // "transition_name_2".
                    String transitionName = "transition_name_".concat(String.valueOf(catalogViewHolder.getAdapterPosition()));
                    // The name is tied to the row position, so a shared element transition can
                    // start from this title.
                    catalogTitle.setTransitionName(transitionName);

                    // A new listener is set on every bind, so a click carries the catalog shown
                    // now and not the one from an earlier binding.
                    catalogViewHolder.titleView.setOnClickListener(new CatalogClickListener(catalogViewHolder, selectedCatalog));

                    // Starts the inner list at its middle entry. For example, 7 items scroll to
                    // index 3, and 6 items also scroll to index 3.
                    catalogViewHolder.recyclerView.scrollToPosition(selectedCatalog.getItems().size() / 2);
                }
            }
        }
    }

    /**
     * Returns 0 for a catalog whose id has non-zero length. Returns 1 for a null item or an id of
     * length zero. onCreateViewHolder turns these values into a catalog row or an ad row.
     */
    @Override
    public int getItemViewType(int position) {
        Catalog item = this.getItem(position);
        boolean hasId;

        int layoutId;

        if (item != null) {
            // Example: an id of length 5 gives hasId true and view type 0, while an id of length
            // zero gives view type 1.
            hasId = item.getId().length() > 0;
        } else {
            hasId = false;
        }

        if (hasId) {
            layoutId = 0;
        } else {
            layoutId = 1;
        }

        return layoutId;
    }

    /**
     * Shared by every adapter instance. Catalogs count as the same row when both name and id
     * match, and as unchanged when their item lists are equal.
     */
    public static final DiffUtil.ItemCallback<Catalog> diffCallback = new DiffUtil.ItemCallback() {
        @Override public boolean areItemsTheSame(Object oldItem, Object newItem) {
            if (oldItem == null) {
                Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
                throw null;
            }
            if (newItem == null) {
                Intrinsics.checkParameterIsNotNull(newItem, "newItem");
                throw null;
            }

            // Intrinsics.areEqual treats two nulls as equal. So catalogs with matching names and
            // two null ids still count as the same item.
            return Intrinsics.areEqual((Object) ((Catalog)oldItem).getName(), (Object) ((Catalog)newItem).getName()) &&
                    Intrinsics.areEqual((Object) ((Catalog)oldItem).getId(), (Object) ((Catalog)newItem).getId());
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

            // The lists compare element by element through List.equals, so this result depends on
            // how CatalogItem defines equality.
            return Intrinsics.areEqual(((Catalog)oldItem).getItems(), ((Catalog)newItem).getItems());
        }
    };
}
