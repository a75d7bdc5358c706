/*
 * Final holder: the fragment is set once in the constructor and only read afterwards by the click
 * handler.
 */
package app.video.search;

import com.evvevio.vkloader.ui.search.SearchFragment;

/**
 * Holds the search screen that VideoClickHandler reports a tapped video to.
 */
public final class VideoClickScope {

    public final SearchFragment fragment;

    public VideoClickScope(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
