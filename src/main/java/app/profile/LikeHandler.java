/*
 * Wraps one VideoActivity in a final public field set once by the constructor.
 */
package app.profile;

import com.evvevio.vkloader.ui.video.VideoActivity;

/**
 * Holds the screen for LikeCallback, which answers the like captcha through its presenter.
 */
public final class LikeHandler {
    public final VideoActivity activity;

    public LikeHandler(VideoActivity activity) {
        this.activity = activity;
    }
}
