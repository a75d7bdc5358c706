/*
 * Shows a list of videos either for a typed search with filters or for one album, and picks the
 * mode by whether an album id was passed in the arguments. onViewCreated binds the views and hands
 * off to showAlbum or showSearch. Those build the presenter and adapter only once per fragment
 * instance, so a view rebuilt from the back stack keeps the same list, filters and message, all
 * held in fields. Presenters report back through the SearchView and VideoView callbacks:
 * setResults and showVideos fill the adapter, showMessage empties it and shows text, and setTitle
 * and setPhoto fill the album header through the main-thread handler. The filter getters turn
 * spinner positions into the values the search request takes.
 */
package com.evvevio.vkloader.ui.search;

import app.auth2.model.Video;
import app.data.network.NetworkModule;
import app.resources.ids.SharedTransitions;
import app.ui.search.SearchPresenter;
import app.ui.search.SearchResponseCallback;
import app.ui.search.SearchResultsObserver;
import app.ui.search.SearchView;
import app.ui.search.VideoAdapter;
import app.ui.search.VideoClickAction;
import app.video.search.VideoClickHandler;
import app.video.search.VideoClickScope;
import app.video.search.VideoPresenter;
import app.video.search.VideoView;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.ui.video.VideoActivity;
import com.squareup.picasso.Picasso;

/**
 * Videos in a list, in one of two modes. Query mode (getInstance) searches for the typed query
 * with the chosen duration, HD and sort filters. Album mode (forAlbum) shows an album: a header
 * with its cover and title, and its videos. A tapped video opens the video screen. What was shown
 * is kept while the fragment is on the back stack.
 */
public class SearchFragment extends Fragment implements SearchView, VideoView {

    /**
     * Argument keys. The ids are stored as strings, so isAlbum can test the album id for null and
     * the repository calls get them back exactly as forAlbum wrote them.
     */
    private static final String ARG_OWNER_ID = "owner_id";
    private static final String ARG_ALBUM_ID = "album_id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_TRANSITION_NAME = "transition_name";

    /**
     * The duration filter's choices as the API's bounds {longer than, shorter than} in seconds, 0
     * for no bound; in the order of R.array.search_durations.
     */
    private static final int[][] DURATIONS = {{0, 0}, {0, 240}, {239, 1201}, {1200, 0}};

    /**
     * The sort filter's choices as the API takes them (relevance, date, duration); in the order of
     * R.array.search_sort_orders.
     */
    private static final String[] SORT_ORDERS = {"2", "0", "1"};

    /**
     * Bound to the main looper, so the Runnables posted by setTitle and setPhoto run where views
     * may be touched, whatever thread calls them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only one presenter is built per instance: searchPresenter in album mode, videoPresenter in
     * query mode, and the other stays null. Their null checks are what keep a view rebuilt from
     * the back stack from starting a new load.
     */
    private SearchPresenter searchPresenter;
    private VideoPresenter videoPresenter;
    /**
     * Outlives the views. onDestroyView detaches it from the RecyclerView but keeps it, so
     * onViewCreated reattaches the same list.
     */
    private VideoAdapter adapter;

    /**
     * View references are valid only between onViewCreated and onDestroyView, which nulls them.
     * Callbacks check messageView or titleView for null before using them.
     */
    private RecyclerView recyclerView;
    private TextView messageView;
    private EditText queryView;
    private ImageView coverView;
    private TextView titleView;

    /**
     * Search state kept across view rebuilds. query is the text last searched for, not what is
     * currently typed. duration and sortOrder are spinner positions, used as indexes into
     * DURATIONS and SORT_ORDERS.
     */
    private String query = "";
    private boolean hd;
    private int duration;
    private int sortOrder;
    /**
     * message is null when no text is shown. title and photo hold the album header until there are
     * views to show it in.
     */
    private String message;
    private String title;
    private String photo;

    /**
     * Query mode: an empty query and no filters.
     */
    public static SearchFragment getInstance() {
        // Passes no arguments, so isAlbum returns false for this fragment.
        return new SearchFragment();
    }

