package app.videolist;

import com.evvevio.vkloader.ui.profile.ProfileFragment;

/**
 * Holds the profile screen that VideoClickHandler reports a tapped downloaded video to.
 */
public final class VideoListFragment {

    public final ProfileFragment this$0;

    public VideoListFragment(ProfileFragment fragment) {
        this.this$0 = fragment;
    }
}
