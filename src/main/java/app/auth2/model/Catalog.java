/*
 * Gson model of one block of a catalog page. Fields with initializers keep their value when the
 * JSON lacks the key, because the implicit no-argument constructor runs before the fields are
 * filled.
 */
package app.auth2.model;

import app.data.network.adapter.ResourceStatusAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalog block of the catalogs table. An empty id marks an ad row.
 */
public class Catalog {

    /**
     * Defaults to "", the value that marks an ad row, so a block sent without an id counts as one.
     */
    @SerializedName("id")
    private String id = "";

    /**
     * Starts as an empty list, so a block sent without items has zero entries rather than null.
     */
    @SerializedName("items")
    private List<CatalogItem> items = new ArrayList<>();

    @SerializedName("name")
    private String name;

    @SerializedName("view")
    private String view;

    /**
     * Boxed, so it stays null when can_hide is absent; when present it is read through
     * ResourceStatusAdapter.
     */
    @SerializedName("can_hide")
    @JsonAdapter(ResourceStatusAdapter.class)
    private Boolean canHide;

    @SerializedName("type")
    private String type;

    /**
     * Stays "" when the block carries no next key.
     */
    @SerializedName("next")
    private String next = "";

    /**
     * The key of the page this block came with, set by the app.
     */
    private String nextKey = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CatalogItem> getItems() {
        return items;
    }

    public void setItems(List<CatalogItem> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public Boolean getCanHide() {
        return canHide;
    }

    public void setCanHide(Boolean canHide) {
        this.canHide = canHide;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getNextKey() {
        return nextKey;
    }

    public void setNextKey(String nextKey) {
        this.nextKey = nextKey;
    }
}
