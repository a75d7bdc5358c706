/*
 * Holds the EditView and the UserRepository for the edit screen. A null repository is rejected in
 * the constructor, while the view is stored as given and may be null.
 */
package app.user.edit;

import app.auth2.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class EditPresenter implements EditBase {
    public EditPresenter(EditView view, UserRepository repository) {
        if (repository == null) {
            Intrinsics.checkParameterIsNotNull(repository, "repository");
            // throw null raises NullPointerException if checkParameterIsNotNull returns.
            throw null;
        }
        this.view = view;
        this.repository = repository;
    }

    public EditView getView() {
        return this.view;
    }

    public EditView view;
    public final UserRepository repository;
}
