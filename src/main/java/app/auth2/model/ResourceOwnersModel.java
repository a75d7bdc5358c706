/*
 * Base of the extended page models. Unlike the subclasses' items, profiles and groups have no
 * default, so either is null when the answer lacks that key. Users are read as ResourceTypeModel,
 * groups as Group.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The owners that come with a page read with extended=1: the users and the groups its items name.
 */
public class ResourceOwnersModel {

    @SerializedName("profiles")
    private List<ResourceTypeModel> profiles;

    @SerializedName("groups")
    private List<Group> groups;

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
