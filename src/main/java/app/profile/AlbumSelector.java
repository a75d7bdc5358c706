/*
 * Carries one VideoActivity in a final public field, fixed at construction, for code that acts on
 * that screen.
 */
package app.profile;

import com.evvevio.vkloader.ui.video.VideoActivity;

/**
 * Holds the screen for SelectionCallback, which keeps the screen's selectedAlbums in step with the
 * album checkboxes.
 */
public final class AlbumSelector {
    public final VideoActivity activity;

    public AlbumSelector(VideoActivity activity) {
        this.activity = activity;
    }
}
