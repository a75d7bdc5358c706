package app.auth2.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.auth2.LoginResult;
import app.auth2.model.ResourceAdapterModel;
import app.auth2.model.ResourceTypeModel;
import app.data.network.NetworkModule;
import app.data.settings.UserSettings;

import com.evvevio.vkloader.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/**
 * Sign-in answers and users.get through the repository the app builds, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {
    private UserSettings settings;
    private UserRepository repository;

    @Before
    public void setUp() {
        // The users.get test later writes its token through this settings object, so it has to
        // exist before the repository is used.
        settings = StandIn.fresh(null);
        repository = NetworkModule.getUserRepository(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void goodCredentialsGiveATokenAndTheUser() throws Exception {
        ResourceAdapterModel result = signIn("user@example.com", "password", null);
        assertEquals(LoginResult.OK, result.getError());
        assertTrue(result.isSuccessful());
        assertNotNull(result.getAccessToken());
        assertEquals(Long.valueOf(1001), result.getUserId());
    }

    @Test
    public void captchaAnswerGivesNeedCaptchaWithSidAndImage() throws Exception {
        ResourceAdapterModel result = signIn("captcha@example.com", "password", null);
        assertEquals(LoginResult.NEED_CAPTCHA, result.getError());
        assertNotNull(result.getCaptchaSid());
        // The captcha image address must contain the sid, which ties the image to the same
        // challenge.
        assertTrue(result.getCaptchaImg().contains(result.getCaptchaSid()));
    }

    @Test
    public void twoFactorAnswerGivesNeedValidationWithThePhoneMask() throws Exception {
        ResourceAdapterModel result = signIn("2fa@example.com", "password", null);
        assertEquals(LoginResult.NEED_VALIDATION, result.getError());
        assertEquals("2fa_sms", result.getValidationType());
        assertEquals("+7 *** *** ** 45", result.getPhoneMask());
    }

    @Test
    public void wrongCodeGivesInvalidCode() throws Exception {
        // This is the same two-factor account, now sent with a code. The expected result moves
        // from NEED_VALIDATION to INVALID_CODE.
        assertEquals(LoginResult.INVALID_CODE, signIn("2fa@example.com", "password", "000000").getError());
    }

    @Test
    public void wrongPasswordGivesErrorLogin() throws Exception {
        assertEquals(LoginResult.ERROR_LOGIN, signIn("user@example.com", "wrong", null).getError());
    }

    @Test
    public void usersGetNamesTheUserFromFirstAndLastName() throws Exception {
        // The no-argument getUsers is expected to return the signed-in user, so a token must be
        // saved first; with this token the expected id is 1001.
        settings.saveToken("test-token-1001");
        ResourceTypeModel signedIn = repository.getUsers().execute().body().getResponse().get(0);
        ResourceTypeModel other = repository.getUsers("1004").execute().body().getResponse().get(0);

        assertEquals(1001, signedIn.getId());
        // The expected name is the first and last name joined by one space.
        assertEquals("Anna Petrova", signedIn.getName());
        assertEquals("Dmitry Orlov", other.getName());
        assertEquals("d.orlov", other.getScreenName());
    }

    /** Signs in and reads the answer as the sign-in screen does: the body, or else the error body. */
    private ResourceAdapterModel signIn(String login, String password, String code) throws Exception {
        // The two null arguments between password and code stay unset in every case here.
        Response<ResourceAdapterModel> response = repository.auth(login, password, null, null, code).execute();
        if (response.body() != null) {
            return response.body();
        }
        // The error body is parsed with the app's own Gson, so its fields map the same way as in a
        // success body.
        return NetworkModule.getGson().fromJson(response.errorBody().string(), ResourceAdapterModel.class);
    }
}
