/*
 * Startup screen that routes by login state. It builds a UserRepository from stored user settings
 * and the VK API and wraps it in an EditPresenter with this activity as its view. Then it asks the
 * repository whether a user is logged in. If so, showLoading opens MainActivity and clears the
 * task; if not, showSuccess opens LoginActivity and finishes. The presenter must be set before its
 * getter is used, and onStop detaches the view.
 */
package com.evvevio.vkloader.ui.splash;

import app.data.api.VkApi;
import app.data.network.NetworkModule;
import app.auth2.repository.UserRepository;
import app.data.settings.UserSettings;
import app.user.edit.EditBase;
import app.user.edit.EditPresenter;
import app.user.edit.EditView;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvevio.vkloader.ui.login.LoginActivity;
import com.evvevio.vkloader.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity implements EditView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSettings userSettings = UserSettings.INSTANCE.getUserSettings(getApplicationContext());
        VkApi api = NetworkModule.getVkApi();
        UserRepository userRep = new UserRepository(userSettings, api);
        // Must come before the getter below, which throws while the field is unset.
        setSplashPresenter(new EditPresenter(this, userRep));
        EditPresenter presenter = (EditPresenter) this.getSplashPresenter();
        boolean isLogged = presenter.repository.isLogged();
        // The view may be null once onStop has cleared it, and then no routing happens.
        EditView view = presenter.getView();
        if (isLogged) {
            if (view != null) {
                view.showLoading();
            }
        } else {
            if (view != null) {
                view.showSuccess();
            }
        }

    }

    @Override
    public void onStop() {
        // Clears the presenter's view reference so it no longer points at a stopped activity.
        super.onStop();
        ((EditPresenter) this.getSplashPresenter()).view = null;
    }

    @Override
    public void showLoading() {
        startActivity(new Intent(this, MainActivity.class));
        // finishAffinity also closes the activities below in the task, so Back from the main
        // screen leaves the app.
        finishAffinity();
    }

    @Override
    public void showSuccess() {
        startActivity(new Intent(this, LoginActivity.class));
        // Splash has routed once; Back from the login screen leaves the app.
        finish();
    }

    /**
     * Null until onCreate sets it; read through the checking getter.
     */
    public EditBase splashPresenter;

    public EditBase getSplashPresenter() {
        EditBase splashPresenter = this.splashPresenter;
        if (splashPresenter == null) {
            // Throws UninitializedPropertyAccessException; the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("splashPresenter");
            throw null;
        }
        return splashPresenter;
    }

    public void setSplashPresenter(EditBase splashPresenter) {
        // A null presenter is rejected with an exception instead of being stored.
        if (splashPresenter == null) {
            Intrinsics.checkParameterIsNotNull(splashPresenter, "<set-?>");
            throw null;
        }
        this.splashPresenter = splashPresenter;
    }
}
