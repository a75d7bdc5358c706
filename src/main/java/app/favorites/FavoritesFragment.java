/*
 * Wraps one ProfileFragment in a final public field, so it can be passed around as a single value.
 */
package app.favorites;

import com.evvevio.vkloader.ui.profile.ProfileFragment;

/**
 * Holds the profile screen that FavoritesClickHandler reports a tapped favourite to.
 */
public final class FavoritesFragment {

    public final ProfileFragment fragment;

    public FavoritesFragment(ProfileFragment fragment) {
        this.fragment = fragment;
    }
}
