/*
 * Reads and writes the account's values in one private SharedPreferences file, keeping the user as
 * Gson JSON and the user id as a string. getUserSettings hands out one shared instance tied to the
 * application context and replaces it only when a new application appears. Writes use apply, so
 * they reach memory at once and disk later.
 */
package app.data.settings;

import app.auth2.model.User;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The signed-in account, kept in SharedPreferences: the token, the current user's id, the saved
 * user and the preferred video quality. INSTANCE.getUserSettings(context) gives the one instance
 * of the application.
 */
public final class UserSettings {
    /**
     * Has no context and so no preferences; it acts as the receiver for getUserSettings, whose
     * result does not depend on which instance it is called on.
     */
    public static final UserSettings INSTANCE = new UserSettings(null);

    private static final String PREFERENCES = "user_settings";
    private static final String TOKEN = "token";
    private static final String CURRENT_USER = "current_user";
    private static final String USER = "user";
    private static final String VIDEO_QUALITY = "video_quality";

    /**
     * Index into a video's files, lowest quality first; a video with fewer files plays its best.
     */
    private static final int DEFAULT_VIDEO_QUALITY = 2;

    private static UserSettings settings;

    /**
     * Applications bound before. A process has one application; a host that makes a new one for
     * each run (a test run) gets settings that follow the newest, also through contexts of older
     * ones that long-lived objects, such as the network stack's interceptor, still hold.
     */
    private static final Map<Context, Boolean> bound = new WeakHashMap<>();

    /**
     * Compared by identity in getUserSettings to tell which application the settings belong to.
     */
    private final Context context;
    private final SharedPreferences preferences;

    private UserSettings(Context context) {
        this.context = context;
        this.preferences = context != null ? context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) : null;
    }

    /**
     * The settings of the context's application, made on first use.
     */
    public synchronized UserSettings getUserSettings(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Example: settings are made for application A; a call with a new B replaces them and
        // records B; a later call with A finds A recorded and keeps B's settings.
        if (settings == null || (settings.context != application && !bound.containsKey(application))) {
            settings = new UserSettings(application);
            bound.put(application, Boolean.TRUE);
        }
        return settings;
    }

    public boolean isLogged() {
        String token = getToken();
        // A blank token such as "  " counts as signed out.
        return token != null && !token.trim().isEmpty();
    }

    public String getToken() {
        return preferences.getString(TOKEN, null);
    }

    public void saveToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    public boolean hasCurrentUser() {
        // True once saveUser has stored a user.
        return preferences.contains(USER);
    }

    /**
     * The current user's id, or null before one is saved.
     */
    public String getCurrentUser() {
        return preferences.getString(CURRENT_USER, null);
    }

    public void saveCurrentUser(long userId) {
        // Stored as text, so getCurrentUser returns the id as a string, e.g. 42 as "42".
        preferences.edit().putString(CURRENT_USER, String.valueOf(userId)).apply();
    }

    /**
     * The saved user, or null before one is saved.
     */
    public User getUser() {
        String json = preferences.getString(USER, null);
        return json != null ? new Gson().fromJson(json, User.class) : null;
    }

    public void saveUser(User user) {
        preferences.edit().putString(USER, new Gson().toJson(user)).apply();
    }

    public int getVideoQuality() {
        return preferences.getInt(VIDEO_QUALITY, DEFAULT_VIDEO_QUALITY);
    }
}
