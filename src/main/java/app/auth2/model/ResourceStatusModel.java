package app.auth2.model;

/**
 * Named only by GsonFactory, which registers ResourceStatusAdapter for it. That adapter reads the
 * API's 0/1 flags; the flag fields name it with @JsonAdapter.
 */
public class ResourceStatusModel {
}
