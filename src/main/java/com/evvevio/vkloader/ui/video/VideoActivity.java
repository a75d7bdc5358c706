/*
 * Plays and acts on a single video, whose owner and video ids come from the launching intent as
 * strings. onCreate binds the views, wires the button listeners and popup menus, and builds the
 * album picker dialog. Only then does it create the presenter and ask it to load. The presenter
 * drives the screen through the VideoView callbacks, which may arrive on other threads and so wrap
 * their view changes in runOnUiThread. showPlaylist stores the loaded video and builds the quality
 * spinner and download menu from its file list, and download later reads that stored video back.
 * Fields such as captchaSid, subscribed and selectedAlbums hold state that the presenter and
 * helper listeners read back through getters.
 */
package com.evvevio.vkloader.ui.video;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth2.model.Album;
import app.auth2.model.Owner;
import app.auth2.model.Profile;
import app.auth2.model.Video;
import app.auth2.model.VideoLikes;
import app.auth2.model.VideoQuality;
import app.data.network.NetworkModule;
import app.profile.AlbumAdapter;
import app.profile.AlbumSelector;
import app.profile.LikeCallback;
import app.profile.LikeHandler;
import app.profile.Presenter;
import app.profile.SelectionCallback;
import app.profile.VideoPresenter;
import app.profile.VideoSpinnerListener;
import app.profile.VideoView;
import app.resources.ids.CaptchaDialog;

import com.evvevio.data.db.AppDatabase;
import com.evvevio.vkloader.R;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumsCallback;
import unnamed.VideoHideAndRefresh;
import unnamed.VideoMenuClickListener;
import unnamed.VideoShareClickListener;

/**
 * One video: its player with a quality choice, title, owner and likes, and the actions on it (like,
 * share, add to albums or to the user's videos, download). Opened with start(context, ownerId,
 * videoId). The presenter's answers may arrive on OkHttp's threads, so every view change is run on
 * the main thread.
 */
public class VideoActivity extends AppCompatActivity implements VideoView, PopupMenu.OnMenuItemClickListener {
    /**
     * Extras written by start as decimal strings. getOwnerId and getUrl read them back, and
     * getVideoId parses the video id.
     */
    public static final String EXTRA_OWNER_ID = "owner_id";
    public static final String EXTRA_VIDEO_ID = "video_id";

    /**
     * The add menu's items go to the presenter through onMenuItemClick. The download menu's item
     * ids are indexes into video.files, set in showPlaylist.
     */
    public PopupMenu popupAddMenu;
    public PopupMenu popupDownloadQualityMenu;
    /**
     * The albums checked in the album picker, the ones OK adds the video to.
     */
    public final List<Album> selectedAlbums = new ArrayList<>();

    /**
     * Created last in onCreate; onDestroy clears its view reference.
     */
    private VideoPresenter presenter;
    /**
     * Fully qualified to tell the platform player apart from the VideoView interface this class
     * implements.
     */
    private android.widget.VideoView player;
    private Spinner qualitiesSpinner;
    private TextView title;
    private TextView views;
    private TextView description;
    private TextView ownerName;
    private ImageView ownerAvatar;
    private Button likeButton;
    private Button playToggle;
    private View loading;
    private View errorMode;
    private View infoCard;
    private View ownerProgress;
    private View externalVideo;
    /**
     * Built once in onCreate and reused every time the album picker opens; dismissed in onDestroy.
     */
    private Dialog albumsDialog;
    private RecyclerView albumsRecycler;
    private AlbumAdapter albumAdapter;
    /**
     * At most one captcha dialog is kept; showCaptcha dismisses any earlier one before making a
     * new one.
     */
    private CaptchaDialog captchaDialog;
    /**
     * True from showCaptcha until the next showLikes, which then keeps the dialog open instead of
     * closing it.
     */
    private boolean captchaPending;
    private String captchaSid;
    /**
     * Boxed, so it stays null until the presenter calls setSubscribed.
     */
    private Boolean subscribed;
    /**
     * The file last given to showOwner, compared by reference so the same file is not loaded into
     * the player twice.
     */
    private Profile shownFile;
    /**
     * Null until showPlaylist runs; download and the download menu read it.
     */
    private Video video;

