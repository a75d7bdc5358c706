/*
 * Profile screen showing the stored user, two video lists and two entry points. Two presenters
 * share one VideoRepository: FavoritesPresenter loads liked videos and reports through
 * showFavorites, showEmptyState, showError and setLoading. The downloaded list comes from the
 * repository's LiveData straight into showVideos. Both are set up only on the first onViewCreated,
 * and loading, message and noDownloads keep each list's state while the view is gone, to be
 * applied to every new view. The albums entry replaces this fragment with AlbumsFragment, and the
 * instructions entry opens the slides.
 */
package com.evvevio.vkloader.ui.profile;

import app.auth2.model.User;
import app.auth2.model.Video;
import app.auth2.repository.VideoRepository;
import app.data.network.NetworkModule;
import app.data.settings.UserSettings;
import app.favorites.FavoritesClickHandler;
import app.favorites.FavoritesFragment;
import app.favorites.FavoritesPresenter;
import app.favorites.FavoritesView;
import app.resources.ids.SharedTransitions;
import app.ui.onboarding.Instructions;
import app.ui.search.VideoAdapter;
import app.videolist.VideoClickHandler;
import app.videolist.VideoListAdapter;
import app.videolist.VideoListFragment;
import app.videolist.VideoListPresenter;
import app.videolist.VideoListView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.ui.albums.AlbumsFragment;
import com.evvevio.vkloader.ui.video.VideoActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The profile screen: the saved user's name and photo, entries for the user's albums and the
 * instruction slides, the videos the user liked and the downloaded videos. A tapped video opens
 * the video screen. The lists are loaded once per fragment and kept while it is on the back stack.
 */
public class ProfileFragment extends Fragment implements FavoritesView, VideoListView {

    /**
     * Key under which getInstance stores the user id in the arguments.
     */
    public static final String ARG_USER_ID = "user_id";

    private FavoritesPresenter favoritesPresenter;
    private VideoListPresenter videoListPresenter;
    private VideoAdapter favoritesAdapter;
    /**
     * Kept with the presenters and reattached to each new RecyclerView.
     */
    private VideoListAdapter downloadsAdapter;

    private RecyclerView favoritesView;
    private RecyclerView downloadsView;
    private ProgressBar favoritesLoading;
    private TextView favoritesMessage;
    private View downloadsEmpty;

    private boolean loading;
    /**
     * Text of the favorites message; null means the list shows without a message.
     */
    private String message;
    private boolean noDownloads;

