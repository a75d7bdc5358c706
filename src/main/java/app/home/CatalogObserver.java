/*
 * Handles each catalog emission by turning loading off in both branches. A null or empty paged
 * list shows the empty state, and any other list is shown as the catalogs.
 */
package app.home;

import app.auth2.model.Catalog;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class CatalogObserver<T> implements Observer {

    public final CatalogView view;

    public CatalogObserver(CatalogView view) {
        this.view = view;
    }

    @Override public void onChanged(Object catalogs) {
        if (catalogs == null || ((PagedList<Catalog>) catalogs).isEmpty()) {
            view.setLoading(false);
            view.showEmpty();
        } else {
            view.setLoading(false);
            view.showCatalogs((PagedList<Catalog>) catalogs);
        }
    }
}
