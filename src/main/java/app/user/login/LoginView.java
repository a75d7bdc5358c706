package app.user.login;

// работа с View происходит тут
public interface LoginView {
    /**
     * LoginPresenter holds this view and exposes it through getView.
     */
    void showCurrentFragment();
    void hideProgress();
}