    /**
     * Album mode. title, when not null, is shown instead of the album's own title. transitionName
     * is the one of the tapped cover, so the cover here takes its place; it may be null.
     */
    public static SearchFragment forAlbum(long ownerId, long albumId, String title, String transitionName) {
        // Example: forAlbum(-12, 5, null, "cover_5") stores "-12" and "5" as strings, a null title
        // and the cover's transition name.
        Bundle args = new Bundle();
        args.putString(ARG_OWNER_ID, String.valueOf(ownerId));
        args.putString(ARG_ALBUM_ID, String.valueOf(albumId));
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TRANSITION_NAME, transitionName);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces from with the album's screen; the tapped view is the shared element.
     */
    public static void openAlbum(Fragment from, long ownerId, long albumId, String title, View view) {
        // The transition name is read from the tapped view before the replace, so the new
        // fragment's cover gets the same name, which the shared-element transition pairs on.
        SharedTransitions.instance.replaceWithSharedElements(from.getParentFragmentManager(), from,
                forAlbum(ownerId, albumId, title, view.getTransitionName()), true, "search_fragment_tag",
                new View[]{view});
    }

    private boolean isAlbum() {
        // Album mode is decided by the album id argument alone; any other argument has no effect
        // on the mode.
        return getArguments() != null && getArguments().getString(ARG_ALBUM_ID) != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.search_recycler);
        messageView = (TextView) view.findViewById(R.id.search_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // showAlbum or showSearch builds the adapter on first creation, so the adapter can only be
        // set after them.
        if (isAlbum()) {
            showAlbum(view);
        } else {
            showSearch(view);
        }
        recyclerView.setAdapter(adapter);
        // Restores a message kept from before the view was destroyed; a null message hides the
        // view.
        messageView.setText(message);
        messageView.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }

    private void showAlbum(View view) {
        view.findViewById(R.id.search_bar).setVisibility(View.GONE);
        view.findViewById(R.id.album_header).setVisibility(View.VISIBLE);
        coverView = (ImageView) view.findViewById(R.id.album_cover);
        titleView = (TextView) view.findViewById(R.id.album_title);
        // Set on every view creation, not only the first, because a rebuilt view has a fresh
        // ImageView without the name.
        coverView.setTransitionName(requireArguments().getString(ARG_TRANSITION_NAME));
        // First creation only: the album lookup and its video list start once. On a rebuild,
        // title, photo and the adapter's list are reused.
        if (searchPresenter == null) {
            String ownerId = requireArguments().getString(ARG_OWNER_ID);
            String albumId = requireArguments().getString(ARG_ALBUM_ID);
            // Starts from the passed title; a later setTitle replaces it.
            title = getDefaultTitle();
            searchPresenter = new SearchPresenter(this, NetworkModule.getAlbumRepository(view.getContext()));
            adapter = new VideoAdapter(new VideoClickAction(this));
            // The album details answer through SearchResponseCallback. The videos are observed
            // with the fragment, not its view, as lifecycle owner, so observation continues across
            // view rebuilds.
            searchPresenter.albumRepository.getAlbum(ownerId, albumId).enqueue(new SearchResponseCallback(this));
            searchPresenter.albumRepository.getAlbumVideos(ownerId, albumId)
                    .observe(this, new SearchResultsObserver<>(this));
        }
        // Shows whatever title and photo are held, which restores them on a rebuild without a new
        // request.
        showHeader();
    }

