/*
 * Exercises MainActivity under Robolectric: the home rows and their items, saving the signed-in
 * user, the update offer, and catalog sections opened from a row title. setUp stores only a token
 * through StandIn.fresh. Most tests also save current user 1001, so startup makes no users.get
 * call, as the first two tests compare. tearDown removes the remote-config system property that
 * the update test sets. Lists are read after idling the main looper and forcing a measure and
 * layout, so RecyclerView binds the rows being read. Asynchronous loads are awaited with
 * StandIn.await, and request counts come from StandIn.params.
 */
package com.evvevio.vkloader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth2.model.ApiResponse;
import app.auth2.model.CatalogItem;
import app.auth2.model.ResourceTypeModel;
import app.auth2.model.User;
import app.auth2.repository.UserRepository;
import app.data.network.NetworkModule;
import app.data.settings.UserSettings;
import app.home.HomeItemAdapter;
import app.ui.holder.CatalogViewHolder;
import app.user.login.LoginPresenter;
import app.user.login.UsersCallback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.StandIn;
import com.evvevio.vkloader.ui.catalog.CatalogFragment;
import com.evvevio.vkloader.ui.home.HomeFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

/**
 * The main screen against the API stand-in: home with its catalogs, the current user, the update
 * offer, and a catalog section opened from its title.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The system property key built from FirebaseRemoteConfig's prefix; the update test sets it to
     * "8" or "9", and tearDown clears it so the other tests run without it.
     */
    private static final String APP_VERSION = FirebaseRemoteConfig.PROPERTY_PREFIX + "app_version";
    /** The "Trending" section of the stand-in's data; home gets its first 10 entries. */
    private static final List<String> TRENDING = Arrays.asList("Cat plays piano", "Summer music video",
            "Ocean waves for relaxation", "Drum solo in the subway", "Morning yoga routine", "Live concerts",
            "Desert storm documentary", "City walk in the rain", "Jazz night live concert", "Cooking pasta at home",
            "Lake fishing trip vlog", "Mountain sunrise timelapse", "Guitar lesson for beginners");

    private UserSettings settings;

    @Before
    public void setUp() {
        // Only a token is stored here, with no current user and no User.
        settings = StandIn.fresh("test-token-1001");
    }

    @After
    public void tearDown() {
        System.clearProperty(APP_VERSION);
    }

    @Test
    public void homeShowsTheSectionsWithTheirItemsInOrder() {
        // With both the current user and a User stored, home loads without a users.get call, as
        // the last assert checks.
        settings.saveCurrentUser(1001);
        settings.saveUser(new User());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = homeList(activity);

        // Exactly three sections, in this order; titles() scrolls to each one, so off-screen rows
        // are read too.
        assertEquals(Arrays.asList("From your subscriptions", "Trending", "Music"), titles(list));
        assertEquals(Arrays.asList("Mountain sunrise timelapse", "Street piano in the old town", "Forest birds at dawn",
                "Mountain bike trail ride", "Best of nature"), itemTitles(row(list, 0)));
        // TRENDING has 13 entries, but the home row carries only its first 10.
        assertEquals(TRENDING.subList(0, 10), itemTitles(row(list, 1)));
        assertEquals(Arrays.asList("Jazz night live concert", "Guitar lesson for beginners",
                "Street piano in the old town", "Live concerts"), itemTitles(row(list, 2)));
        assertEquals(0, requests("users.get"));
    }

    @Test
    public void freshStartWithoutStoredUserSavesTheSignedInOne() {
        // No current user is stored, so starting the activity must fetch and save one.
        Robolectric.buildActivity(MainActivity.class).setup();

        // The user is saved when the answer arrives, so the test polls until it appears.
        assertTrue(StandIn.await(() -> settings.getCurrentUser() != null));
        assertEquals("1001", settings.getCurrentUser());
        assertEquals("Anna", settings.getUser().getFirstName());
        // One users.get request: the lookup happened once and was not repeated.
        assertEquals(1, requests("users.get"));
    }

    @Test
    public void anEmptyUserListSavesNoUser() {
        // Calls UsersCallback directly with a successful response wrapping an empty list, without
        // any activity.
        UserRepository repository = NetworkModule.getUserRepository(ApplicationProvider.getApplicationContext());
        new UsersCallback(new LoginPresenter(repository, null))
                .onResponse(null, Response.success(new ApiResponse<>(Response.success(new ArrayList<ResourceTypeModel>()))));

        // With no first user to take, the current user stays unset rather than being filled with a
        // default.
        assertNull(settings.getCurrentUser());
    }

    @Test
    public void onlyTheFirstVideoOfARowIsWideAlsoInAReusedRow() {
        settings.saveCurrentUser(1001);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CatalogViewHolder row = row(homeList(activity), 0);
        HomeItemAdapter adapter = row.catalogAdapter;
        // Creates a holder outside the list, so binding can be driven by hand for positions 0 and
        // then 1.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(row.recyclerView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // Position 0 gets the wider first-video dimension.
        assertEquals(px(activity, R.dimen.width_main_list_first_video), holder.itemView.getLayoutParams().width);

        // The holder of the first video is reused for the second while the row scrolls.
        adapter.onBindViewHolder(holder, 1);
        // Binding the same holder to position 1 must set the normal width again; otherwise the
        // reused holder would keep the wide width.
        assertEquals(px(activity, R.dimen.main_list_video_width), holder.itemView.getLayoutParams().width);
    }

    @Test
    public void updateIsOfferedOnlyAboveVersion8AndOpensTheStore() {
        settings.saveCurrentUser(1001);
        // The offer also depends on a one-in-six roll, so each case takes many starts.
        System.setProperty(APP_VERSION, "8");
        // At version 8, a wrongly shown offer would appear with a one-in-six chance per start, so
        // in 30 starts it would show up with probability 1 - (5/6)^30, about 99.6%.
        for (int i = 0; i < 30; i++) {
            assertNull(startAndGetDialog());
        }

        System.setProperty(APP_VERSION, "9");
        SweetAlertDialog dialog = null;
        // At version 9, the chance of never seeing the offer in 200 starts is (5/6)^200,
        // effectively zero; the loop stops at the first dialog.
        for (int i = 0; i < 200 && dialog == null; i++) {
            dialog = startAndGetDialog();
        }
        assertTrue(dialog != null);
        TextView dialogTitle = dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        assertEquals("New version available", dialogTitle.getText().toString());

        // Confirming must start a view intent for the app's store page.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Intent store = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.evvevio.vkloader", store.getDataString());
    }

    @Test
    public void sectionTitleOpensTheSectionAndScrollingLoadsItsNextPage() {
        settings.saveCurrentUser(1001);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is Trending; clicking its title opens the catalog fragment, and idling the looper
        // commits that transaction.
        row(homeList(activity), 1).titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CatalogFragment fragment =
                (CatalogFragment) activity.getSupportFragmentManager().findFragmentByTag("catalog_fragment_tag");
        TextView title = fragment.requireView().findViewById(R.id.catalog_title);
        RecyclerView list = fragment.requireView().findViewById(R.id.catalog_recycler);
        assertEquals("Trending", title.getText().toString());
        // Waits until at least the first 10 entries are in the adapter.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() >= 10));
        List<String> shown = visibleTitles(list);
        // Only the rows that fit on screen are children, so they are compared with a TRENDING
        // prefix of the same length.
        assertEquals(TRENDING.subList(0, shown.size()), shown);

        // The section came with its first 10 entries; the other 3 are its next page.
        list.scrollToPosition(12);
        // Scrolling toward the end loads the next page: 10 + 3 = 13 entries.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 13));
        // The first scroll was issued while the list held only 10 items, so the list is scrolled
        // again once all 13 are in.
        list.scrollToPosition(12);
        shown = visibleTitles(list);
        // The visible rows end at the 13th entry; for example, 5 visible rows must be TRENDING
        // entries 8 through 12.
        assertEquals(TRENDING.subList(13 - shown.size(), 13), shown);
        // Exactly one section-page request, and it asked with from = "top:10".
        assertEquals(Arrays.asList("top:10"), StandIn.params("video.getCatalogSection", "from"));
    }

    @Test
    public void backFromASectionReturnsHomeAndBackFromHomeLeaves() {
        settings.saveCurrentUser(1001);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(homeList(activity), 1).titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first back pops the catalog section and shows home again.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home(activity).isVisible());
        // The second back, with no section left open, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noCatalogsShowTheEmptyState() {
        settings.saveCurrentUser(1001);
        // With this token saved in place of the signed-in one, home receives no catalogs.
        settings.saveToken("revoked-token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(activity).requireView();
        View empty = home.findViewById(R.id.empty_state_text_view);

        // The empty-state view becomes visible once the load finishes, and the list stays empty.
        assertTrue(StandIn.await(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.home_recycler)).getAdapter().getItemCount());
    }

    /**
     * Creates MainActivity, lets the config answer arrive, and gives back the dialog it showed, if
     * any. Creating is enough for the offer, and much quicker than a full start.
     */
    private SweetAlertDialog startAndGetDialog() {
        // Resetting keeps getShownDialogs to the dialogs from this start only, so an earlier
        // start's dialog is not returned.
        ShadowDialog.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        SweetAlertDialog dialog = null;
        // Keeps the last SweetAlertDialog that is still showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof SweetAlertDialog && shown.isShowing()) {
                dialog = (SweetAlertDialog) shown;
            }
        }
        // The activity is destroyed only when nothing was offered; when a dialog is returned, its
        // activity stays alive so the dialog can be clicked.
        if (dialog == null) {
            controller.destroy();
        }
        return dialog;
    }

    private static HomeFragment home(MainActivity activity) {
        // Finds home by its tag; this is null if home was never added.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home_fragment_tag");
    }

    /** Home's list once its catalogs have arrived. */
    private static RecyclerView homeList(MainActivity activity) {
        RecyclerView list = home(activity).requireView().findViewById(R.id.home_recycler);
        // Waits for exactly three catalogs, the count the other checks rely on.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 3));
        return list;
    }

    /** The row at position, scrolled into view and laid out. */
    private static CatalogViewHolder row(RecyclerView list, int position) {
        // A view holder exists only for a laid-out row, so the list is scrolled and laid out
        // first; otherwise findViewHolderForAdapterPosition would give null.
        list.scrollToPosition(position);
        layOut(list);
        return (CatalogViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(row(list, i).titleView.getText().toString());
        }
        return titles;
    }

    private static List<String> itemTitles(CatalogViewHolder row) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's items rather than its views, so all 10 Trending entries count,
        // including those off screen.
        for (CatalogItem item : row.catalogAdapter.items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /** The titles of the rows the list shows now, top to bottom. */
    private static List<String> visibleTitles(RecyclerView list) {
        layOut(list);
        List<String> titles = new ArrayList<>();
        // Only the children are read, which are the rows laid out on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private static void layOut(View view) {
        // Idles the main looper, then measures at the view's current size and lays it out in
        // place, forcing a pass that binds rows for a pending scroll.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static int px(MainActivity activity, int dimen) {
        return activity.getResources().getDimensionPixelSize(dimen);
    }

    private static int requests(String method) {
        // Counts the recorded values of the "v" parameter for the method, so each recorded call
        // that sent it counts once.
        return StandIn.params(method, "v").size();
    }
}