    /**
     * userId is "" when no user is stored.
     */
    public static ProfileFragment getInstance(String userId) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showUser(view);
        view.findViewById(R.id.profile_albums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                SharedTransitions.instance.replaceWithSharedElements(getParentFragmentManager(), ProfileFragment.this,
                        new AlbumsFragment(), true, "albums_fragment_tag", new View[0]);
            }
        });
        view.findViewById(R.id.profile_instructions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                Instructions.open(requireActivity());
            }
        });
        favoritesView = (RecyclerView) view.findViewById(R.id.favourites_recycler);
        downloadsView = (RecyclerView) view.findViewById(R.id.downloads_recycler);
        favoritesLoading = (ProgressBar) view.findViewById(R.id.favourites_loading);
        favoritesMessage = (TextView) view.findViewById(R.id.favourites_message);
        downloadsEmpty = view.findViewById(R.id.downloads_empty);
        favoritesView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        downloadsView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // favoritesPresenter marks the first run for both lists, since both presenters and
        // adapters are made together here.
        if (favoritesPresenter == null) {
            favoritesAdapter = new VideoAdapter(new FavoritesClickHandler(new FavoritesFragment(this)));
            // The click handlers get this fragment through the FavoritesFragment and
            // VideoListFragment wrappers; downloads use the search_videos row layout.
            downloadsAdapter = new VideoListAdapter(new VideoClickHandler(new VideoListFragment(this)),
                    R.layout.search_videos);
            VideoRepository videoRepository = NetworkModule.getVideoRepository(view.getContext());
            favoritesPresenter = new FavoritesPresenter(this, videoRepository);
            videoListPresenter = new VideoListPresenter(this, videoRepository);
            favoritesPresenter.loadFavorites();
            // Owned by the fragment, so the observer stays across view rebuilds and is added only
            // once; showVideos copes with a missing view.
            videoListPresenter.videoRepository.getDownloadedVideos().observe(this, new Observer<List<Video>>() {
                @Override
                public void onChanged(List<Video> videos) {
                    showVideos(videos);
                }
            });
        }
        favoritesView.setAdapter(favoritesAdapter);
        downloadsView.setAdapter(downloadsAdapter);
        // Runs on both branches, so a rebuilt view shows the spinner, message and downloads empty
        // text that the fields hold.
        setLoading(loading);
        showFavoritesMessage();
        downloadsEmpty.setVisibility(noDownloads ? View.VISIBLE : View.GONE);
    }

    private void showUser(View view) {
        // Read from saved settings on every view, not from the arguments.
        User user = UserSettings.INSTANCE.getUserSettings(view.getContext()).getUser();
        if (user == null) {
            return;
        }
        TextView name = (TextView) view.findViewById(R.id.user_name);
        // Example: first name A and last name B give "A B"; with a null last name only "A" is
        // shown.
        name.setText(user.getLastName() != null ? user.getFirstName() + " " + user.getLastName() : user.getFirstName());
        // A null or empty photo URL skips loading, leaving the ImageView as the layout set it.
        if (user.getPhoto100() != null && !user.getPhoto100().isEmpty()) {
            Picasso.get().load(user.getPhoto100()).centerCrop().fit()
                    .into((ImageView) view.findViewById(R.id.user_photo));
        }
    }

    @Override
    public void onDestroyView() {
        // Adapters outlive the view; detaching them stops them referencing the old RecyclerViews.
        favoritesView.setAdapter(null);
        downloadsView.setAdapter(null);
        favoritesView = null;
        downloadsView = null;
        favoritesLoading = null;
        favoritesMessage = null;
        downloadsEmpty = null;
        super.onDestroyView();
    }

    /**
     * Opens the video screen for a liked video.
     */
    public void openVideo(Video video, View view) {
        VideoActivity.start(requireContext(), video.getOwnerId(), video.getId());
    }

    /**
     * Opens the video screen for a downloaded video.
     */
    public void onVideoSelected(Video video) {
        VideoActivity.start(requireContext(), video.getOwnerId(), video.getId());
    }

    @Override
    public void showFavorites(PagedList<Video> items) {
        message = null;
        showFavoritesMessage();
        favoritesAdapter.submitList(items);
    }

    @Override
    public void showEmptyState() {
        message = getString(R.string.profile_no_favourites);
        showFavoritesMessage();
        // submitList(null) clears any list shown before, so only the message remains.
        favoritesAdapter.submitList(null);
    }

    @Override
    public void showError() {
        // Same path as the empty state but with the error text; a list shown earlier is cleared
        // too.
        message = getString(R.string.profile_favourites_error);
        showFavoritesMessage();
        favoritesAdapter.submitList(null);
    }

    @Override
    public void setLoading(boolean show) {
        loading = show;
        // favoritesLoading is null between views; the field keeps the state for the next view.
        if (favoritesLoading != null) {
            favoritesLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void showFavoritesMessage() {
        // Called from presenter results and from onViewCreated; without a view it only leaves
        // message set for the next one.
        if (favoritesMessage != null) {
            favoritesMessage.setText(message);
            favoritesMessage.setVisibility(message != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showVideos(List<Video> items) {
        // null and an empty list count alike and both show the empty text; the adapter gets the
        // value as passed.
        noDownloads = items == null || items.isEmpty();
        if (downloadsEmpty != null) {
            downloadsEmpty.setVisibility(noDownloads ? View.VISIBLE : View.GONE);
        }
        downloadsAdapter.submitList(items);
    }
}
