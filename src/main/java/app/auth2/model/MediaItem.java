/*
 * Base model for media rows: Gson fills these API columns for Video, Album and CatalogItem, and
 * the app sets roomId to order the paged queries. Primitive fields read 0 or false when their key
 * is missing. The boxed ones stay null, so an absent duration, size or view count can be told
 * apart from a zero.
 */
package app.auth2.model;

import app.data.network.adapter.ResourceStatusAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * The columns shared by videos, albums and catalog_items. title is a public field because the
 * DAOs read and write it directly.
 */
public abstract class MediaItem {

    /**
     * Public and also reached through getTitle and setTitle, so direct writes and the accessors
     * always see the same value.
     */
    @SerializedName("title")
    public String title;

    /**
     * An int here while Owner.id is a long, so ids copied between the two must fit an int.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("owner_id")
    private int ownerId;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("width")
    private Integer width;

    @SerializedName("height")
    private Integer height;

    @SerializedName("description")
    private String description;

    /**
     * Kept as the long the API sends, with no unit conversion here; 0 when missing.
     */
    @SerializedName("date")
    private long date;

    @SerializedName("comments")
    private int comments;

    @SerializedName("views")
    private Integer views;

    /**
     * One thumbnail URL per size key; each is null when the API does not send that size.
     */
    @SerializedName("photo_130")
    private String photo130;

    @SerializedName("photo_320")
    private String photo320;

    @SerializedName("photo_640")
    private String photo640;

    @SerializedName("photo_800")
    private String photo800;

    /**
     * Read as a 0/1 flag through ResourceStatusAdapter; being primitive, it is false when can_add
     * is missing.
     */
    @SerializedName("can_add")
    @JsonAdapter(ResourceStatusAdapter.class)
    private boolean canAdd;

    /**
     * Sort key of the paged queries; set by the app before rows are stored.
     */
    private int roomId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public Integer getViews() {
        return views;
    }

    public void setViews(Integer views) {
        this.views = views;
    }

    public String getPhoto130() {
        return photo130;
    }

    public void setPhoto130(String photo130) {
        this.photo130 = photo130;
    }

    public String getPhoto320() {
        return photo320;
    }

    public void setPhoto320(String photo320) {
        this.photo320 = photo320;
    }

    public String getPhoto640() {
        return photo640;
    }

    public void setPhoto640(String photo640) {
        this.photo640 = photo640;
    }

    public String getPhoto800() {
        return photo800;
    }

    public void setPhoto800(String photo800) {
        this.photo800 = photo800;
    }

    public boolean getCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    /**
     * Returns 0 until setRoomId is called, so rows stored without it all share one sort key.
     */
    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
