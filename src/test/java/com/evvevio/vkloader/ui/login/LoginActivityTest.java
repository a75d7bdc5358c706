/*
 * Runs sign-in end to end through the real activities under Robolectric. Each test types into the
 * login form, clicks the button, and then polls with StandIn.await until an activity start, a
 * dialog or an input error appears, because the answer arrives asynchronously. setUp takes a
 * UserSettings from StandIn.fresh(null), so every test begins without a token, and the tests read
 * those settings afterwards to check the stored token and current user. Started activities come
 * from the application's shadow queue, where each getNextStartedActivity call removes the intent
 * it returns.
 */
package com.evvevio.vkloader.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.auth.TwoFactorDialog;
import app.data.settings.UserSettings;
import app.resources.ids.CaptchaDialog;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.StandIn;
import com.evvevio.vkloader.ui.main.MainActivity;
import com.evvevio.vkloader.ui.splash.SplashActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign-in through the real screens against the API stand-in: Splash routing, the login form, the
 * captcha and two-factor rounds.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The application whose shadow records started activities; assertStarted, awaitStarted and the
     * null checks all read its queue.
     */
    private Application app;
    private UserSettings settings;

    @Before
    public void setUp() {
        // Null means no token is stored, which is why the first splash below routes to
        // LoginActivity.
        settings = StandIn.fresh(null);
        app = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void splashOpensLoginWithoutTokenAndMainWithOne() {
        // setup() runs create, start and resume, so Splash's routing has already run when the
        // intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertStarted(LoginActivity.class, shadowOf(app).getNextStartedActivity());
        // Back from the login screen leaves the app rather than showing the splash again.
        assertTrue(splash.isFinishing());

        // The LoginActivity intent was already taken from the queue above, so the next intent read
        // can only come from the second splash, which now finds this token.
        settings.saveToken("test-token-1001");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertStarted(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndSendNothing() {
        // With both fields empty, only the username layout's message is checked.
        LoginActivity activity = signIn("", "");
        assertEquals(app.getString(R.string.login_error_missing_login), error(activity, R.id.username_input_layout));

        // The same activity is reused, so the second click runs on the form that already shows the
        // username error; with a login but no password, the message moves to the password layout.
        signIn(activity, "user@example.com", "");
        assertEquals(app.getString(R.string.login_error_empty_fields), error(activity, R.id.password_input_layout));
        // StandIn.params(method, parameter) lists the recorded values; zero values mean neither
        // click sent a token request with a username.
        assertEquals(0, StandIn.params("token", "username").size());
    }

    @Test
    public void goodCredentialsStoreTheTokenAndOpenMain() {
        signIn("user@example.com", "password");
        // The start follows the network answer, so the queue is polled rather than read once.
        assertStarted(MainActivity.class, awaitStarted());
        assertTrue(settings.isLogged());
        assertEquals("1001", settings.getCurrentUser());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndEnablesTheInputs() {
        // Final so the polling lambda below can capture it.
        final LoginActivity activity = signIn("user@example.com", "wrong");
        String message = app.getString(R.string.login_error);
        // The error is set when the answer comes back, so the check polls the password layout
        // until it shows the message.
        assertTrue(StandIn.await(() -> message.equals(error(activity, R.id.password_input_layout))));
        // After a failure, both the input and the button must be enabled again so the user can
        // retry.
        assertTrue(activity.findViewById(R.id.username_et).isEnabled());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        // Null means nothing was started, so the user stays on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(settings.isLogged());
    }

    @Test
    public void captchaShowsItsImageAndTheAnswerSignsIn() {
        signIn("captcha@example.com", "password");
        // Waits until a CaptchaDialog is the latest dialog and is showing.
        Dialog dialog = awaitDialog(CaptchaDialog.class);
        ImageView image = dialog.findViewById(R.id.captcha_image_view);
        // The captcha image loads asynchronously, so the test polls until the ImageView has a
        // drawable.
        assertTrue(StandIn.await(() -> image.getDrawable() != null));

        ((TextView) dialog.findViewById(R.id.captcha_input)).setText("7kx2");
        // Submitting the answer retries the sign-in, which must end in MainActivity.
        dialog.findViewById(R.id.enter_captcha_button).performClick();
        assertStarted(MainActivity.class, awaitStarted());
        assertTrue(settings.isLogged());
        // After the successful sign-in, the dialog must have been dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoFactorTakesACodeAndRejectsAWrongOne() {
        signIn("2fa@example.com", "password");
        Dialog dialog = awaitDialog(TwoFactorDialog.class);
        TextView code = dialog.findViewById(R.id.code_input);
        // A wrong code goes first; the dialog must stay open and show the invalid-code error on
        // its own layout.
        code.setText("000000");
        dialog.findViewById(R.id.enter_code_button).performClick();
        String message = app.getString(R.string.login_error_invalid_code);
        // String.valueOf turns a missing error into "null", so the comparison is simply false
        // until the message arrives.
        assertTrue(StandIn.await(() -> message.equals(String.valueOf(
                ((TextInputLayout) dialog.findViewById(R.id.code_input_layout)).getError()))));
        // A rejected code starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same dialog and field are reused for the accepted code.
        code.setText("123456");
        dialog.findViewById(R.id.enter_code_button).performClick();
        assertStarted(MainActivity.class, awaitStarted());
        // This account signs in as 1003, not the 1001 of the plain login, which shows that the
        // code round decides the stored user.
        assertEquals("1003", settings.getCurrentUser());
    }

    /**
     * Builds a fully resumed LoginActivity for each call, so every sign-in starts on a fresh form.
     */
    private LoginActivity signIn(String login, String password) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), login, password);
    }

    /**
     * Fills both fields and clicks on an existing activity; tests use it to submit the same form
     * twice.
     */
    private static LoginActivity signIn(LoginActivity activity, String login, String password) {
        ((TextView) activity.findViewById(R.id.username_et)).setText(login);
        ((TextView) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    /**
     * Gives back the layout's error as a String or null, so assertEquals can compare it with a
     * resource string and a missing error reads as null instead of throwing.
     */
    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        return error != null ? error.toString() : null;
    }

    /**
     * A one-element array, because the lambda cannot assign a local; the intent must be kept from
     * inside the poll, since reading the queue removes it. If await gives up, the result is null
     * and assertStarted fails.
     */
    private Intent awaitStarted() {
        final Intent[] started = new Intent[1];
        StandIn.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Dialog awaitDialog(final Class<? extends Dialog> type) {
        // Checks the type as well as showing, because the latest dialog may still be an earlier
        // one or a hidden one.
        assertTrue(StandIn.await(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static void assertStarted(Class<? extends Activity> type, Intent intent) {
        // A null intent becomes a null class name, so a missing start fails as a mismatch instead
        // of a NullPointerException.
        assertEquals(type.getName(), intent != null ? intent.getComponent().getClassName() : null);
    }
}
