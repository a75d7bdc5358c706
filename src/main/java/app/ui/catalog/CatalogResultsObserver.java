/*
 * Reacts to each new paged list of catalog items by turning off the view's loading state. It then
 * shows the items when the list has at least one entry, or the empty state when the list is null
 * or has size 0.
 */
package app.ui.catalog;

import app.auth2.model.CatalogItem;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class CatalogResultsObserver<T> implements Observer<PagedList<CatalogItem>> {

    public final CatalogView view;

    @Override
    public final void onChanged(PagedList<CatalogItem> items) {
        if (items != null && items.size() > 0) {
            this.view.setLoading(false);
            view.setItems(items);
        } else {
            this.view.setLoading(false);
            view.showEmpty();
        }
    }

    public CatalogResultsObserver(CatalogView view) {
        this.view = view;
    }
}
