/*
 * Holds the attached video list view and the video repository, which must be non-null. It declares
 * no methods beyond its constructor, so it starts no loading itself.
 */
package app.videolist;

import app.auth2.repository.VideoRepository;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListPresenter implements DownloadPresenter {

    public VideoListView view;
    public final VideoRepository videoRepository;

    public VideoListPresenter(VideoListView view, VideoRepository videoRepository) {
        if (videoRepository == null) {
            Intrinsics.checkParameterIsNotNull(videoRepository, "videoRepository");
            throw null;
        }

        this.view = view;
        this.videoRepository = videoRepository;
    }
}
