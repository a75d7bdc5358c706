package app.ui.catalog;

import app.auth2.model.CatalogItem;

import f.p.q;
import f.s.i_2;

/**
 * Ends loading, then shows either the items or the empty state.
 */
public final class CatalogResultsObserver<T> implements q<i_2<CatalogItem>> {

    public final CatalogView view;

    @Override
    public final void a(i_2<CatalogItem> items) {
        // Null and empty lists both count as no results. Loading is cleared in either case.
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
