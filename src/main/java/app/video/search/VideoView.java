package app.video.search;

import app.auth2.model.Video;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import org.jetbrains.annotations.NotNull;

/**
 * Passed as the first argument to observe, so each view must also be a LifecycleOwner.
 */
public interface VideoView extends LifecycleOwner {
    void showVideos(@NotNull PagedList<Video> videos);
    void clearVideos();
    void showMessage(@NotNull String message);
    /**
     * The message shown when a search finds nothing.
     */
    @NotNull
    String getEmptyMessage();
    @NotNull
    String getQuery();
    int getPage();
    int getMinDuration();
    int getMaxDuration();
    boolean isHd();
    @NotNull
    String getSortOrder();
}
