/*
 * Home screen built around a CatalogPresenter that loads the catalogs once per fragment and
 * reports through showCatalogs, setLoading and showEmpty. The first onViewCreated creates the
 * adapter, whose item and title click functions share one HomeFragmentHolder around this fragment.
 * Later views only reattach the adapter and restore the loading and empty state from the fields.
 * The search and profile buttons replace this fragment with their screens through
 * SharedTransitions, and onDestroy gives the presenter a null view.
 */
package com.evvevio.vkloader.ui.home;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.data.network.NetworkModule;
import app.home.CatalogAdapter;
import app.home.CatalogClickFunction;
import app.home.CatalogPresenter;
import app.home.CatalogView;
import app.home.HomeFragmentHolder;
import app.home.HomeItemClickFunction;
import app.resources.ids.SharedTransitions;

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
import com.evvevio.vkloader.ui.catalog.CatalogFragment;
import com.evvevio.vkloader.ui.profile.ProfileFragment;
import com.evvevio.vkloader.ui.search.SearchFragment;
import com.evvevio.vkloader.ui.video.VideoActivity;

/**
 * The home screen: a bar with the search and profile buttons, and the catalogs, each a title and
 * a row of its items. The catalogs are loaded once per fragment and kept while it is on the back
 * stack.
 */
public class HomeFragment extends Fragment implements CatalogView {

    private CatalogPresenter presenter;
    private CatalogAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyView;
    /**
     * Kept beyond the view's life and applied again to a rebuilt view in onViewCreated.
     */
    private boolean loading;
    private boolean empty;

    /**
     * Opens the catalog screen; the tapped title is the shared element.
     */
    public static void onCatalogClick(HomeFragment fragment, Catalog catalog, View view) {
        // The catalog screen gets the tapped title's transition name, so its own title becomes the
        // shared element's target; the transaction is tagged "catalog_fragment_tag".
        SharedTransitions.instance.replaceWithSharedElements(fragment.getParentFragmentManager(), fragment,
                CatalogFragment.getInstance(catalog, view.getTransitionName()), true, "catalog_fragment_tag",
                new View[]{view});
    }

    /**
     * Opens the video screen for the tapped video.
     */
    public static void onVideoClick(HomeFragment fragment, CatalogItem item, View view) {
        VideoActivity.start(fragment.requireContext(), item.getOwnerId(), item.getId());
    }

    /**
     * Opens the album screen for the tapped album.
     */
    public static void onAlbumClick(HomeFragment fragment, CatalogItem item, View view) {
        SearchFragment.openAlbum(fragment, item.getOwnerId(), item.getId(), item.getTitle(), view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_recycler);
        progressBar = (ProgressBar) view.findViewById(R.id.loading);
        emptyView = (TextView) view.findViewById(R.id.empty_state_text_view);
        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                openSearch();
            }
        });
        view.findViewById(R.id.profile_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                openProfile();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // presenter survives onDestroyView, so catalogs are loaded only on the first view; a
        // return from the back stack takes the else branch.
        if (presenter == null) {
            HomeFragmentHolder holder = new HomeFragmentHolder(this);
            adapter = new CatalogAdapter(new HomeItemClickFunction(holder), new CatalogClickFunction(holder));
            recyclerView.setAdapter(adapter);
            // The adapter already exists before loadCatalogs, since showCatalogs submits to it.
            presenter = new CatalogPresenter(this, NetworkModule.getCatalogRepository(view.getContext()));
            presenter.loadCatalogs();
        } else {
            recyclerView.setAdapter(adapter);
            setLoading(loading);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view; detaching it stops it referencing the old RecyclerView.
        recyclerView.setAdapter(null);
        recyclerView = null;
        progressBar = null;
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Done in onDestroy rather than onDestroyView, since the presenter is kept while the
            // fragment waits on the back stack; null is passed as the view.
            presenter.attachView(null);
        }
        super.onDestroy();
    }

    @Override
    public void showCatalogs(PagedList<Catalog> catalogs) {
        empty = false;
        emptyView.setVisibility(View.GONE);
        adapter.submitList(catalogs);
    }

    @Override
    public void setLoading(boolean show) {
        loading = show;
        // progressBar is null between views; the loading field keeps the state for the next view.
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        empty = true;
        emptyView.setVisibility(View.VISIBLE);
    }

    private void openSearch() {
        // No shared elements here, only an empty array; the tag names the search screen's
        // transaction.
        SharedTransitions.instance.replaceWithSharedElements(getParentFragmentManager(), this,
                SearchFragment.getInstance(), true, "search_fragment_tag", new View[0]);
    }

    private void openProfile() {
        // getCurrentUser may return null; it becomes "", the value ProfileFragment.getInstance
        // takes for no stored user.
        String userId = NetworkModule.getUserRepository(requireContext()).getCurrentUser();
        SharedTransitions.instance.replaceWithSharedElements(getParentFragmentManager(), this,
                ProfileFragment.getInstance(userId != null ? userId : ""), true, "profile_fragment_tag",
                new View[0]);
    }
}
