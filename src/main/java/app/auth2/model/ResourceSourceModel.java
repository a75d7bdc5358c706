/*
 * Video page model that adds count and videos to the inherited owners. items starts empty so a
 * page without items yields none, and each Video's files pass through VideoFilesAdapter while
 * parsing.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of videos with their owners, as video.get, video.search and fave.getVideos return it
 * with extended=1. items is never null.
 */
public class ResourceSourceModel extends ResourceOwnersModel {

    @SerializedName("count")
    private int count;

    @SerializedName("items")
    private List<Video> items = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Video> getItems() {
        return items;
    }

    public void setItems(List<Video> items) {
        this.items = items;
    }
}
