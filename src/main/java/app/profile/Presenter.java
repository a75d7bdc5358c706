/*
 * Declares the actions the video screen triggers, from playback and file choice to adding to
 * albums and handling menu items.
 */
package app.profile;

import app.auth2.model.Album;
import app.auth2.model.Video;

import java.util.List;

/**
 * What the video screen asks of its presenter. VideoPresenter implements it.
 */
public interface Presenter {
    void addToAlbums(List<Album> albums);

    void togglePlayback();

    void refresh();

    void loadVideo();

    void selectFile(int position);

    void onMenuItemSelected(int itemId);

    void setProgressVisible(boolean visible);

    void setVideo(Video video);
}
