package app.auth2.model;

/**
 * Named only by GsonFactory, which registers an adapter for it; nothing else reads it.
 */
public class ResourceStatusModel {
}
