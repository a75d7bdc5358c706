package app.auth2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of videos with their owners, as video.get, video.search and fave.getVideos return it
 * with extended=1. items is never null.
 */
public class ResourceSourceModel {

    @SerializedName("count")
    private int count;

    @SerializedName("items")
    private List<Video> items = new ArrayList<>();

    @SerializedName("profiles")
    private List<ResourceTypeModel> profiles;

    @SerializedName("groups")
    private List<Group> groups;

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

    public List<ResourceTypeModel> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<ResourceTypeModel> profiles) {
        this.profiles = profiles;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }
}
