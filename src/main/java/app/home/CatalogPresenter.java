/*
 * Loads the home catalog for whichever view is attached. The view can be given at construction or
 * swapped with attachView, and loadCatalogs does nothing while it is null.
 */
package app.home;

import app.auth2.repository.CatalogRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogPresenter implements CatalogPresenterContract {

    public CatalogView view;
    public final CatalogRepository catalogRepository;

    public CatalogPresenter(CatalogView view, CatalogRepository catalogRepository) {
        if (catalogRepository == null) {
            Intrinsics.checkParameterIsNotNull(catalogRepository, "catalogRepository");
            throw null;
        }

        this.view = view;
        this.catalogRepository = catalogRepository;
    }

    public void loadCatalogs() {
        CatalogView view = this.view;

        if (view != null) {
            view.setLoading(true);

            // Requests the named sections as one comma-separated string and observes the result
            // for the view's lifecycle. CatalogObserver then clears the loading flag.
            this.catalogRepository.getCatalog("feed,ugc,top,series,other").observe(view, new CatalogObserver<>(view));
        }
    }

    public void attachView(CatalogView view) {
        this.view = view;
    }
}
