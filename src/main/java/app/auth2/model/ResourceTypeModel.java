package app.auth2.model;

/**
 * A user as read from users.get and from the profiles of a video list.
 */
public class ResourceTypeModel extends User {
}
