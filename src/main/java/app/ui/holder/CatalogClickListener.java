/*
 * Binds one catalog to its holder; a click passes that catalog and the holder's titleView, not the
 * clicked view, to the holder's catalogClickListener callback.
 */
package app.ui.holder;

import app.auth2.model.Catalog;

import android.view.View;

/**
 * Click on a catalog title: reports the catalog and the title view to the holder's listener.
 */
public final class CatalogClickListener implements View.OnClickListener {

    public final CatalogViewHolder holder;
    public final Catalog catalog;

    public CatalogClickListener(CatalogViewHolder holder, Catalog catalog) {
        this.holder = holder;
        this.catalog = catalog;
    }

    @Override
    public void onClick(View view) {
        holder.catalogClickListener.invoke(catalog, holder.titleView);
    }
}
