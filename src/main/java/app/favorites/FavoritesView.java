/*
 * Favorites screen contract: a lifecycle owner that shows a paged list, an empty state, an error
 * or loading.
 */
package app.favorites;

import app.auth2.model.Video;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

public interface FavoritesView extends LifecycleOwner {

    void showFavorites(PagedList<Video> items);
    void showEmptyState();
    void setLoading(boolean show);
    void showError();
}
