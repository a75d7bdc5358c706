/*
 * Holds a video's like state as Gson reads it: whether the signed-in user liked it and the count,
 * both settable so callers can update them in place.
 */
package app.auth2.model;

import app.data.network.adapter.ResourceStatusAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Likes of a video. The count comes as count inside a video and as likes in the answer to adding
 * or deleting a like.
 */
public class VideoLikes {

    /**
     * Read through ResourceStatusAdapter, so 0 or 1 and true or false all give the flag.
     */
    @SerializedName("user_likes")
    @JsonAdapter(ResourceStatusAdapter.class)
    private boolean userLikes;

    @SerializedName(value = "count", alternate = {"likes"})
    private int likes;

    public boolean getUserLikes() {
        return userLikes;
    }

    public void setUserLikes(boolean userLikes) {
        this.userLikes = userLikes;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
