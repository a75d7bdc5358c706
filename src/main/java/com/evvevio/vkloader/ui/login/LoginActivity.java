/*
 * Collects login and password, lets AuthPresenter run the sign-in, and turns its callbacks into
 * UI: spinner, input enabling, field errors, a captcha dialog and a two-factor dialog. Each dialog
 * field holds at most one open dialog; a new request replaces the old one, and success, finishAuth
 * or onDestroy closes them. getLogin and getPassword read the fields at call time, and the
 * two-factor code goes back through authenticate together with them.
 */
package com.evvevio.vkloader.ui.login;

import app.auth.AuthPresenter;
import app.auth.AuthScreenListener;
import app.auth.AuthService;
import app.auth.AuthView;
import app.auth.CaptchaSubmitAction;
import app.auth.TwoFactorDialog;
import app.data.network.NetworkModule;
import app.resources.ids.CaptchaDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvevio.vkloader.R;
import com.evvevio.vkloader.ui.main.MainActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sign-in screen, the view of its AuthPresenter. A captcha or a two-factor round opens its dialog
 * over the screen; the answer goes back through the presenter with the same login and password.
 * The presenter's callbacks may come on a network thread, so the view work runs on the UI thread.
 */
public final class LoginActivity extends AppCompatActivity implements AuthView {
    /**
     * onCreate stores an AuthPresenter here, and every use in this class casts it back to that
     * type.
     */
    public AuthService presenter;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    private TextInputEditText usernameInput;
    private TextInputEditText passwordInput;
    private Button loginButton;
    private ProgressBar progress;
    /** Set while the captcha dialog is open; finishAuth closes it. Read from callback threads. */
    private volatile CaptchaDialog captchaDialog;
    /**
     * Touched only inside UI-thread runnables and onDestroy; the dialog's second callback sets it
     * back to null.
     */
    private TwoFactorDialog twoFactorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameLayout = (TextInputLayout) findViewById(R.id.username_input_layout);
        passwordLayout = (TextInputLayout) findViewById(R.id.password_input_layout);
        usernameInput = (TextInputEditText) findViewById(R.id.username_et);
        passwordInput = (TextInputEditText) findViewById(R.id.password_et);
        loginButton = (Button) findViewById(R.id.login_button);
        progress = (ProgressBar) findViewById(R.id.login_progress);
        presenter = new AuthPresenter(this, NetworkModule.getUserRepository(this));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old errors are cleared before each attempt, so only the new attempt's errors
                // show.
                usernameLayout.setError(null);
                passwordLayout.setError(null);
                ((AuthPresenter) getPresenter()).login();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Answers that arrive later find no view, and no dialog outlives the screen.
        ((AuthPresenter) getPresenter()).view = null;
        finishAuth();
        if (twoFactorDialog != null) {
            twoFactorDialog.dismiss();
            twoFactorDialog = null;
        }
        super.onDestroy();
    }

    public AuthService getPresenter() {
        return presenter;
    }

    @Override
    public String getLogin() {
        // Read at call time, so the two-factor round resends whatever the fields hold when the
        // code is submitted.
        return String.valueOf(usernameInput.getText());
    }

    @Override
    public String getPassword() {
        return String.valueOf(passwordInput.getText());
    }

    @Override
    public void showSpinner() {
        // runOnUiThread runs at once when called on the UI thread and posts otherwise, so every
        // view method may be called from any thread.
        runOnUiThread(() -> progress.setVisibility(View.VISIBLE));
    }

    @Override
    public void showLoading() {
        runOnUiThread(() -> progress.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideLoading() {
        runOnUiThread(() -> progress.setVisibility(View.GONE));
    }

    @Override
    public void setInputsEnabled(final boolean enabled) {
        runOnUiThread(() -> {
            // All three are toggled in one runnable, so they never disagree in between.
            usernameInput.setEnabled(enabled);
            passwordInput.setEnabled(enabled);
            loginButton.setEnabled(enabled);
        });
    }

    @Override
    public void setCaptchaInputEnabled(final boolean enabled) {
        runOnUiThread(() -> {
            // The dialog may be closed before this runnable runs; then there is nothing to enable.
            if (captchaDialog != null) {
                captchaDialog.findViewById(R.id.captcha_input).setEnabled(enabled);
                captchaDialog.findViewById(R.id.enter_captcha_button).setEnabled(enabled);
            }
        });
    }

    @Override
    public boolean isCaptchaPending() {
        // Reads the volatile field directly, without going to the UI thread, so a callback thread
        // sees the latest assignment.
        return captchaDialog != null;
    }

    @Override
    public void finishAuth() {
        // Called from onDestroy and showCaptcha on the UI thread, this runs at once, so the dialog
        // is dismissed before the call returns.
        runOnUiThread(() -> {
            if (captchaDialog != null) {
                captchaDialog.dismiss();
                captchaDialog = null;
            }
        });
    }

    @Override
    public void showCaptcha(final String captchaImg) {
        runOnUiThread(() -> {
            // Closes any earlier captcha dialog first; since this is the UI thread, it is gone
            // before the field is overwritten.
            finishAuth();
            // The dialog's submit goes through a CaptchaSubmitAction wrapping an
            // AuthScreenListener for this activity.
            captchaDialog = new CaptchaDialog(this, new CaptchaSubmitAction(new AuthScreenListener(this)));
            // show() runs onCreate, which sets the layout that loadCaptcha fills.
            captchaDialog.show();
            captchaDialog.loadCaptcha(captchaImg);
        });
    }

    @Override
    public void showPhoneValidation(final String phoneMask) {
        runOnUiThread(() -> {
            // Only one two-factor dialog at a time: a repeated request dismisses the shown one
            // before making another.
            if (twoFactorDialog != null) {
                twoFactorDialog.dismiss();
            }
            twoFactorDialog = new TwoFactorDialog(this, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String code) {
                    ((TextInputLayout) twoFactorDialog.findViewById(R.id.code_input_layout)).setError(null);
                    ((AuthPresenter) getPresenter()).authenticate(getLogin(), getPassword(), null, null, code);
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Second callback: clears the field, after which showInvalidCodeError puts its
                    // error on the password field instead.
                    twoFactorDialog = null;
                    return Unit.INSTANCE;
                }
            });
            twoFactorDialog.show();
            ((TextView) twoFactorDialog.findViewById(R.id.two_factor_number)).setText(phoneMask != null
                    ? getString(R.string.two_factor_sent, phoneMask) : getString(R.string.two_factor_app));
        });
    }

    @Override
    public void showMissingLoginError() {
        runOnUiThread(() -> usernameLayout.setError(getString(R.string.login_error_missing_login)));
    }

    @Override
    public void showEmptyFieldsError() {
        runOnUiThread(() -> passwordLayout.setError(getString(R.string.login_error_empty_fields)));
    }

    @Override
    public void showLoginError() {
        runOnUiThread(() -> passwordLayout.setError(getString(R.string.login_error)));
    }

    @Override
    public void showInvalidCodeError() {
        runOnUiThread(() -> {
            // The error goes on the dialog's code field while the dialog is open, otherwise on the
            // password field.
            if (twoFactorDialog != null) {
                ((TextInputLayout) twoFactorDialog.findViewById(R.id.code_input_layout))
                        .setError(getString(R.string.login_error_invalid_code));
            } else {
                passwordLayout.setError(getString(R.string.login_error_invalid_code));
            }
        });
    }

    @Override
    public void onAuthSuccess() {
        runOnUiThread(() -> {
            // Dismissed before leaving, so the dialog does not outlive the activity that
            // finishAffinity closes.
            if (twoFactorDialog != null) {
                twoFactorDialog.dismiss();
                twoFactorDialog = null;
            }
            startActivity(new Intent(this, MainActivity.class));
            // Closes this screen and any below it, so Back from MainActivity leaves the app.
            finishAffinity();
        });
    }
}
