/*
 * Marker interface with no methods, implemented by EditPresenter.
 */
package app.user.edit;

public interface EditBase {
}
