/*
 * Starts the favorites load for whichever view is attached. It turns loading on and observes the
 * repository's favorites with the view as lifecycle owner, so FavoritesObserver can clear the flag
 * and pick a state.
 */
package app.favorites;

import app.auth2.repository.VideoRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FavoritesPresenter implements FavoritesPresenterContract {

    public FavoritesView view;
    public final VideoRepository videoRepository;

    public FavoritesPresenter(FavoritesView view, VideoRepository videoRepository) {
        if (videoRepository == null) {
            Intrinsics.checkParameterIsNotNull(videoRepository, "videoRepository");
            throw null;
        }

        this.view = view;
        this.videoRepository = videoRepository;
    }

    public void loadFavorites() {
        // Read once into a local, so a null view skips the load and its loading flag entirely.
        FavoritesView view = this.view;
        if (view != null) {
            view.setLoading(true);

            this.videoRepository.getFaveVideos().observe(view, new FavoritesObserver<>(view));
        }
    }
}
