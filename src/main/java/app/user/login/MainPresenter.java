package app.user.login;

/**
 * Marker interface without methods, implemented by LoginPresenter. MainActivity casts it back.
 */
public interface MainPresenter {
}
