package app.user.login;

import app.auth2.repository.UserRepository;

import k.s.c.g_2;

import org.jetbrains.annotations.NotNull;

public final class LoginPresenter implements MainPresenter {

    /**
     * Only userRepository is checked; view is stored as given and may be null.
     */
    public LoginPresenter(@NotNull UserRepository userRepository, LoginView view) {
        if (userRepository == null) {
            g_2.a("userRepository");
            // If g_2.a returns, throw null raises NullPointerException, so a null repository never
            // gets stored.
            throw null;
        }

        this.userRepository = userRepository;
        this.view = view;
    }

    @NotNull
    public final LoginView getView() {
        return this.view;
    }

    @NotNull
    public final UserRepository userRepository;
    @NotNull
    public LoginView view;

}
