package app.ui.search;

import app.auth2.model.Video;

import f.p.q;
import f.s.i_2;

/**
 * Pushes each non-null results list to the view.
 */
public final class SearchResultsObserver<T> implements q<i_2<Video>> {

    public final SearchView view;

    @Override
    public final void a(i_2<Video> results) {
        // A null list is skipped, so the view keeps whatever it showed before.
        if (results != null) {
            this.view.setResults(results);
        }

    }

    public SearchResultsObserver(SearchView view) {
        this.view = view;
    }
}
