/*
 * Album page model. items starts as an empty list so an answer without items yields zero albums,
 * and this holds only while setItems is given a list. count is 0 when missing.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of albums {count, items}, as video.getAlbums returns it. It is read from the whole answer
 * by ResourceListAdapter; items is never null.
 */
public class ResourceListModel {

    @SerializedName("count")
    private int count;

    @SerializedName("items")
    private List<Album> items = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Album> getItems() {
        return items;
    }

    public void setItems(List<Album> items) {
        this.items = items;
    }
}
