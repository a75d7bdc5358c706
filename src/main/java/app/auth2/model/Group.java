package app.auth2.model;

/**
 * A group (community) that owns videos.
 */
public class Group extends Owner {
}
