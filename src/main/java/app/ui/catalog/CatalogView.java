/*
 * Catalog screen contract: show paged items, toggle loading, or show an empty state.
 */
package app.ui.catalog;

import app.auth2.model.CatalogItem;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

public interface CatalogView extends LifecycleOwner {

    void setItems(PagedList<CatalogItem> items);
    void setLoading(boolean loading);
    void showEmpty();
}
