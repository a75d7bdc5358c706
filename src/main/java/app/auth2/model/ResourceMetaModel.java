/*
 * Catalog page model that adds blocks and a paging key to the inherited owners. next starts as ""
 * so a page without a next key reads as empty, and items starts empty for the same reason.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of catalog blocks with their owners, as video.getCatalog returns it with extended=1. It
 * is read from the whole answer by ResourceMetaAdapter; items is never null and next is "" on the
 * last page.
 */
public class ResourceMetaModel extends ResourceOwnersModel {

    @SerializedName("items")
    private List<Catalog> items = new ArrayList<>();

    @SerializedName("next")
    private String next = "";

    public List<Catalog> getItems() {
        return items;
    }

    public void setItems(List<Catalog> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
