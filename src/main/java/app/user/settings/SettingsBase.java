/*
 * Marker interface with no methods, implemented by SettingsPresenter.
 */
package app.user.settings;

public interface SettingsBase {
}
