package app.home;

import com.evvevio.vkloader.ui.home.HomeFragment;

/**
 * Holds the HomeFragment that the catalog and item click functions report to.
 */
public final class HomeFragmentHolder {

    public final HomeFragment this$0;

    public HomeFragmentHolder(HomeFragment fragment) {
        this.this$0 = fragment;
    }
}
