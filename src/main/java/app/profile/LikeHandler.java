package app.profile;

import com.evvevio.vkloader.ui.video.VideoActivity;

/**
 * Holds the screen for LikeCallback, which answers the like captcha through its presenter.
 */
public final class LikeHandler {
    public final VideoActivity this$0;

    public LikeHandler(VideoActivity activity) {
        this$0 = activity;
    }
}
