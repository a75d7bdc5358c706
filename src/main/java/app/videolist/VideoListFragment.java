/*
 * Not a Fragment subclass; a final wrapper whose ProfileFragment is set once in the constructor
 * and never changed.
 */
package app.videolist;

import com.evvevio.vkloader.ui.profile.ProfileFragment;

/**
 * Holds the profile screen that VideoClickHandler reports a tapped downloaded video to.
 */
public final class VideoListFragment {

    public final ProfileFragment fragment;

    public VideoListFragment(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
