/*
 * A stand-in for Firebase Remote Config, which no registry here serves. It has only what the app
 * calls. Values come from system properties named "firebase.remoteconfig.<key>", which a run
 * (-D on the command line) or a test sets; nothing is fetched, and an absent key reads as 0.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {

    public static final String PROPERTY_PREFIX = "firebase.remoteconfig.";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /**
     * Nothing is fetched here, so the settings change nothing.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Succeeds at once: the values are the system properties as they are when read.
     */
    public Task<Boolean> fetchAndActivate() {
        // Always true here; the Firebase task gives false when the fetched values were already
        // active.
        return Tasks.forResult(true);
    }

    /**
     * The value as a long; an absent key or a value that is not a number reads as 0.
     */
    public long getLong(String key) {
        String value = System.getProperty(PROPERTY_PREFIX + key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
