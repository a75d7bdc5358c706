/*
 * Wraps VkApi and UserSettings for sign-in and the signed-in account. auth builds the
 * password-grant token request and returns it as a call; the caller can store its results through
 * the save methods, and the is, has and get methods read them back from UserSettings.
 */
package app.auth2.repository;

import app.auth2.model.ApiResponse;
import app.auth2.model.ResourceAdapterModel;
import app.auth2.model.ResourceTypeModel;
import app.auth2.model.User;
import app.data.api.VkApi;
import app.data.settings.UserSettings;

import java.util.List;

import retrofit2.Call;

/**
 * Signs in and keeps the signed-in account. The sign-in endpoint and the app's client id and
 * secret are read from the system properties vk.oauth.url, vk.client.id and vk.client.secret.
 */
public class UserRepository {
    /**
     * Default token endpoint, used whenever vk.oauth.url is not set.
     */
    private static final String OAUTH_URL = "https://oauth.vk.com/token";
    /**
     * Placeholders: the app ships no client of its own.
     */
    private static final String CLIENT_ID = "client-id";
    private static final String CLIENT_SECRET = "client-secret";
    private static final String SCOPE = "video,offline";

    private final UserSettings userSettings;
    private final VkApi vkApi;

    public UserRepository(UserSettings userSettings, VkApi vkApi) {
        this.userSettings = userSettings;
        this.vkApi = vkApi;
    }

    /**
     * Direct sign-in. captchaSid and captchaKey answer a captcha, code a two-factor request; null
     * ones are not sent.
     */
    public Call<ResourceAdapterModel> auth(String login, String password, String captchaSid, String captchaKey,
                                           String code) {
        // The properties are read on each call, so a value set before a later sign-in takes effect
        // then. The arguments fill VkApi.auth in order: the grant type password, the client id and
        // secret, the credentials, SCOPE, 1 for 2fa_supported, then the captcha answer and the
        // code, which Retrofit leaves out when they are null.
        return vkApi.auth(System.getProperty("vk.oauth.url", OAUTH_URL), "password",
                System.getProperty("vk.client.id", CLIENT_ID), System.getProperty("vk.client.secret", CLIENT_SECRET),
                login, password, SCOPE, 1, captchaSid, captchaKey, code);
    }

    public void saveToken(String token) {
        userSettings.saveToken(token);
    }

    public void saveCurrentUser(long userId) {
        userSettings.saveCurrentUser(userId);
    }

    public boolean isLogged() {
        return userSettings.isLogged();
    }

    public boolean hasCurrentUser() {
        return userSettings.hasCurrentUser();
    }

    public String getCurrentUser() {
        return userSettings.getCurrentUser();
    }

    /**
     * The signed-in user.
     */
    public Call<ApiResponse<List<ResourceTypeModel>>> getUsers() {
        // A null user_ids is left out of the request, which VkApi documents as asking for the
        // signed-in user.
        return getUsers(null);
    }

    /**
     * Users by comma-separated ids.
     */
    public Call<ApiResponse<List<ResourceTypeModel>>> getUsers(String userIds) {
        return vkApi.getUsers(userIds);
    }

    public void saveUser(User user) {
        userSettings.saveUser(user);
    }

    public int getVideoQuality() {
        return userSettings.getVideoQuality();
    }
}
