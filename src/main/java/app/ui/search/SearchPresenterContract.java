package app.ui.search;

/**
 * The album screen's presenter as the screen holds it. SearchPresenter implements it.
 */
public interface SearchPresenterContract {
}
