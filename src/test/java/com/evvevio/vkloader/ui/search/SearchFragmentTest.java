/*
 * Drives the search fragment of MainActivity under Robolectric, signed in through StandIn. setUp
 * builds the activity, clicks the home fragment's search button, runs the main looper so the
 * switch to the search fragment completes, and keeps that fragment's root view in search. The
 * search and results helpers type a query, press the search button and wait with StandIn.await
 * until the RecyclerView's adapter holds an expected count. They then read the titles from the
 * VideoAdapter's PagedList. Parameters are checked with StandIn.params after
 * StandIn.server().clearRequests(), so only the calls made after each clear are counted.
 */
package com.evvevio.vkloader.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth2.model.Video;
import app.ui.search.VideoAdapter;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.StandIn;
import com.evvevio.vkloader.ui.main.MainActivity;
import com.evvevio.vkloader.ui.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Search opened from home's search button, against the API stand-in, signed in as user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private Application app;
    private View search;

    @Before
    public void setUp() {
        // Done before the activity is built, so MainActivity starts with the token and user 1001
        // already saved.
        StandIn.fresh("test-token-1001").saveCurrentUser(1001);
        app = ApplicationProvider.getApplicationContext();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home_fragment_tag");
        home.requireView().findViewById(R.id.search_button).performClick();
        // Robolectric runs posted work only when the main looper is idled. The fragment switch
        // started by the click commits here; without this, findFragmentByTag below gives null.
        shadowOf(Looper.getMainLooper()).idle();
        search = activity.getSupportFragmentManager().findFragmentByTag("search_fragment_tag").requireView();
        // Drops the requests the home screen made while starting, so the offset check below sees
        // only this search's pages.
        StandIn.server().clearRequests();
    }

    @Test
    public void queryShowsTheMatchesInOrderLoadsTheNextPageAndOpensATappedVideo() {
        // 13 videos of others mention "the"; the ones with it in the title come first.
        List<String> found = search("the", 13);
        assertEquals(Arrays.asList("Street piano in the old town", "Northern lights over the lake",
                "City walk in the rain", "Drum solo in the subway", "Cat plays piano"), found.subList(0, 5));
        assertEquals("Lake fishing trip vlog", found.get(12));

        RecyclerView list = search.findViewById(R.id.search_recycler);
        // Scrolling to the last loaded row makes the paged list ask for the next page. The await
        // holds until a second video.search request has gone out.
        list.scrollToPosition(12);
        assertTrue(StandIn.await(() -> StandIn.params("video.search", "offset").size() == 2));
        // The stand-in has no more than these 13: the next page, from offset 13, is empty.
        assertEquals(Arrays.asList("0", "13"), StandIn.params("video.search", "offset"));
        // The page from offset 13 brought no rows, so the adapter still holds exactly the first
        // 13.
        assertEquals(13, list.getAdapter().getItemCount());

        // Back at the top and idled, row 0 is laid out again, so findViewHolderForAdapterPosition
        // gives its holder rather than null.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("51k", ((TextView) first.itemView.findViewById(R.id.video_views)).getText().toString());
        first.itemView.performClick();
        // The tap starts VideoActivity with the first result's ids as string extras: owner -2002
        // and video 201.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("-2002", started.getStringExtra(VideoActivity.EXTRA_OWNER_ID));
        assertEquals("201", started.getStringExtra(VideoActivity.EXTRA_VIDEO_ID));
    }

    @Test
    public void filtersNarrowTheResultsAndNoMatchOrABlankQueryShowNothing() {
        assertEquals(Arrays.asList("Cat plays piano", "Street piano in the old town"), search("piano", 2));
        // Pressing the HD filter reruns the current query with hd=1; of the two piano matches only
        // one is left.
        search.findViewById(R.id.hd_filter).performClick();
        assertEquals(Collections.singletonList("Street piano in the old town"), results(1));
        assertEquals("1", last("video.search", "hd"));

        // The filters stay for the next query.
        assertEquals(Arrays.asList("Mountain sunrise timelapse", "Mountain bike trail ride",
                "Northern lights over the lake"), search("mountain", 3));
        ((Spinner) search.findViewById(R.id.duration_filter)).setSelection(1);
        // Choosing spinner entry 1 reruns the query with shorter=240, which leaves one of the
        // three mountain videos.
        assertEquals(Collections.singletonList("Mountain sunrise timelapse"), results(1));
        assertEquals("240", last("video.search", "shorter"));

        // With a count of 0, search does not wait, so the wait for the message below is what holds
        // until the empty result is shown.
        search("zebra", 0);
        TextView message = search.findViewById(R.id.search_message);
        assertTrue(StandIn.await(() -> message.getVisibility() == View.VISIBLE));
        assertEquals("No Result Found :(", message.getText().toString());

        // Cleared so the loop below looks only at requests sent from the blank query onward.
        StandIn.server().clearRequests();
        ((EditText) search.findViewById(R.id.search_query)).setText("   ");
        search.findViewById(R.id.search_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A late page of an earlier search may still arrive; none may carry the blank query.
        for (String q : StandIn.params("video.search", "q")) {
            // A blank query may send no request at all, and then the loop checks nothing. Any q
            // that was sent must hold a non-space character.
            assertFalse(q.trim().isEmpty());
        }
    }

    /** Types the query, presses search and gives back the titles found once count have arrived. */
    private List<String> search(String query, int count) {
        ((EditText) search.findViewById(R.id.search_query)).setText(query);
        search.findViewById(R.id.search_go).performClick();
        // results(0) would not wait, because an adapter that is still empty before the answer
        // arrives already holds 0 items; so a count of 0 gives null at once.
        return count > 0 ? results(count) : null;
    }

    /** The titles of the list once it holds count videos. */
    private List<String> results(int count) {
        RecyclerView list = search.findViewById(R.id.search_recycler);
        // The wait ends only once the count matches exactly; a count that is never reached fails
        // the test through assertTrue.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == count));
        List<String> titles = new ArrayList<>();
        // Titles come from the PagedList, not from the views, so rows that are not laid out are
        // read too. Each item is cast to Video.
        PagedList<?> shown = ((VideoAdapter) list.getAdapter()).getCurrentList();
        for (Object video : shown) {
            titles.add(((Video) video).getTitle());
        }
        return titles;
    }

    /** The parameter as the last request of the method sent it. */
    private static String last(String method, String name) {
        List<String> values = StandIn.params(method, name);
        // Throws IndexOutOfBoundsException when the method was not called since the last clear.
        return values.get(values.size() - 1);
    }
}
