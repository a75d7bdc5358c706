/*
 * Base owner model shared by User and Group. The text fields start as "", so a missing name,
 * screen_name or photo_100 reads as empty rather than null.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user or a group that owns videos, stored in the owners table.
 */
public class Owner {

    /**
     * A long, so it holds any id the API sends; 0 when the key is missing.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name = "";

    @SerializedName("screen_name")
    private String screenName = "";

    @SerializedName("photo_100")
    private String photo100 = "";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getPhoto100() {
        return photo100;
    }

    public void setPhoto100(String photo100) {
        this.photo100 = photo100;
    }
}
