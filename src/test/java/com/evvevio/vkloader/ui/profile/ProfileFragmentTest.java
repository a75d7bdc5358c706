/*
 * Checks the profile screen and the albums reached from it under Robolectric, with MainActivity
 * fully started and 1001 as the current user. setUp stores a token, that user id and a User with a
 * name and a photo URL. Each test reaches the profile through openProfile, which also keeps the
 * activity's FragmentManager in a field; that call must come before any lookup by fragment tag.
 * Lists are read after idling the main looper, and content that loads later is awaited with
 * StandIn.await.
 */
package com.evvevio.vkloader.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth2.model.User;
import app.auth2.model.Video;
import app.data.network.NetworkModule;
import app.data.settings.UserSettings;

import com.evvevio.data.db.AppDatabase;
import com.evvevio.vkloader.R;
import com.evvevio.vkloader.StandIn;
import com.evvevio.vkloader.ui.main.MainActivity;
import com.evvevio.vkloader.ui.video.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profile opened from home's profile button, and the albums opened from it, against the API
 * stand-in, signed in as user 1001 (Anna).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    /**
     * The application whose shadow queue assertOpens reads for the started video screen.
     */
    private Application app;
    /**
     * Set by openProfile and null before it runs; the albums test needs it to find fragments by
     * tag.
     */
    private FragmentManager fragments;

    @Before
    public void setUp() {
        UserSettings settings = StandIn.fresh("test-token-1001");
        app = ApplicationProvider.getApplicationContext();
        settings.saveCurrentUser(1001);
        User anna = new User();
        anna.setId(1001);
        anna.setFirstName("Anna");
        anna.setLastName("Petrova");
        // Swapping the "/method/" path for an image path keeps the photo on the API's host and
        // port.
        anna.setPhoto100(StandIn.server().apiUrl().replace("/method/", "/img/user1001_100.png"));
        settings.saveUser(anna);
    }

    @Test
    public void profileShowsTheUserTheFavouritesAndTheDownloadsAndOpensTheirVideos() {
        // A downloaded video is written to the database before the profile opens, so the downloads
        // list has one row.
        Video downloaded = new Video();
        downloaded.setOwnerId(1004);
        downloaded.setId(301);
        downloaded.setTitle("Cooking pasta at home");
        downloaded.setLocalFileName("1004_301_720p.mp4");
        AppDatabase db = AppDatabase.Companion.getInstance(app);
        db.videoDao().insert(downloaded);
        db.close();

        View profile = openProfile();
        assertEquals("Anna Petrova", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        ImageView photo = profile.findViewById(R.id.user_photo);
        // The photo loads asynchronously from the URL stored in setUp.
        assertTrue(StandIn.await(() -> photo.getDrawable() != null));

        RecyclerView favourites = profile.findViewById(R.id.favourites_recycler);
        // The adapter holds three favourites, but titles() reads only laid-out rows, so only two
        // titles appear.
        assertTrue(StandIn.await(() -> favourites.getAdapter().getItemCount() == 3));
        assertEquals(Arrays.asList("Street piano in the old town", "Ocean waves for relaxation"), titles(favourites));
        // The first favourite belongs to owner -2002; the negative owner id is passed through as a
        // string extra.
        assertOpens(favourites, "-2002", "201");

        RecyclerView downloads = profile.findViewById(R.id.downloads_recycler);
        assertTrue(StandIn.await(() -> downloads.getAdapter().getItemCount() == 1));
        assertEquals(Arrays.asList("Cooking pasta at home"), titles(downloads));
        // The ids expected here are the ones the inserted row was given.
        assertOpens(downloads, "1004", "301");
    }

    @Test
    public void noFavouritesShowTheEmptyState() throws IOException {
        // Each entry is owner_video, and split gives both ids; for example, "-2002_201" gives
        // "-2002" and "201", the first favourite checked in the test above.
        for (String video : Arrays.asList("-2002_201", "-2001_102", "1004_303")) {
            String[] ids = video.split("_");
            // execute() runs each call synchronously, so all three likes are removed before the
            // profile is opened.
            NetworkModule.getVideoRepository(app).unlikeVideo(ids[0], ids[1], null, null).execute();
        }

        View profile = openProfile();
        TextView message = profile.findViewById(R.id.favourites_message);
        // The empty-state message appears only after the favourites load returns.
        assertTrue(StandIn.await(() -> message.getVisibility() == View.VISIBLE));
        assertEquals("No favourites yet", message.getText().toString());
        assertEquals(0, ((RecyclerView) profile.findViewById(R.id.favourites_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void myAlbumsListsTheUsersAlbumsAndATapShowsTheAlbum() {
        openProfile().findViewById(R.id.profile_albums).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View albums = fragments.findFragmentByTag("albums_fragment_tag").requireView();
        RecyclerView list = albums.findViewById(R.id.albums_recycler);
        // Waits for the four albums before reading titles.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 4));
        assertEquals(Arrays.asList("Travel", "Music", "Cooking", "Watch later"), titles(list));

        // Position 0 is "Travel".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The album opens in the fragment tagged as the search fragment and shows that album's
        // cover, title and videos.
        View album = fragments.findFragmentByTag("search_fragment_tag").requireView();
        ImageView cover = album.findViewById(R.id.album_cover);
        assertTrue(StandIn.await(() -> cover.getDrawable() != null));
        assertEquals("Travel", ((TextView) album.findViewById(R.id.album_title)).getText().toString());
        RecyclerView videos = album.findViewById(R.id.search_recycler);
        // Two videos belong to this album.
        assertTrue(StandIn.await(() -> videos.getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("Mountain sunrise timelapse", "Mountain bike trail ride"), titles(videos));
        assertOpens(videos, "-2001", "101");
    }

    /** Starts the app and taps home's profile button; gives back the profile's view. */
    private View openProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
        // Home's profile button opens the profile; idling the looper then commits that fragment
        // transaction.
        fragments.findFragmentByTag("home_fragment_tag").requireView().findViewById(R.id.profile_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return fragments.findFragmentByTag("profile_fragment_tag").requireView();
    }

    /** The titles of the rows the list shows now, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        // Only idles the looper, without forcing a layout, so the rows must already be laid out.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Taps the list's first row and checks that it opened the video screen for the video. */
    private void assertOpens(RecyclerView list, String ownerId, String videoId) {
        // Reads the queue right after the click with no polling, so the start must happen
        // synchronously on the click.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        // Both ids travel as string extras, so they are compared as strings.
        assertEquals(ownerId, started.getStringExtra(VideoActivity.EXTRA_OWNER_ID));
        assertEquals(videoId, started.getStringExtra(VideoActivity.EXTRA_VIDEO_ID));
    }
}
