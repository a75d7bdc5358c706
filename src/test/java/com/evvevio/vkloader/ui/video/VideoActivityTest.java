/*
 * Runs VideoActivity under Robolectric, signed in through StandIn as user 1001 before each test.
 * open builds the activity from an intent carrying owner and video ids as strings and waits until
 * the title is filled, which means the video has loaded. It then clears the recorded requests, so
 * sent finds only the requests caused by what the test does afterwards. The tests press the like,
 * add, album, share, download and captcha controls, wait with StandIn.await until the screen shows
 * the result, and check what was sent. One test builds its own VideoPresenter against a closed
 * port to reach the failure path.
 */
package com.evvevio.vkloader.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.auth2.model.Video;
import app.data.api.VkApi;
import app.data.network.NetworkModule;
import app.data.repository.VideoRepositoryImpl;
import app.data.settings.UserSettings;
import app.profile.AlbumAdapter;
import app.profile.VideoPresenter;
import app.resources.ids.CaptchaDialog;

import com.evvevio.data.db.AppDatabase;
import com.evvevio.vkloader.R;
import com.evvevio.vkloader.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.List;

/**
 * The video screen against the API stand-in, signed in as user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.fresh("test-token-1001").saveCurrentUser(1001);
        app = ApplicationProvider.getApplicationContext();
    }

    private VideoActivity open(long ownerId, long videoId) {
        // Both ids go as strings, and a group owner keeps its minus sign, so open(-2001, 101) puts
        // "-2001" and "101".
        Intent intent = new Intent(app, VideoActivity.class)
                .putExtra(VideoActivity.EXTRA_OWNER_ID, String.valueOf(ownerId))
                .putExtra(VideoActivity.EXTRA_VIDEO_ID, String.valueOf(videoId));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // Waits for a non-empty title; if it never appears, the test fails here rather than in a
        // later assertion.
        assertTrue(StandIn.await(() -> text(activity, R.id.video_title).length() > 0));
        // Requests made while loading are dropped, so each test's sent checks see only what its
        // own clicks caused.
        StandIn.server().clearRequests();
        return activity;
    }

    private static String text(VideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean sent(String method, String key, String value) {
        // True if any request for the method since open's clear carried key=value.
        return StandIn.params(method, key).contains(value);
    }

    private String playing(VideoActivity activity) {
        // Robolectric's VideoView shadow keeps the URI the activity last set, so this reads which
        // file is playing.
        return shadowOf((android.widget.VideoView) activity.findViewById(R.id.video_player)).getVideoURIString();
    }

    @Test
    public void showsVideoWithPreferredQualityAndSwitchesQuality() {
        VideoActivity activity = open(-2001, 101);
        Spinner qualities = (Spinner) activity.findViewById(R.id.qualities_spinner);
        assertEquals("Mountain sunrise timelapse", text(activity, R.id.video_title));
        // Five entries with 240p first: the spinner lists one entry per mp4 file, lowest quality
        // first.
        assertEquals(5, qualities.getCount());
        assertEquals("240p", qualities.getItemAtPosition(0));
        // The preferred quality is index 2 of the files, lowest first as the spinner lists them: 480p.
        assertTrue(StandIn.await(() -> "480p".equals(qualities.getSelectedItem())));
        assertTrue(playing(activity).endsWith("-2001_101_480.mp4"));

        // Entry 3 in that order is 720p. Selecting it must switch both the player's file and the
        // quality label.
        qualities.setSelection(3);
        assertTrue(StandIn.await(() -> playing(activity).endsWith("-2001_101_720.mp4")));
        assertEquals("720p", text(activity, R.id.tv_quality_video));
        assertEquals("720p", qualities.getSelectedItem());
    }

    @Test
    public void likeThenUnlike() {
        VideoActivity activity = open(-2001, 103);
        // The button text joins a state word and the count. One click must send likes.add and show
        // the count one higher, from 85 to 86.
        assertEquals("Like · 85", text(activity, R.id.like_button));
        activity.findViewById(R.id.like_button).performClick();
        assertTrue(StandIn.await(() -> "Liked · 86".equals(text(activity, R.id.like_button))));
        assertTrue(sent("likes.add", "item_id", "103"));

        // The second click undoes the first: likes.delete is sent and the text goes back to Like ·
        // 85.
        activity.findViewById(R.id.like_button).performClick();
        assertTrue(StandIn.await(() -> "Like · 85".equals(text(activity, R.id.like_button))));
        assertTrue(sent("likes.delete", "item_id", "103"));
    }

    @Test
    public void addsToAndDeletesFromMyVideos() {
        VideoActivity activity = open(-2001, 103);
        // The popup menu exists before any click. Its two items show whether the video is in the
        // user's list, so delete starts hidden for video 103.
        Menu menu = activity.popupAddMenu.getMenu();
        assertFalse(menu.findItem(R.id.delete_from_videos).isVisible());
        activity.findViewById(R.id.add_button).performClick();
        // performIdentifierAction chooses the item as a tap would, running the activity's menu
        // handler.
        menu.performIdentifierAction(R.id.add_to_videos, 0);
        // The items swap only after the add has gone through, so this waits for the change instead
        // of checking at once.
        assertTrue(StandIn.await(() -> !menu.findItem(R.id.add_to_videos).isVisible()));
        assertTrue(menu.findItem(R.id.delete_from_videos).isVisible());
        assertTrue(sent("video.add", "video_id", "103"));

        activity.findViewById(R.id.add_button).performClick();
        menu.performIdentifierAction(R.id.delete_from_videos, 0);
        assertTrue(StandIn.await(() -> menu.findItem(R.id.add_to_videos).isVisible()));
        assertTrue(sent("video.delete", "video_id", "103"));
    }

    @Test
    public void addsToChosenAlbums() {
        VideoActivity activity = open(-2001, 101);
        activity.findViewById(R.id.add_button).performClick();
        activity.popupAddMenu.getMenu().performIdentifierAction(R.id.add_to_album, 0);
        // getAlbumsDialog gives the activity's album picker; the same object is looked at again
        // after reopening below.
        Dialog picker = VideoActivity.getAlbumsDialog(activity);
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.albums_recycler);
        // Travel (album 1) already holds the video.
        assertTrue(StandIn.await(() -> list.getChildCount() == 4 && ((CheckBox) list.getChildAt(0)).isChecked()));
        // Row 0 is album 1, Travel. Rows are CheckBoxes, so a row's checked state is whether that
        // album holds the video.
        assertEquals("Travel", ((CheckBox) list.getChildAt(0)).getText().toString());
        assertFalse(((CheckBox) list.getChildAt(2)).isChecked());

        // Clicking row 2 ticks that box. OK then sends every checked album in one video.addToAlbum
        // call, here 1 and 3 comma-joined.
        list.getChildAt(2).performClick();
        picker.findViewById(R.id.ok_add_popup).performClick();
        assertTrue(StandIn.await(() -> sent("video.addToAlbum", "album_ids", "1,3")));
        assertFalse(picker.isShowing());

        // Opened again, both albums that now hold the video are checked.
        activity.popupAddMenu.getMenu().performIdentifierAction(R.id.add_to_album, 0);
        // The list is fetched from the picker again, since reopening may have rebuilt its rows.
        RecyclerView again = (RecyclerView) picker.findViewById(R.id.albums_recycler);
        assertTrue(StandIn.await(() -> again.getChildCount() == 4 && ((CheckBox) again.getChildAt(2)).isChecked()));
        assertTrue(((CheckBox) again.getChildAt(0)).isChecked());
        // A row bound again for another album, as when scrolled, shows that album's own state.
        AlbumAdapter adapter = (AlbumAdapter) again.getAdapter();
        // Binding row 0's holder with position 1 mimics recycling: the box must take Music's
        // unchecked state instead of keeping Travel's tick.
        adapter.onBindViewHolder(again.getChildViewHolder(again.getChildAt(0)), 1);
        assertEquals("Music", ((CheckBox) again.getChildAt(0)).getText().toString());
        assertFalse(((CheckBox) again.getChildAt(0)).isChecked());
    }

    @Test
    public void addingToMyVideosWithoutAConnectionHidesTheLoaderAndSaysSo() throws Exception {
        VideoActivity activity = open(-2001, 103);
        int port;
        // Binding port 0 takes a free port. Closing the socket right away leaves that port with no
        // listener, so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // newBuilder copies the app's Retrofit setup and changes only the base URL, so requests
        // are built as usual and fail at the connection.
        VkApi unreachable = NetworkModule.getRetrofit().newBuilder()
                .baseUrl("http://127.0.0.1:" + port + "/method/").build().create(VkApi.class);
        AppDatabase db = AppDatabase.Companion.getInstance(app);
        // Only the video repository uses the unreachable API; the user and album repositories are
        // the app's own from NetworkModule.
        VideoPresenter presenter = new VideoPresenter(activity,
                new VideoRepositoryImpl(unreachable, UserSettings.INSTANCE.getUserSettings(app), db.videoDao(), db.ownerDao()),
                NetworkModule.getUserRepository(app), NetworkModule.getAlbumRepository(app));
        // The new presenter takes the video that the activity's own presenter loaded, so it acts
        // on video 103.
        presenter.setVideo(VideoPresenter.getVideo((VideoPresenter) activity.getPresenter()));
        // The loader is shown first, so its change to GONE shows that the failure path hid it.
        activity.showLoader();

        presenter.onMenuItemSelected(R.id.add_to_videos);
        View loader = activity.findViewById(R.id.video_loading);
        assertTrue(StandIn.await(() -> loader.getVisibility() == View.GONE));
        TextView message = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        // The failure is reported in a Snackbar, whose text view has Material's snackbar_text id.
        assertEquals(app.getString(R.string.video_request_failed), message.getText().toString());
    }

    @Test
    public void sharesTextWithLink() {
        VideoActivity activity = open(-2001, 101);
        activity.findViewById(R.id.share_button).performClick();
        // The share button starts a chooser; the share intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the title, a newline, then a link whose z parameter is "video" + owner + "_"
        // + id: -2001 and 101 give video-2001_101.
        assertEquals("Mountain sunrise timelapse\nhttps://vk.com/video?z=video-2001_101",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadsChosenFile() {
        // Granted beforehand, so the download is not held back by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoActivity activity = open(-2001, 101);
        activity.findViewById(R.id.download_button).performClick();
        // Item ids are indexes into the files, lowest first: 3 is 720p.
        activity.popupDownloadQualityMenu.getMenu().performIdentifierAction(3, 0);
        // Robolectric's DownloadManager keeps enqueued requests, so the query lists what the menu
        // choice queued; exactly one is expected.
        Cursor downloads = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(downloads.moveToFirst());
        String url = downloads.getString(downloads.getColumnIndex(DownloadManager.COLUMN_URI));
        assertTrue(url, url.endsWith("/video/-2001_101_720.mp4"));
        assertFalse(downloads.moveToNext());
        // The stored row names the local file with the quality label, 720p, while the downloaded
        // URL has only 720.
        List<Video> stored = AppDatabase.Companion.getInstance(app).videoDao().loadAll();
        assertEquals("-2001_101_720p.mp4", stored.get(0).getLocalFileName());
    }

    @Test
    public void captchaAnswerRetriesLike() {
        // Video 104 makes likes.add ask for a captcha first, and the count stays at 900 while the
        // dialog is open.
        VideoActivity activity = open(-2001, 104);
        activity.findViewById(R.id.like_button).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertEquals("Like · 900", text(activity, R.id.like_button));

        ((EditText) captcha.findViewById(R.id.captcha_input)).setText("7kx2");
        // The answer goes back as captcha_key on a repeated likes.add. After that the count reads
        // 901 and the dialog is closed.
        captcha.findViewById(R.id.enter_captcha_button).performClick();
        assertTrue(StandIn.await(() -> "Liked · 901".equals(text(activity, R.id.like_button))));
        assertTrue(sent("likes.add", "captcha_key", "7kx2"));
        assertFalse(captcha.isShowing());
    }
}
