/*
 * Builds a ResourceMetaModel of catalog blocks. It unwraps the response, reads the blocks through
 * the context, and strips from each block the entries whose type read as null. It then stores the
 * next value and the owners.
 */
package app.data.network.adapter;

import app.auth2.model.Catalog;
import app.auth2.model.CatalogItem;
import app.auth2.model.ResourceMetaModel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a page of catalog blocks (video.getCatalog with extended=1) from the whole answer. The
 * screens show only videos and albums, so entries of any other type are left out of each block.
 * An answer without a response gives an empty page; next is "" on the last page.
 */
public final class ResourceMetaAdapter implements JsonDeserializer<ResourceMetaModel> {

    private static final Type CATALOGS = new TypeToken<List<Catalog>>() {}.getType();

    @Override
    public ResourceMetaModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ResourceMetaModel page = new ResourceMetaModel();
        JsonObject response = ResourceSourceAdapter.response(json);
        if (response == null) {
            return page;
        }
        List<Catalog> items = context.deserialize(response.get("items"), CATALOGS);
        if (items != null) {
            for (Catalog catalog : items) {
                // A block without items gets an empty list, so the loop below and later readers
                // can walk every block's items.
                if (catalog.getItems() == null) {
                    catalog.setItems(new ArrayList<CatalogItem>());
                }
                // Removing through the iterator keeps the walk valid; removing from the list
                // inside this loop would throw ConcurrentModificationException.
                Iterator<CatalogItem> entries = catalog.getItems().iterator();
                while (entries.hasNext()) {
                    // Types other than video and album read as null.
                    if (entries.next().getType() == null) {
                        entries.remove();
                    }
                }
            }
            page.setItems(items);
        }
        // A missing or JSON-null next leaves the page's next as it was created.
        if (response.has("next") && !response.get("next").isJsonNull()) {
            page.setNext(response.get("next").getAsString());
        }
        // Uses the same helper as the video pages, so catalog owners are read the same way.
        ResourceSourceAdapter.owners(page, response, context);
        return page;
    }
}
