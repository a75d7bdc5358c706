/*
 * Holds the SettingsView and UserRepository for the settings screen. A null repository is rejected
 * in the constructor, while the view is stored as given.
 */
package app.user.settings;

import app.auth2.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPresenter implements SettingsBase {
    public SettingsPresenter(SettingsView view, UserRepository userRepository) {
        if (userRepository == null) {
            Intrinsics.checkParameterIsNotNull(userRepository, "userRepository");
            // throw null raises NullPointerException if checkParameterIsNotNull returns.
            throw null;
        }
        this.view = view;
        this.userRepository = userRepository;
    }

    public SettingsView view;
    public final UserRepository userRepository;
}
