/*
 * Runs the app's single activity. It builds a LoginPresenter over the user repository from
 * NetworkModule and passes itself in as the LoginView. On a fresh start it requests the user list
 * when no current user is stored and shows the home fragment. After recreation it reattaches the
 * fragment whose tag was saved under "current_fragment". It also fetches Firebase Remote Config
 * and, on success, passes "app_version" to a randomized update prompt that can open the store.
 */
package com.evvevio.vkloader.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.data.network.NetworkModule
import app.store.PlayStoreLauncher
import app.user.login.LoginPresenter
import app.user.login.LoginView
import app.user.login.MainPresenter
import app.user.login.UsersCallback
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.evvevio.vkloader.R
import com.evvevio.vkloader.ui.home.HomeFragment
import com.evvevio.vkloader.ui.profile.ProfileFragment
import java.util.Random

class MainActivity : LoginView, AppCompatActivity() {

    lateinit var mainPresenter: MainPresenter
    private lateinit var homeFragment: HomeFragment
    private var currentFragment: Fragment? = null
    private lateinit var remoteConfig: FirebaseRemoteConfig

    // Offers the update on roughly one in six checks once the remote version is above 8.
    private fun showUpdateDialog(versionCode: Long) {
        val r = Random().nextInt(6)

        // Both conditions must hold, so a remote version of 8 or lower never shows the dialog,
        // whatever r is; for example, version 9 with r equal to 4 shows it.
        if ((versionCode > 8) && (r == 4)) {
            val dialog = SweetAlertDialog(
                this,
                SweetAlertDialog.WARNING_TYPE)
            dialog.setTitleText(getString(R.string.new_version_detected))
            dialog.setContentText(getString(R.string.new_version_explain))
            dialog.setConfirmText(getString(R.string.update))
            dialog.setCancelText(getString(R.string.remind_me))
            dialog.setConfirmClickListener(object: SweetAlertDialog.OnSweetClickListener {
                override fun onClick(sweetAlertDialog: SweetAlertDialog?) {
                    // Only the confirm button gets a listener here, and it opens the store through
                    // PlayStoreLauncher with this activity as the context.
                    PlayStoreLauncher.openStore(this@MainActivity)
                }

            })
            dialog.show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is cast back to LoginPresenter below to reach its userRepository and view,
        // so it has to exist before those lookups.
        mainPresenter = LoginPresenter(NetworkModule
                .getUserRepository(this), this)

        // Reusing a home fragment that the FragmentManager restored under this tag keeps
        // hideProgress from adding a second home instance after recreation.
        if (supportFragmentManager.findFragmentByTag("home_fragment_tag") != null) {
            homeFragment = supportFragmentManager.findFragmentByTag("home_fragment_tag") as HomeFragment
        } else {
            homeFragment = HomeFragment()
        }

        // Looks up the profile fragment by tag, or builds one for the current user, with an empty
        // string when getCurrentUser returns null.
        if (supportFragmentManager.findFragmentByTag("profile_fragment_tag") != null) {
            supportFragmentManager.findFragmentByTag(
                    "profile_fragment_tag") as ProfileFragment
        } else {
            ProfileFragment
                    .getInstance((mainPresenter as LoginPresenter)
                            .userRepository
                            .getCurrentUser().orEmpty())
        }

        // savedInstanceState is null on a first launch; the user list is then requested in the
        // background only when the repository reports no current user, and the home fragment is
        // shown at once through hideProgress.
        if (savedInstanceState == null) {
            val loginPresenter = mainPresenter as LoginPresenter
            if (!loginPresenter.userRepository.hasCurrentUser()) {
                loginPresenter.userRepository.getUsers().enqueue(UsersCallback(loginPresenter))
            }
            loginPresenter.view?.hideProgress()
        } else if (savedInstanceState.containsKey("current_fragment")) {
            // On recreation the saved tag chooses the fragment to restore; if the key is absent,
            // no fragment is replaced here.
            currentFragment = supportFragmentManager.findFragmentByTag(
                    savedInstanceState
                            .getString("current_fragment"))
            (mainPresenter as LoginPresenter).view?.showCurrentFragment()
        }
        // Get Remote Config instance.
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val settings = remoteConfigSettings {
            // Within 3600 seconds of the last successful fetch, fetchAndActivate can return cached
            // values instead of contacting the server.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(settings)

        // Passing the activity ties the listener to its lifecycle; a failed fetch shows nothing.
        remoteConfig.fetchAndActivate().addOnCompleteListener(
            this
        ) { task ->
            if (task.isSuccessful) {
                showUpdateDialog( remoteConfig.getLong("app_version"))
            }
        }
    }


    override fun showCurrentFragment() {
        // Does nothing while currentFragment is null, as on a first launch or when no saved tag
        // matched.
        if (currentFragment != null) {
            supportFragmentManager.beginTransaction()
                    .apply {
                        setReorderingAllowed(true)
                        // The fragment keeps its own tag, so a later findFragmentByTag with the
                        // saved name finds it again.
                        replace(
                                android.R.id.content,
                                currentFragment as Fragment,
                                currentFragment?.tag
                        )
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        commit()
                    }
        }
    }

    override fun hideProgress() {
        supportFragmentManager.beginTransaction()
                .apply {
                    setReorderingAllowed(true)
                    // Uses the same tag that onCreate looks up on recreation.
                    replace(android.R.id.content, homeFragment, "home_fragment_tag")
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    commit()
                }
    }
}
