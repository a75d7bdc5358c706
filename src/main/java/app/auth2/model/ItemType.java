/*
 * Gson maps "video" and "album" to VIDEO and ALBUM; AD has no @SerializedName value.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a catalog entry. VIDEO and ALBUM come from the API's type; AD is an ad row the app adds.
 */
public enum ItemType {
    @SerializedName("video")
    VIDEO,
    @SerializedName("album")
    ALBUM,
    AD
}
