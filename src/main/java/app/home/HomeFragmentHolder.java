/*
 * Carries one HomeFragment in a final public field, set once in the constructor.
 */
package app.home;

import com.evvevio.vkloader.ui.home.HomeFragment;

/**
 * Holds the HomeFragment that the catalog and item click functions report to.
 */
public final class HomeFragmentHolder {

    public final HomeFragment fragment;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
