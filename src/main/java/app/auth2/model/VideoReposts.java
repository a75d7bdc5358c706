/*
 * Holds a video's repost count and whether the signed-in user reposted it, as Gson reads them.
 */
package app.auth2.model;

import app.data.network.adapter.ResourceStatusAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Reposts of a video.
 */
public class VideoReposts {

    @SerializedName("count")
    private int count;

    /**
     * Read through ResourceStatusAdapter, so the API's 0 or 1 and stored true or false both give
     * the flag.
     */
    @SerializedName("user_reposted")
    @JsonAdapter(ResourceStatusAdapter.class)
    private boolean userReposted;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getUserReposted() {
        return userReposted;
    }

    public void setUserReposted(boolean userReposted) {
        this.userReposted = userReposted;
    }
}
