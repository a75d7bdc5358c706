/*
 * Shows albums from the album repository's paged LiveData in a two-column grid. The adapter and
 * the observer are created only on the first onViewCreated, and the fragment, not its view, is the
 * lifecycle owner. A view rebuilt from the back stack therefore reuses both, and the empty flag
 * carries the empty-state visibility over to the new view. Clicks go through an AlbumClickAction
 * built with this fragment, and openAlbum hands the album's owner id, id and title to
 * SearchFragment.
 */
package com.evvevio.vkloader.ui.albums;

import app.auth2.model.Album;
import app.data.network.NetworkModule;
import app.ui.albums.AlbumClickAction;
import app.ui.albums.AlbumsAdapter;
import app.ui.albums.AlbumsView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.ui.search.SearchFragment;

/**
 * The signed-in user's albums, a page at a time, two to a row. A tapped album opens its videos.
 * The albums are loaded once per fragment and kept while it is on the back stack.
 */
public class AlbumsFragment extends Fragment implements AlbumsView {

    private AlbumsAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    /**
     * True after showEmptyState and false after setAlbums; onViewCreated applies it to each new
     * emptyView.
     */
    private boolean empty;

    /**
     * Opens the album's videos; the tapped cover is the shared element.
     */
    public static void openAlbum(AlbumsFragment fragment, Album album, View view) {
        SearchFragment.openAlbum(fragment, album.getOwnerId(), album.getId(), album.getTitle(), view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_albums, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.albums_recycler);
        emptyView = view.findViewById(R.id.empty_state_text_view);
        recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 2));
        // adapter doubles as the first-run check: it survives onDestroyView, so a view rebuilt
        // from the back stack skips this block and registers no second observer.
        if (adapter == null) {
            adapter = new AlbumsAdapter(new AlbumClickAction(this));
            NetworkModule.getAlbumRepository(view.getContext()).getAlbums()
                    .observe(this, new Observer<PagedList<Album>>() {
                        @Override
                        public void onChanged(PagedList<Album> albums) {
                            // A null or empty page list shows the empty state and leaves the
                            // adapter's current list as it is.
                            if (albums == null || albums.isEmpty()) {
                                showEmptyState();
                            } else {
                                setAlbums(albums);
                            }
                        }
                    });
        }
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Detaching the kept adapter stops it referencing the old RecyclerView once the view is
        // gone.
        recyclerView.setAdapter(null);
        recyclerView = null;
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    public void setAlbums(PagedList<Album> albums) {
        empty = false;
        // emptyView is null between onDestroyView and the next onViewCreated; the flag still
        // records the state for that next view.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.submitList(albums);
    }

    @Override
    public void showEmptyState() {
        empty = true;
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