    /**
     * Opens the video ownerId_videoId.
     */
    public static void start(Context context, long ownerId, long videoId) {
        // Example: start(ctx, -5, 123) puts "-5" and "123" as extras.
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_OWNER_ID, String.valueOf(ownerId));
        intent.putExtra(EXTRA_VIDEO_ID, String.valueOf(videoId));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity, the current task is used.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The album picker, which its OK and Cancel buttons hide.
     */
    public static Dialog getAlbumsDialog(VideoActivity activity) {
        return activity.albumsDialog;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        player = (android.widget.VideoView) findViewById(R.id.video_player);
        qualitiesSpinner = (Spinner) findViewById(R.id.qualities_spinner);
        title = (TextView) findViewById(R.id.video_title);
        views = (TextView) findViewById(R.id.video_views);
        description = (TextView) findViewById(R.id.video_desc);
        ownerName = (TextView) findViewById(R.id.owner_name);
        ownerAvatar = (ImageView) findViewById(R.id.owner_avatar);
        likeButton = (Button) findViewById(R.id.like_button);
        playToggle = (Button) findViewById(R.id.play_toggle);
        loading = findViewById(R.id.video_loading);
        errorMode = findViewById(R.id.error_mode);
        infoCard = findViewById(R.id.info_card);
        ownerProgress = findViewById(R.id.progress_layout);
        externalVideo = findViewById(R.id.card_view_external_video);

        // One listener class serves these seven views, each created with its own index. The same
        // holds for VideoShareClickListener below, so the indexes must stay paired with the views
        // as written here.
        likeButton.setOnClickListener(new VideoMenuClickListener(0, this));
        findViewById(R.id.share_button).setOnClickListener(new VideoMenuClickListener(1, this));
        findViewById(R.id.add_button).setOnClickListener(new VideoMenuClickListener(2, this));
        playToggle.setOnClickListener(new VideoMenuClickListener(3, this));
        findViewById(R.id.info).setOnClickListener(new VideoMenuClickListener(4, this));
        player.setOnClickListener(new VideoMenuClickListener(5, this));
        findViewById(R.id.download_button).setOnClickListener(new VideoMenuClickListener(6, this));
        findViewById(R.id.error_button_reload).setOnClickListener(new VideoShareClickListener(0, this));
        findViewById(R.id.share_button_desc).setOnClickListener(new VideoShareClickListener(1, this));
        qualitiesSpinner.setOnItemSelectedListener(new VideoSpinnerListener(this));

        // The add menu is inflated once; setAddedToVideos later shows or hides its two items for
        // the user's videos.
        popupAddMenu = new PopupMenu(this, findViewById(R.id.add_button));
        popupAddMenu.inflate(R.menu.video_add_menu);
        popupAddMenu.setOnMenuItemClickListener(this);
        // The download menu starts empty and is filled by showPlaylist.
        popupDownloadQualityMenu = new PopupMenu(this, findViewById(R.id.download_button));
        popupDownloadQualityMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is the index into video.files given when the item was added, so it
                // picks the matching file. Items exist only after showPlaylist has set video.
                download(video.files.get(item.getItemId()));
                return true;
            }
        });

        // The dialog's views are found through the dialog, because they are not in the activity's
        // layout.
        albumsDialog = new Dialog(this);
        albumsDialog.setContentView(R.layout.dialog_add_albums);
        albumsRecycler = (RecyclerView) albumsDialog.findViewById(R.id.albums_recycler);
        albumsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // OK and Cancel share one AlbumsCallback; VideoHideAndRefresh gets 1 for OK and 0 for
        // Cancel.
        final AlbumsCallback albumsCallback = new AlbumsCallback(this);
        albumsDialog.findViewById(R.id.ok_add_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new VideoHideAndRefresh(1, albumsCallback).invoke();
            }
        });
        albumsDialog.findViewById(R.id.cancel_add_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new VideoHideAndRefresh(0, albumsCallback).invoke();
            }
        });

        // Created after all views, menus and the dialog exist, because loadVideo may answer with
        // calls that touch them.
        presenter = new VideoPresenter(this, NetworkModule.getVideoRepository(this),
                NetworkModule.getUserRepository(this), NetworkModule.getAlbumRepository(this));
        presenter.loadVideo();
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's reference to this activity. Open dialogs are dismissed so their
        // windows do not outlive it.
        presenter.view = null;
        albumsDialog.dismiss();
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The add menu: add to album, add to my videos, delete from my videos.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every add-menu item goes to the presenter by its menu id; returning true marks the click
        // as handled.
        presenter.onMenuItemSelected(item.getItemId());
        return true;
    }

    private void download(Profile file) {
        // Example: owner -5, video 123 and a file whose quality key is mp4_720 give
        // "-5_123_720p.mp4" in the public Downloads folder.
        String fileName = video.getOwnerId() + "_" + video.getId() + "_" + qualityName(file) + ".mp4";
        // DownloadManager fetches the file in the background and notifies while it runs and when
        // it completes; enqueue returns at once.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(file.getUrl()))
                .setTitle(video.getTitle())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The local name is stored on the video, and the video is written to the database on the
        // IO executor so the main thread does not wait on storage.
        video.setLocalFileName(fileName);
        // Captured as final locals for the lambda; using the application context keeps the
        // background work from referencing the activity.
        final Video downloaded = video;
        final Context context = getApplicationContext();
        ArchTaskExecutor.getIOThreadExecutor().execute(
                () -> AppDatabase.Companion.getInstance(context).videoDao().insert(downloaded));
        Toast.makeText(this, getString(R.string.video_download_started, fileName), Toast.LENGTH_SHORT).show();
    }

    private String qualityName(Profile file) {
        // External files take the fixed label. The others drop the leading "mp4_" from their key
        // and add "p", so "mp4_480" becomes "480p".
        if (file.getQuality() == VideoQuality.EXTERNAL) {
            return getString(R.string.video_quality_external);
        }
        return file.getQuality().key.substring("mp4_".length()) + "p";
    }

    private void setAddedToVideos(boolean added) {
        // The two items are always opposite: when added, only delete shows; when not added, only
        // add shows.
        popupAddMenu.getMenu().findItem(R.id.add_to_videos).setVisible(!added);
        popupAddMenu.getMenu().findItem(R.id.delete_from_videos).setVisible(added);
    }

    @Override
    public void hideLoader() {
        runOnUiThread(() -> loading.setVisibility(View.GONE));
    }

    @Override
    public void showLoader() {
        runOnUiThread(() -> loading.setVisibility(View.VISIBLE));
    }

    @Override
    public void finishLoading() {
        runOnUiThread(() -> loading.setVisibility(View.GONE));
    }

    @Override
    public void clearData() {
        // Clears only the text fields; the avatar, likes and quality choice stay as they are.
        runOnUiThread(() -> {
            title.setText(null);
            views.setText(null);
            description.setText(null);
            ownerName.setText(null);
        });
    }

    @Override
    public Long getVideoId() {
        // The video id extra is parsed as a long; start writes it from a long, so it parses back
        // to the same value.
        return Long.valueOf(getUrl());
    }

    @Override
    public void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Opens the album picker with nothing checked; submitList fills it.
     */
    @Override
    public void showAlbumPicker() {
        runOnUiThread(() -> {
            // The checked albums and the adapter are reset on each opening, so checks from an
            // earlier opening do not carry over. The progress shows until the list arrives.
            selectedAlbums.clear();
            albumAdapter = new AlbumAdapter(new SelectionCallback(new AlbumSelector(this)));
            albumsRecycler.setAdapter(albumAdapter);
            // Already on the main thread here, so the runOnUiThread inside setCanLoad runs at
            // once.
            setCanLoad(true);
            albumsDialog.show();
        });
    }

    @Override
    public void resetPlayer() {
        runOnUiThread(() -> player.start());
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public String formatString(int resId, String... args) {
        // The varargs array is passed as Object[] so that each string becomes its own format
        // argument.
        return getString(resId, (Object[]) args);
    }

    /**
     * The presenter passes the index of the file shown; the spinner lists the files in their given order.
     */
    @Override
    public void selectItem(int position) {
        runOnUiThread(() -> {
            // Skips setting a position the spinner already has, as when the change came from the
            // user's own pick.
            if (qualitiesSpinner.getSelectedItemPosition() != position) {
                qualitiesSpinner.setSelection(position);
            }
        });
    }

    @Override
    public void seekTo(long position) {
        // The player's seekTo takes milliseconds as an int, so the position is narrowed.
        runOnUiThread(() -> player.seekTo((int) position));
    }

    @Override
    public void showLikes(VideoLikes likes) {
        runOnUiThread(() -> {
            // The label differs for liked and not liked and takes the count as its argument; the
            // activated state styles the button.
            likeButton.setText(getString(likes.getUserLikes() ? R.string.video_liked : R.string.video_like, likes.getLikes()));
            likeButton.setActivated(likes.getUserLikes());
            // The dialog of a captcha asked for just now stays; one already answered closes.
            if (captchaDialog != null && !captchaPending) {
                captchaDialog.dismiss();
                captchaDialog = null;
            }
            // Reset so that the next showLikes closes the dialog.
            captchaPending = false;
        });
    }

    /**
     * The video's owner, a user or a group.
     */
    @Override
    public void showComments(Owner owner) {
        runOnUiThread(() -> {
            ownerName.setText(owner.getName());
            // A missing or empty photo leaves the avatar as it was.
            if (owner.getPhoto100() != null && !owner.getPhoto100().isEmpty()) {
                Picasso.get().load(owner.getPhoto100()).into(ownerAvatar);
            }
        });
    }

    @Override
    public void showDetails(Video video) {
        runOnUiThread(() -> {
            description.setText(video.getDescription());
            // Each call flips the description between shown and hidden, and sets its text every
            // time.
            description.setVisibility(description.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * Plays the chosen file; a file hosted elsewhere is shown by showVideo instead.
     */
    @Override
    public void showOwner(Profile file) {
        runOnUiThread(() -> {
            // Returning on the same file object keeps the player from being given the address
            // again, which would start playback over.
            if (file == shownFile) {
                return;
            }
            shownFile = file;
            ((TextView) findViewById(R.id.tv_quality_video)).setText(qualityName(file));
            // For external files only the label is updated; showVideo handles the rest.
            if (file.getQuality() != VideoQuality.EXTERNAL) {
                player.setVideoURI(Uri.parse(file.getUrl()));
            }
        });
    }

    /**
     * A video hosted elsewhere: its thumbnail and a button that opens its page.
     */
    @Override
    public void showVideo(Profile file, String thumbnailUrl) {
        runOnUiThread(() -> {
            externalVideo.setVisibility(View.VISIBLE);
            // The literal text "null" is treated like a missing address, as are null and the empty
            // string.
            if (thumbnailUrl != null && !thumbnailUrl.isEmpty() && !"null".equals(thumbnailUrl)) {
                Picasso.get().load(thumbnailUrl).into((ImageView) findViewById(R.id.iv_external_thumbnail));
            }
            // The listener is replaced on each call, so the last file given is the one opened.
            findViewById(R.id.iv_external_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file.getUrl())));
                }
            });
        });
    }

    /**
     * Shares the text through the apps that take it.
     */
    @Override
    public void showMessage(String title, String message) {
        runOnUiThread(() -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Plain text with a subject and body; the chooser lets the user pick the app each
            // time.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, getString(R.string.video_share_chooser)));
        });
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Continues from position after a change of file.
     */
    @Override
    public void setProgress(long currentPosition) {
        // Delegates to seekTo, which moves the player on the main thread.
        seekTo(currentPosition);
    }

    /**
     * Shows the loaded video: title, views, likes, the quality choice, the download menu, and in
     * the add menu whether the video can be added to the user's videos or deleted from them.
     */
    @Override
    public void showPlaylist(Video loaded) {
        runOnUiThread(() -> {
            // Stored first, because download and the download menu's listener read it later.
            video = loaded;
            title.setText(loaded.getTitle());
            // A null view count leaves the text empty instead of formatting a missing count.
            views.setText(loaded.getViews() != null ? getString(R.string.video_views, loaded.getViews()) : null);
            errorMode.setVisibility(View.GONE);
            // The spinner lists every file in order, so a spinner position equals an index into
            // files, which selectItem relies on.
            List<String> names = new ArrayList<>();
            for (Profile file : loaded.files) {
                names.add(qualityName(file));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            qualitiesSpinner.setAdapter(adapter);
            // Cleared so that a reload does not add duplicate items.
            popupDownloadQualityMenu.getMenu().clear();
            // External files are skipped, but the ids stay the file indexes: files 720p, external,
            // 360p give items with ids 0 and 2.
            for (int i = 0; i < loaded.files.size(); i++) {
                if (loaded.files.get(i).getQuality() != VideoQuality.EXTERNAL) {
                    popupDownloadQualityMenu.getMenu().add(Menu.NONE, i, i, qualityName(loaded.files.get(i)));
                }
            }
            if (loaded.getLikes() != null) {
                // Called while already on the main thread, so its own runOnUiThread runs at once.
                showLikes(loaded.getLikes());
            }
            // A video that can be added is not yet in the user's videos, so the menu offers adding
            // it.
            setAddedToVideos(!loaded.getCanAdd());
        });
    }

    /**
     * Keeps the captcha id that the like captcha's answer is sent with.
     */
    @Override
    public void setCaptchaSid(String captchaSid) {
        this.captchaSid = captchaSid;
    }

    /**
     * Checks the rows of the albums that already hold the video.
     */
    @Override
    public void showSelectedIds(List<Integer> albumIds) {
        runOnUiThread(() -> {
            // There is nothing to mark before the picker is open and its list has arrived.
            if (albumAdapter == null || albumAdapter.getCurrentList() == null) {
                return;
            }
            for (int i = 0; i < albumAdapter.getItemCount(); i++) {
                Album album = AlbumAdapter.getItemAt(albumAdapter, i);
                // Rows whose album id is listed are redrawn with the id list as payload; other
                // rows are left alone.
                if (album != null && albumIds.contains(album.getId())) {
                    albumAdapter.notifyItemChanged(i, albumIds);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void submitList(PagedList<Album> list) {
        // albumAdapter is set only by showAlbumPicker, so this is expected to run after it.
        runOnUiThread(() -> albumAdapter.submitList(list));
    }

    /**
     * Shows the error mode with its reload button.
     */
    @Override
    public void setFavorite(boolean errorShown) {
        runOnUiThread(() -> {
            // Showing the error also hides the loader; hiding the error leaves the loader as it
            // is.
            errorMode.setVisibility(errorShown ? View.VISIBLE : View.GONE);
            if (errorShown) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        runOnUiThread(() -> loading.setVisibility(refreshing ? View.VISIBLE : View.GONE));
    }

    /**
     * Opens the captcha at this address; its answer retries the like.
     */
    @Override
    public void showCaptcha(String captchaImg) {
        runOnUiThread(() -> {
            // An earlier dialog is closed so that only one captcha shows at a time.
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
            captchaDialog = new CaptchaDialog(this, new LikeCallback(new LikeHandler(this)));
            captchaDialog.show();
            captchaDialog.loadCaptcha(captchaImg);
            // Set after the dialog is on screen, so the showLikes that follows keeps it open.
            captchaPending = true;
        });
    }

    /**
     * The presenter passes false while it starts loading and true once the video is shown.
     */
    @Override
    public void setLoading(boolean loaded) {
        // Example: setLoading(false) shows the loader and setLoading(true) hides it.
        runOnUiThread(() -> loading.setVisibility(loaded ? View.GONE : View.VISIBLE));
    }

    @Override
    public void showSnackbar(String text) {
        // Anchored to this screen's root layout, which the snackbar uses to find its parent.
        runOnUiThread(() -> Snackbar.make(findViewById(R.id.video_layout), text, Snackbar.LENGTH_LONG).show());
    }

    /**
     * The presenter passes true when it starts loading and false once the owner is looked up or the
     * load failed: the owner row shows its progress meanwhile.
     */
    @Override
    public void setButtonsEnabled(boolean ownerLoading) {
        runOnUiThread(() -> ownerProgress.setVisibility(ownerLoading ? View.VISIBLE : View.GONE));
    }

    @Override
    public String getOwnerId() {
        return getIntent().getStringExtra(EXTRA_OWNER_ID);
    }

    @Override
    public long getCurrentPosition() {
        // The player's position in milliseconds, widened to long.
        return player.getCurrentPosition();
    }

    @Override
    public void setCommentsVisible(boolean visible) {
        runOnUiThread(() -> infoCard.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void play() {
        runOnUiThread(() -> player.start());
    }

    /**
     * The album picker's progress.
     */
    @Override
    public void setCanLoad(boolean inProgress) {
        // The progress view lives in the dialog, so it is looked up there on each call.
        runOnUiThread(() -> albumsDialog.findViewById(R.id.albums_progress).setVisibility(inProgress ? View.VISIBLE : View.GONE));
    }

    /**
     * The presenter passes whether the player now plays.
     */
    @Override
    public void setPlaying(boolean playing) {
        // The label names the action a tap would take: pause while playing, play otherwise.
        runOnUiThread(() -> playToggle.setText(playing ? R.string.video_pause : R.string.video_play));
    }

    @Override
    public void pause() {
        runOnUiThread(() -> player.pause());
    }

    /**
     * The video is now in the user's videos: the add menu offers to delete it.
     */
    @Override
    public void refresh() {
        // Uses the same toggle as showLikeAnimation, with the opposite value.
        runOnUiThread(() -> setAddedToVideos(true));
    }

    @Override
    public String getCaptchaSid() {
        return captchaSid;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra(EXTRA_VIDEO_ID);
    }

    @Override
    public Boolean isSubscribed() {
        // Null until setSubscribed has been called.
        return subscribed;
    }

    /**
     * Confirms the video left the user's videos: a short pulse of the add button, and the add menu
     * offers to add it again.
     */
    @Override
    public void showLikeAnimation() {
        runOnUiThread(() -> {
            setAddedToVideos(false);
            // Grows to 120% around the view's center over 300 ms and then snaps back, because
            // ScaleAnimation does not keep its end state by default.
            ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(300);
            findViewById(R.id.add_button).startAnimation(pulse);
        });
    }
}
