/*
 * Runs a video search for the attached VideoView. The query, page, duration range, sort order and
 * HD flag are read from the view, and the paged result is observed with the view as lifecycle
 * owner.
 */
package app.video.search;

import app.auth2.repository.VideoRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoPresenter implements BasePresenter {

    public VideoPresenter(VideoView view, VideoRepository repository) {
        if (repository == null) {
            Intrinsics.checkParameterIsNotNull(repository, "videoRepository");
            throw null;
        }
        this.view = view;
        this.videoRepository = repository;
    }

    public void loadVideos() {
         VideoView view = this.view;
         if (view != null) {
             // ищем, только если запрос задан
             if (!StringsKt.isBlank(view.getQuery())) {
                 // Each call observes a new LiveData from the repository with its own
                 // SearchResultObserver. LiveData drops that observer when the view's lifecycle is
                 // destroyed.
                 this.videoRepository.search(view.getQuery(), view.getPage(), view.getMinDuration(), view.getMaxDuration(), view.getSortOrder(), view.isHd(), null, null)
                         .observe(view, new SearchResultObserver<Object>(view));
             }
         }
    }

    public VideoView view;
    public final VideoRepository videoRepository;

}
