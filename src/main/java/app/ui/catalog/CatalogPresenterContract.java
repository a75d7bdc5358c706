/*
 * Empty interface that CatalogPresenter implements; it declares no methods.
 */
package app.ui.catalog;

public interface CatalogPresenterContract {
}
