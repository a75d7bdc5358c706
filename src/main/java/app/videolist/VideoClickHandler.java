package app.videolist;

import app.auth2.model.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument click callback for the video list. It checks both arguments but passes only the
 * video on, to owner.fragment.onVideoSelected.
 */
public final class VideoClickHandler extends Lambda implements Function2 {

    public final VideoListFragment owner;

    public VideoClickHandler(VideoListFragment owner) {
        super(2);
        this.owner = owner;
    }

    /**
     * Both arguments must be non-null. The view is checked but never used here.
     */
    @Override public Object invoke(Object video, Object view) {
        if (video == null) {
            Intrinsics.checkParameterIsNotNull(video, "video");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }

        owner.fragment.onVideoSelected((Video) video);
        return Unit.INSTANCE;
    }
}
