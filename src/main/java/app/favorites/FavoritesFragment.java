package app.favorites;

import com.evvevio.vkloader.ui.profile.ProfileFragment;

/**
 * Holds the profile screen that FavoritesClickHandler reports a tapped favourite to.
 */
public final class FavoritesFragment {

    public final ProfileFragment this$0;

    public FavoritesFragment(ProfileFragment fragment) {
        this.this$0 = fragment;
    }
}
