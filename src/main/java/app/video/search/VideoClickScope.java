package app.video.search;

import com.evvevio.vkloader.ui.search.SearchFragment;

/**
 * Holds the search screen that VideoClickHandler reports a tapped video to.
 */
public final class VideoClickScope {

    public final SearchFragment this$0;

    public VideoClickScope(SearchFragment fragment) {
        this.this$0 = fragment;
    }
}
