/*
 * Adds the album's count, read from the count key, to the shared MediaItem columns; count is 0
 * when absent.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video album of the albums table.
 */
public class Album extends MediaItem {

    @SerializedName("count")
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
