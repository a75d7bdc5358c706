/*
 * Takes a text answer and, when the presenter's view is attached and the text isn't blank, resends
 * the like for the presenter's current video with the view's captcha sid and that text, letting
 * LikesCallback handle the reply. Blank text or a missing view sends nothing.
 */
package app.profile;

import app.auth2.model.MediaItem;
import app.auth2.repository.VideoRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LikeCallback extends Lambda implements Function1 {
    public final LikeHandler owner;

    public LikeCallback(LikeHandler likeHandler) {
        super(1);
        owner = likeHandler;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "it");
            throw null;
        } else {
            VideoPresenter videoPresenter = (VideoPresenter) owner.activity.getPresenter();
            VideoView videoView = videoPresenter.view;
            // Example: "  " trims to empty and is ignored.
            if (videoView != null && !StringsKt.trim(str).toString().isEmpty()) {
                VideoRepository videoRepository = videoPresenter.videoRepository;
                MediaItem video = videoPresenter.video;
                // If the presenter has no video, the Kotlin uninitialized-property error for
                // "video" is thrown instead of sending anything.
                if (video != null) {
                    String ownerId = String.valueOf(video.getOwnerId());
                    MediaItem currentVideo = videoPresenter.video;
                    if (currentVideo != null) {
                        videoRepository.likeVideo(ownerId, String.valueOf(currentVideo.getId()), videoView.getCaptchaSid(), str).enqueue(new LikesCallback(videoPresenter));
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("video");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("video");
                throw null;
            }
            return Unit.INSTANCE;
        }
    }
}
