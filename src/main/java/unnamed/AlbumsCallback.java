/*
 * Keeps one VideoActivity in a public final field so the album picker's button handlers can reach
 * that screen; it holds no other state or logic.
 */
package unnamed;

import com.evvevio.vkloader.ui.video.VideoActivity;

/**
 * Holds the screen for the album picker's buttons: VideoHideAndRefresh(0, this) cancels and
 * VideoHideAndRefresh(1, this) adds the video to the chosen albums.
 */
public final class AlbumsCallback {
    public final VideoActivity activity;

    public AlbumsCallback(VideoActivity activity) {
        this.activity = activity;
    }
}