    private void showSearch(View view) {
        queryView = (EditText) view.findViewById(R.id.search_query);
        CheckBox hdView = (CheckBox) view.findViewById(R.id.hd_filter);
        Spinner durationView = (Spinner) view.findViewById(R.id.duration_filter);
        Spinner sortView = (Spinner) view.findViewById(R.id.sort_order);
        // Built once, so on a rebuild the previous results stay in the adapter.
        if (videoPresenter == null) {
            videoPresenter = new VideoPresenter(this, NetworkModule.getVideoRepository(view.getContext()));
            adapter = new VideoAdapter(new VideoClickHandler(new VideoClickScope(this)));
        }
        // The widgets take the kept state before their listeners are attached, so these calls do
        // not set off a search.
        queryView.setText(query);
        hdView.setChecked(hd);
        durationView.setSelection(duration);
        sortView.setSelection(sortOrder);

        queryView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is taken; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                search();
            }
        });
        // A changed filter searches again for the query last searched for.
        hdView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The equality checks skip callbacks that report the state already held, such as a
                // spinner reporting the position restored by setSelection once it is laid out.
                if (checked != hd) {
                    hd = checked;
                    load();
                }
            }
        });
        durationView.setOnItemSelectedListener(new FilterListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // Example: moving from position 0 to 1 sets duration to 1, so the load gets 0 from
                // getMinDuration and 240 from getMaxDuration.
                if (position != duration) {
                    duration = position;
                    load();
                }
            }
        });
        sortView.setOnItemSelectedListener(new FilterListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // Example: choosing position 1 makes getSortOrder return "0" for the load.
                if (position != sortOrder) {
                    sortOrder = position;
                    load();
                }
            }
        });
    }

    /**
     * Searches for the typed query from its first page. A blank query searches for nothing.
     */
    private void search() {
        // The typed text becomes the query only here. Filter changes reuse the last searched text,
        // not whatever has been typed since.
        query = queryView.getText().toString();
        load();
    }

    private void load() {
        // Earlier results are cleared only for a non-blank query. The presenter is asked to load
        // in both cases and reads the query and filters back through the getters.
        if (!query.trim().isEmpty()) {
            clearVideos();
        }
        videoPresenter.loadVideos();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter before dropping the view keeps the adapter, which stays in a
        // field, from holding on to the destroyed RecyclerView.
        recyclerView.setAdapter(null);
        recyclerView = null;
        messageView = null;
        queryView = null;
        coverView = null;
        titleView = null;
        super.onDestroyView();
    }

    /**
     * Opens the video screen for a video of the album.
     */
    public void openVideo(Video video, View view) {
        // Only the owner and video ids are passed; the tapped view is not used for a transition.
        VideoActivity.start(requireContext(), video.getOwnerId(), video.getId());
    }

    /**
     * Opens the video screen for a video found.
     */
    public void onVideoClick(Video video, View view) {
        openVideo(video, view);
    }

    @Override
    public void setResults(PagedList<Video> results) {
        showVideos(results);
    }

    /**
     * The album lookup may answer on a network thread, so the header is set on the main thread.
     */
    @Override
    public void setTitle(final String title) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The title is stored before drawing, so a header rebuilt later still has it;
                // showHeader does nothing while the view is gone.
                SearchFragment.this.title = title;
                showHeader();
            }
        });
    }

    @Override
    public void setPhoto(final String photo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SearchFragment.this.photo = photo;
                showHeader();
            }
        });
    }

    private void showHeader() {
        // Null between onDestroyView and the next onViewCreated, and always null in query mode,
        // where showAlbum never sets it.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        // A missing or empty photo leaves the cover as it is. centerCrop with fit sizes the image
        // to the cover view.
        if (photo != null && !photo.isEmpty()) {
            Picasso.get().load(photo).centerCrop().fit().into(coverView);
        }
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public String getDefaultTitle() {
        // Null without arguments, as in query mode, or when forAlbum got a null title.
        return getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
    }

    @Override
    public String getHint() {
        return getString(R.string.search_hint);
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.search_no_result);
    }

    @Override
    public void showVideos(PagedList<Video> videos) {
        // Clearing message here keeps a later view rebuild from showing a stale message over the
        // results.
        message = null;
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        adapter.submitList(videos);
    }

    @Override
    public void clearVideos() {
        message = null;
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        // submitList(null) empties the list without showing any text.
        adapter.submitList(null);
    }

    @Override
    public void showMessage(String message) {
        // The list is emptied and the text kept in the field, so onViewCreated shows it again if
        // the view is rebuilt.
        adapter.submitList(null);
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results start from the first page; the list loads the next ones as it is scrolled.
     */
    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public int getMinDuration() {
        // Example: duration 2 gives 239 here and 1201 from getMaxDuration.
        return DURATIONS[duration][0];
    }

    @Override
    public int getMaxDuration() {
        return DURATIONS[duration][1];
    }

    @Override
    public boolean isHd() {
        return hd;
    }

    @Override
    public String getSortOrder() {
        // Example: the first choice, position 0, sends "2".
        return SORT_ORDERS[sortOrder];
    }

    /**
     * A filter listener that ignores an empty selection.
     */
    private abstract static class FilterListener implements AdapterView.OnItemSelectedListener {
        /**
         * Left empty: with nothing selected, the filter keeps its last position and no load
         * starts.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
