package app.ui.albums;

import app.auth2.model.Album;

import f.p.k_2;
import f.s.i_2;

/**
 * Screen that shows album pages or an empty state.
 */
public interface AlbumsView extends k_2 {

    void setAlbums(i_2<Album> albums);

    void showEmptyState();
}
