/*
 * Pairs each to-text method with a reading method for the same column, so a list written by one is
 * read back equal by the other.
 */
package app.db;

import app.auth2.model.CatalogItem;
import app.auth2.model.Profile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Column converters of the DAOs. The columns they fill are NOT NULL, so no method returns null:
 * a null or empty value is stored as an empty list. files and items are stored as JSON arrays;
 * userIds as the ids joined by commas, so a single id is stored as its bare number, which is what
 * the DAOs' userIds LIKE ? with a bound id matches.
 */
public class VideoTypeConverters {

    /**
     * A TypeToken keeps the element type, which erasure would otherwise lose, so Gson rebuilds
     * Profile objects rather than maps.
     */
    private static final Type FILES_TYPE = new TypeToken<List<Profile>>() {}.getType();

    private static final Type ITEMS_TYPE = new TypeToken<List<CatalogItem>>() {}.getType();

    private final Gson gson = new Gson();

    public String fromVideoUrls(List<Profile> files) {
        return gson.toJson(files != null ? files : new ArrayList<Profile>(), FILES_TYPE);
    }

    public List<Profile> toVideoUrls(String text) {
        // The text "null" also parses to null and ends up as an empty list.
        List<Profile> files = text == null || text.isEmpty() ? null : gson.<List<Profile>>fromJson(text, FILES_TYPE);
        return files != null ? files : new ArrayList<Profile>();
    }

    public String fromUserIds(List<Integer> userIds) {
        StringBuilder text = new StringBuilder();
        if (userIds != null) {
            for (Integer id : userIds) {
                if (id != null) {
                    // Null ids are skipped: [3, null, 15] gives "3,15".
                    if (text.length() > 0) {
                        text.append(',');
                    }
                    text.append(id.intValue());
                }
            }
        }
        return text.toString();
    }

    public List<Integer> toUsers(String text) {
        List<Integer> userIds = new ArrayList<>();
        if (text != null) {
            for (String part : text.split(",")) {
                // Blank parts are skipped, so "3, 15," gives [3, 15]; a part that is not a number
                // throws NumberFormatException.
                if (!part.trim().isEmpty()) {
                    userIds.add(Integer.valueOf(part.trim()));
                }
            }
        }
        return userIds;
    }

    /**
     * Follows the same pattern as the files pair, using ITEMS_TYPE.
     */
    public String fromCatalogItemsToString(List<CatalogItem> items) {
        return gson.toJson(items != null ? items : new ArrayList<CatalogItem>(), ITEMS_TYPE);
    }

    public List<CatalogItem> stringToCatalogItemList(String text) {
        List<CatalogItem> items = text == null || text.isEmpty() ? null : gson.<List<CatalogItem>>fromJson(text, ITEMS_TYPE);
        return items != null ? items : new ArrayList<CatalogItem>();
    }
}
