/*
 * Stores the search screen's view and an album repository. The constructor throws on a null
 * repository but accepts a null view, and only the view field can be reassigned later.
 */
package app.ui.search;

import app.auth2.repository.AlbumRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SearchPresenter implements SearchPresenterContract {

    public SearchView view;
    public final AlbumRepository albumRepository;

    public SearchPresenter(SearchView view,
                                  AlbumRepository albumRepository) {
        if (albumRepository == null) {
            Intrinsics.checkParameterIsNotNull(albumRepository, "albumRepository");
            throw null;
        } else {
            this.view = view;
            this.albumRepository = albumRepository;
        }
    }
}
