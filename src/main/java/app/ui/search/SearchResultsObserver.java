/*
 * Hands each non-null paged list of videos to the view's setResults; a null list is dropped, and
 * the view keeps its earlier results.
 */
package app.ui.search;

import app.auth2.model.Video;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class SearchResultsObserver<T> implements Observer<PagedList<Video>> {

    public final SearchView view;

    @Override
    public final void onChanged(PagedList<Video> results) {
        if (results != null) {
            this.view.setResults(results);
        }

    }

    public SearchResultsObserver(SearchView view) {
        this.view = view;
    }
}
