/*
 * Maps each key of a video's files object to a constant, declared lowest quality first, with
 * fromKey as the reverse lookup.
 */
package app.auth2.model;

/**
 * Quality of a video file, one per key of the API's files object, lowest first. EXTERNAL is a
 * video hosted elsewhere and played through its page. The names are kept in stored JSON.
 */
public enum VideoQuality {
    P240("mp4_240"),
    P360("mp4_360"),
    P480("mp4_480"),
    P720("mp4_720"),
    P1080("mp4_1080"),
    P1440("mp4_1440"),
    P2160("mp4_2160"),
    EXTERNAL("external");

    public final String key;

    VideoQuality(String key) {
        this.key = key;
    }

    /**
     * Returns the quality for a files key, or null for a key that names no file quality.
     */
    public static VideoQuality fromKey(String key) {
        // A linear scan over the constants. An unknown key, or null, matches nothing because
        // equals is called on the constant's key, so null comes back.
        for (VideoQuality quality : values()) {
            if (quality.key.equals(key)) {
                return quality;
            }
        }
        return null;
    }
}
