package app.profile;

import app.core.data.model.MediaItem;
import app.core.data.repository.VideoRepository;

import k.o_2;
import k.s.b.l_2;
import k.s.c.g_2;
import k.s.c.h_2;
import k.w.e_2;

/**
 * Sends a like for the presenter's current video. It passes the owner id, video id, access token
 * and the received string to likeVideo.
 */
public final class LikeCallback extends h_2 implements l_2 {
    public final LikeHandler owner;

    public LikeCallback(LikeHandler likeHandler) {
        super(1);
        owner = likeHandler;
    }

    @Override
    public Object a(Object obj) {
        String str = (String) obj;
        if (str == null) {
            g_2.a("it");
            throw null;
        } else {
            VideoPresenter videoPresenter = (VideoPresenter) owner.this$0.getPresenter();
            VideoView videoView = videoPresenter.view;
            // Nothing is sent when the view is detached or the processed string is empty.
            if (videoView != null && !e_2.c(str).toString().isEmpty()) {
                VideoRepository videoRepository = videoPresenter.videoRepository;
                MediaItem video = videoPresenter.video;
                // A missing video ends in throw null instead of returning quietly.
                if (video != null) {
                    String ownerId = String.valueOf(video.getOwnerId());
                    MediaItem currentVideo = videoPresenter.video;
                    if (currentVideo != null) {
                        videoRepository.likeVideo(ownerId, String.valueOf(currentVideo.getId()), videoView.getAccessToken(), str);
                        return o_2.a;
                    }
                    g_2.b("video");
                    throw null;
                }
                g_2.b("video");
                throw null;
            }
            return o_2.a;
        }
    }
}
