package app.video.search;

import app.auth2.model.Video;

import f.p.k_2;
import f.s.i_2;

import org.jetbrains.annotations.NotNull;

/**
 * Passed as the first argument to observe, so each view must also be a k_2.
 */
public interface VideoView extends k_2 {
    void showVideos(@NotNull i_2<Video> videos);
    void clearVideos();
    void showMessage(@NotNull String message);
    @NotNull
    String getQuery();
    int getPage();
    int getMinDuration();
    int getMaxDuration();
    boolean isHd();
    @NotNull
    String getSortOrder();
}
