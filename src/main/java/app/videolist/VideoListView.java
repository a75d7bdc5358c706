/*
 * Video list screen contract: a lifecycle owner that can show a list of videos.
 */
package app.videolist;

import app.auth2.model.Video;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

public interface VideoListView extends LifecycleOwner {

    void showVideos(List<Video> items);
}
