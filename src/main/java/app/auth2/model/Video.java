/*
 * Gson fills the API columns, VideoFilesAdapter turns the files object into a sorted list, and the
 * flags go through ResourceStatusAdapter. localFileName and userIds have no @SerializedName and
 * are set by the app after parsing. Primitive fields read 0 or false when a key is missing, and
 * the string and object fields stay null.
 */
package app.auth2.model;

import app.data.network.adapter.ResourceStatusAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of the videos table. files is a public field because the DAO reads and writes it
 * directly; it holds the video's files in ascending quality.
 */
public class Video extends MediaItem {

    /**
     * Kept as the long the API sends; 0 when adding_date is missing.
     */
    @SerializedName("adding_date")
    private long addingDate;

    /**
     * One first-frame image URL per size key, each null when that size is not sent.
     */
    @SerializedName("first_frame_320")
    private String firstFrame320;

    @SerializedName("first_frame_160")
    private String firstFrame160;

    @SerializedName("first_frame_130")
    private String firstFrame130;

    @SerializedName("first_frame_800")
    private String firstFrame800;

    /**
     * Name of the downloaded file, set by the app.
     */
    private String localFileName;

    /**
     * Starts empty, and the adapter returns a list rather than null for any array or object, so
     * the field stays a list after parsing unless the JSON value is null.
     */
    @SerializedName("files")
    @JsonAdapter(VideoFilesAdapter.class)
    public List<Profile> files = new ArrayList<>();

    @SerializedName("player")
    private String player;

    /**
     * These flags are read through ResourceStatusAdapter; being primitive, each is false when its
     * key is missing.
     */
    @SerializedName("can_comment")
    @JsonAdapter(ResourceStatusAdapter.class)
    private boolean canComment;

    @SerializedName("can_repost")
    @JsonAdapter(ResourceStatusAdapter.class)
    private boolean canRepost;

    @SerializedName("repeat")
    @JsonAdapter(ResourceStatusAdapter.class)
    private boolean repeat;

    /**
     * Ids of the users whose lists hold this video, set by the app.
     */
    private List<Integer> userIds = new ArrayList<>();

    /**
     * likes and reposts stay null when the answer lacks them.
     */
    @SerializedName("likes")
    private VideoLikes likes;

    @SerializedName("reposts")
    private VideoReposts reposts;

    public long getAddingDate() {
        return addingDate;
    }

    public void setAddingDate(long addingDate) {
        this.addingDate = addingDate;
    }

    public String getFirstFrame320() {
        return firstFrame320;
    }

    public void setFirstFrame320(String firstFrame320) {
        this.firstFrame320 = firstFrame320;
    }

    public String getFirstFrame160() {
        return firstFrame160;
    }

    public void setFirstFrame160(String firstFrame160) {
        this.firstFrame160 = firstFrame160;
    }

    public String getFirstFrame130() {
        return firstFrame130;
    }

    public void setFirstFrame130(String firstFrame130) {
        this.firstFrame130 = firstFrame130;
    }

    public String getFirstFrame800() {
        return firstFrame800;
    }

    public void setFirstFrame800(String firstFrame800) {
        this.firstFrame800 = firstFrame800;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public boolean getCanComment() {
        return canComment;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public boolean getCanRepost() {
        return canRepost;
    }

    public void setCanRepost(boolean canRepost) {
        this.canRepost = canRepost;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Returns the live list, so additions through it change this video's userIds.
     */
    public List<Integer> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Integer> userIds) {
        this.userIds = userIds;
    }

    public VideoLikes getLikes() {
        return likes;
    }

    public void setLikes(VideoLikes likes) {
        this.likes = likes;
    }

    public VideoReposts getReposts() {
        return reposts;
    }

    public void setReposts(VideoReposts reposts) {
        this.reposts = reposts;
    }
}
