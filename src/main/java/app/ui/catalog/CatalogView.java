package app.ui.catalog;

import app.auth2.model.CatalogItem;

import f.p.k_2;
import f.s.i_2;

/**
 * Screen for catalog rows, a loading flag and an empty state.
 */
public interface CatalogView extends k_2 {

    void setItems(i_2<CatalogItem> items);
    void setLoading(boolean loading);
    void showEmpty();
}
