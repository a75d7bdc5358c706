/*
 * Settings screen callbacks: progress, saved and error states, plus font size access.
 */
package app.user.settings;

public interface SettingsView {
    void showProgress();
    void showSaved();
    void showError();
    int getFontSize();
    void setFontSize(int fontSize);
}
