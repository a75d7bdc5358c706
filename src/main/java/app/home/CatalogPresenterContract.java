/*
 * Marker interface with no members, implemented by CatalogPresenter.
 */
package app.home;

public interface CatalogPresenterContract {
}
