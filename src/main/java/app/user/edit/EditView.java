/*
 * Callbacks of the edit screen: showing a loading state and showing success.
 */
package app.user.edit;

public interface EditView {
    void showSuccess();
    void showLoading();
}
