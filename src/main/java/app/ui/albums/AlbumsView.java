/*
 * Screen contract that shows a paged album list or an empty state.
 */
package app.ui.albums;

import app.auth2.model.Album;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

public interface AlbumsView extends LifecycleOwner {

    void setAlbums(PagedList<Album> albums);

    void showEmptyState();
}
