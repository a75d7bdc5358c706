/*
 * Pairs a VideoQuality with its URL. The no-argument constructor serves Gson and the two-argument
 * one serves VideoFilesAdapter; with no setters, neither field changes after construction.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * One file of a video: its quality and its url.
 */
public class Profile {

    @SerializedName("quality")
    private VideoQuality quality;

    @SerializedName("url")
    private String url;

    public Profile() {
    }

    public Profile(VideoQuality quality, String url) {
        this.quality = quality;
        this.url = url;
    }

    public VideoQuality getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }
}
