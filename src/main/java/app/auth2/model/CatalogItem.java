package app.auth2.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a catalog block: a video or an album, told apart by type. Stored inside
 * Catalog.items.
 */
public class CatalogItem extends MediaItem {

    @SerializedName("access_key")
    private String accessKey;

    @SerializedName("platform")
    private String platform;

    /**
     * Id of the block the item was loaded from, set by the app.
     */
    private String catalogId;

    /**
     * The key the item's page was loaded with, set by the app.
     */
    private String next = "";

    @SerializedName("type")
    private ItemType type;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }
}
