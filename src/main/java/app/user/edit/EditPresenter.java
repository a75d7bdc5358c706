package app.user.edit;

import app.auth2.repository.UserRepository;

import k.s.c.g_2;

public final class EditPresenter implements EditBase {
    /**
     * Only the repository is checked; view may be stored as null.
     */
    public EditPresenter(EditView view, UserRepository repository) {
        if (repository == null) {
            g_2.a("repository");
            // throw null raises NullPointerException if g_2.a returns.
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
