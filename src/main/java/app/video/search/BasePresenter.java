/*
 * Marker interface with no methods, implemented by VideoPresenter.
 */
package app.video.search;

public interface BasePresenter {
}
