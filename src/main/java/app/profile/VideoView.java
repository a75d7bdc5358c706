/*
 * Screen-side operations driven by the presenter and its callbacks: loaders, messages, likes,
 * comments, album lists and playback state. Extending LifecycleOwner lets the view itself act as
 * the lifecycle when observing LiveData. The callbacks around it read the presenter's view and
 * skip each call when it is null.
 */
package app.profile;

import app.auth2.model.Album;
import app.auth2.model.Owner;
import app.auth2.model.Profile;
import app.auth2.model.Video;
import app.auth2.model.VideoLikes;

import java.util.List;

public interface VideoView extends androidx.lifecycle.LifecycleOwner {
    void hideLoader();

    void clearData();

    Long getVideoId();

    void hideKeyboard();

    void showAlbumPicker();

    void resetPlayer();

    boolean isPlaying();

    /**
     * Formats a string resource with the given arguments; the callbacks pass only an id.
     */
    String formatString(int resId, String... args);

    void selectItem(int position);

    void seekTo(long position);

    void showLikes(VideoLikes likes);

    void showComments(Owner owner);

    void showDetails(Video video);

    void showOwner(Profile profile);

    void showVideo(Profile profile, String url);

    void showMessage(String title, String message);

    void setSubscribed(boolean subscribed);

    void setProgress(long currentPosition);

    void showPlaylist(Video files);

    void setCaptchaSid(String captchaSid);

    void showSelectedIds(List<Integer> videoIds);

    /**
     * Receives the paged albums that SubscribeObserver gets.
     */
    void submitList(androidx.paging.PagedList<Album> list);

    void setFavorite(boolean favorite);

    void setRefreshing(boolean refreshing);

    void showCaptcha(String captchaImg);

    void setLoading(boolean loading);

    void showSnackbar(String text);

    void setButtonsEnabled(boolean enabled);

    String getOwnerId();

    long getCurrentPosition();

    void setCommentsVisible(boolean visible);

    void play();

    void setCanLoad(boolean canLoad);

    void setPlaying(boolean playing);

    void pause();

    void refresh();

    void finishLoading();

    /**
     * The captcha id that the answer to a like's captcha is sent with.
     */
    String getCaptchaSid();

    void showLoader();

    String getUrl();

    Boolean isSubscribed();

    void showLikeAnimation();
}
