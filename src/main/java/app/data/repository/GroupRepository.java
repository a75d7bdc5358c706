/*
 * Keeps the API client and the user settings it is built with; it has no methods of its own.
 */
package app.data.repository;

import app.data.api.VkApi;
import app.data.settings.UserSettings;

/**
 * Groups' data. Nothing in the app asks it for any yet.
 */
public class GroupRepository {
    private final VkApi vkApi;
    private final UserSettings userSettings;

    public GroupRepository(VkApi vkApi, UserSettings userSettings) {
        this.vkApi = vkApi;
        this.userSettings = userSettings;
    }
}
