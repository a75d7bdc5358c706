/*
 * Reacts to each favorites emission by clearing the loading flag first. It then shows the list
 * when it has at least one entry, an error when the value is null, and the empty state otherwise.
 */
package app.favorites;

import app.auth2.model.Video;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class FavoritesObserver<T> implements Observer {

    public final FavoritesView view;

    public FavoritesObserver(FavoritesView view) {
        this.view = view;
    }

    @Override public void onChanged(Object favorites) {
        view.setLoading(false);

        if (favorites != null && ((PagedList<Video>) favorites).size() > 0) {
            view.showFavorites((PagedList<Video>) favorites);
        } else if (favorites == null) {
            view.showError();
        } else {
            view.showEmptyState();
        }
    }
}
