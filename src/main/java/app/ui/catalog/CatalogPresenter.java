/*
 * Holds the catalog screen's view, its repository, and fields for a title and a catalog. The
 * constructor stores the view and repository and throws on a null repository, but it accepts a
 * null view. title and catalog start out null.
 */
package app.ui.catalog;

import app.auth2.model.Catalog;
import app.auth2.repository.CatalogRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogPresenter implements CatalogPresenterContract {

    public CatalogView view;
    public final CatalogRepository catalogRepository;
    public String title;
    public Catalog catalog;

    public CatalogPresenter(CatalogView view,
                         CatalogRepository catalogRepository) {
        if (catalogRepository == null) {
            Intrinsics.checkParameterIsNotNull(catalogRepository, "catalogRepository");
            throw null;
        } else {
            this.view = view;
            this.catalogRepository = catalogRepository;
        }
    }
}
