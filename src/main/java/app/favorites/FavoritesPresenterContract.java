package app.favorites;

/**
 * The favourites list's presenter as the profile screen holds it. FavoritesPresenter implements it.
 */
public interface FavoritesPresenterContract {
}
