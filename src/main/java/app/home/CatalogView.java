/*
 * Home screen contract: a lifecycle owner that shows catalogs, an empty state or loading.
 */
package app.home;

import app.auth2.model.Catalog;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

public interface CatalogView extends LifecycleOwner {

    void showCatalogs(PagedList<Catalog> catalog);
    void setLoading(boolean show);
    void showEmpty();
}
