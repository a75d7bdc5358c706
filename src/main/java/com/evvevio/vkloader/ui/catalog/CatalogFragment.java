/*
 * Shows one catalog's items as a paged vertical list. getInstance stores the catalog as Gson JSON
 * and the title's transition name in the arguments. The first onViewCreated parses the catalog
 * back, builds a CatalogPresenter and the adapter, and observes the repository's section LiveData
 * with a CatalogResultsObserver owned by the fragment. Later views reuse the presenter and adapter
 * and restore the loading and empty state from the fields. dispatchVideoOpen and
 * dispatchAlbumClick open the video or album screen for a CatalogItem.
 */
package com.evvevio.vkloader.ui.catalog;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.data.network.NetworkModule;
import app.ui.catalog.CatalogAdapter;
import app.ui.catalog.CatalogClickAction;
import app.ui.catalog.CatalogPresenter;
import app.ui.catalog.CatalogResultsObserver;
import app.ui.catalog.CatalogView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.ui.video.VideoActivity;
import com.evvevio.vkloader.ui.search.SearchFragment;

/**
 * One catalog section: its title and all its items, a page at a time. The items are loaded once
 * per fragment and kept while it is on the back stack.
 */
public class CatalogFragment extends Fragment implements CatalogView {

    /**
     * Argument keys written by getInstance and read by onViewCreated, so both sides must use the
     * same constants.
     */
    private static final String ARG_CATALOG = "catalog";
    private static final String ARG_TRANSITION_NAME = "transition_name";

    private CatalogPresenter presenter;
    private CatalogAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * loading and empty outlive the view, so a view rebuilt from the back stack shows the same
     * progress bar and empty text.
     */
    private boolean loading;
    private boolean empty;

    /**
     * The catalog goes into the arguments as JSON, with the items it came with. transitionName is
     * the one of the tapped title, so the title here takes its place.
     */
    public static CatalogFragment getInstance(Catalog catalog, String transitionName) {
        Bundle args = new Bundle();
        args.putString(ARG_CATALOG, NetworkModule.getGson().toJson(catalog));
        args.putString(ARG_TRANSITION_NAME, transitionName);
        CatalogFragment fragment = new CatalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the video screen for the tapped video.
     */
    public static void dispatchVideoOpen(CatalogFragment fragment, CatalogItem item, View view) {
        VideoActivity.start(fragment.requireContext(), item.getOwnerId(), item.getId());
    }

    /**
     * Opens the album screen for the tapped album.
     */
    public static void dispatchAlbumClick(CatalogFragment fragment, CatalogItem item, View view) {
        SearchFragment.openAlbum(fragment, item.getOwnerId(), item.getId(), item.getTitle(), view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_catalog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = (TextView) view.findViewById(R.id.catalog_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.catalog_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
        emptyView = (TextView) view.findViewById(R.id.empty_state_text_view);
        // Set on every new view, so the shared element transition from the tapped title can find
        // this title by name.
        titleView.setTransitionName(requireArguments().getString(ARG_TRANSITION_NAME));
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // presenter marks the first run: it survives onDestroyView, so the catalog is parsed and
        // the section requested only once per fragment.
        if (presenter == null) {
            Catalog catalog = NetworkModule.getGson()
                    .fromJson(requireArguments().getString(ARG_CATALOG), Catalog.class);
            presenter = new CatalogPresenter(this, NetworkModule.getCatalogRepository(view.getContext()));
            // catalog and title are written straight into the presenter's fields; the title is
            // read back below on every view.
            presenter.catalog = catalog;
            presenter.title = catalog.getName();
            adapter = new CatalogAdapter(new CatalogClickAction(this));
            recyclerView.setAdapter(adapter);
            // Loading is switched on before the observer is registered, so any result delivered
            // right away comes after it.
            setLoading(true);
            presenter.catalogRepository.getCatalogSection(catalog)
                    .observe(this, new CatalogResultsObserver<>(this));
        } else {
            recyclerView.setAdapter(adapter);
            setLoading(loading);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // Runs on both branches: each new TextView gets the title kept in the presenter.
        titleView.setText(presenter.title);
    }

    @Override
    public void onDestroyView() {
        // The adapter is kept for the next view; detaching it stops it referencing the old
        // RecyclerView.
        recyclerView.setAdapter(null);
        recyclerView = null;
        progressBar = null;
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    public void setItems(PagedList<CatalogItem> items) {
        empty = false;
        emptyView.setVisibility(View.GONE);
        adapter.submitList(items);
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        // progressBar is null between views; the field still records the state for the next
        // onViewCreated.
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        empty = true;
        emptyView.setVisibility(View.VISIBLE);
    }
}
