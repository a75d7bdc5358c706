/*
 * Catalog entry model whose API fields come through Gson. catalogId and next are filled after
 * parsing so each item remembers its block and the page it came from.
 */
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

    /**
     * A type string that ItemType does not map is read as null by Gson's enum handling, so check
     * for null before switching on it.
     */
    @SerializedName("type")
    private ItemType type;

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
