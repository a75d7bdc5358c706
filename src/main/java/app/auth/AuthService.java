package app.auth;

/**
 * The sign-in presenter as the login screen exposes it. AuthPresenter implements it; callers cast
 * back to AuthPresenter.
 */
public interface AuthService {
}
