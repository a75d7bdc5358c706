/*
 * Sets up a nested horizontal list once per holder. The list gets its own HomeItemAdapter, which
 * receives the item click callback, plus a CenterZoomLayoutManager and a PagerSnapHelper that
 * snaps to the start. The catalog callback is kept in a field for CatalogClickListener to read,
 * and filling the row is left to the outer adapter.
 */
package app.ui.holder;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.home.HomeItemAdapter;
import app.ui.onboarding.PagerSnapHelper;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.ui.view.CenterZoomLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A home catalog: its title and a horizontal row of its items, which zooms the items near the
 * middle and snaps them. CatalogAdapter fills the row and sets the title's click listener.
 */
public final class CatalogViewHolder extends BaseViewHolder<Catalog> {

    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final HomeItemAdapter catalogAdapter;
    /**
     * Read by CatalogClickListener at click time, so every listener built for this holder reports
     * through the same callback.
     */
    public final Function2<Catalog, View, Unit> catalogClickListener;

    public CatalogViewHolder(View itemView,
                             Function2<? super CatalogItem, ? super View, Unit> itemClickListener,
                             Function2<? super Catalog, ? super View, Unit> catalogClickListener) {
        super(itemView);
        this.catalogClickListener = (Function2<Catalog, View, Unit>) catalogClickListener;
        titleView = (TextView) itemView.findViewById(R.id.sector_name);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        // One adapter per holder, reused each time the holder is rebound to another catalog.
        catalogAdapter = new HomeItemAdapter(itemClickListener);
        recyclerView.setLayoutManager(new CenterZoomLayoutManager(itemView.getContext(), 0.9f, 0.3f));
        recyclerView.setAdapter(catalogAdapter);
        // 6 leaves snapToEnd and the listener at their defaults.
        new PagerSnapHelper(Gravity.START, false, null, 6).attachToRecyclerView(recyclerView);
    }
}
