/*
 * Pairs a login view with a UserRepository, and LoginResponseCallback reads the repository field
 * to save the logged-in user. Only the repository is null-checked.
 */
package app.user.login;

import app.auth2.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LoginPresenter implements MainPresenter {

    public LoginPresenter(@NotNull UserRepository userRepository, LoginView view) {
        if (userRepository == null) {
            Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
            // If checkParameterIsNotNull returns, throw null raises NullPointerException, so a null repository never
            // gets stored.
            throw null;
        }

        this.userRepository = userRepository;
        this.view = view;
    }

    /**
     * Returns the field as stored, so the result is null if the constructor received a null view.
     */
    @NotNull
    public final LoginView getView() {
        return this.view;
    }

    @NotNull
    public final UserRepository userRepository;
    @NotNull
    public LoginView view;

}
