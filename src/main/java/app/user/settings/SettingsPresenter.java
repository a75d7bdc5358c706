package app.user.settings;

import app.auth2.repository.UserRepository;

import k.s.c.g_2;

public final class SettingsPresenter implements SettingsBase {
    /**
     * Only userRepository is checked; view may be stored as null.
     */
    public SettingsPresenter(SettingsView view, UserRepository userRepository) {
        if (userRepository == null) {
            g_2.a("userRepository");
            // throw null raises NullPointerException if g_2.a returns.
            throw null;
        }
        this.view = view;
        this.userRepository = userRepository;
    }

    public SettingsView view;
    public final UserRepository userRepository;
}
