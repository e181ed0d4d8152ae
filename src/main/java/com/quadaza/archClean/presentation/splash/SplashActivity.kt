/*
 * Decides where the app goes at launch. A launch intent with a shortcut argument goes straight to
 * Main with that argument. Any other launch asks Play for update info and then either starts an
 * in-app update flow or opens StartActivity, based on availability, the allowed update types and a
 * remote minimum build. Update flows report back through onActivityResult, matched by the two
 * request codes, which then continue to StartActivity or close the app. The splash finishes itself
 * after starting Main or StartActivity.
 */
package com.quadaza.archClean.presentation.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.quadaza.application.shortcuts.ValsarexShortcuts
import com.quadaza.ui.activity.Main
import com.quadaza.ui.activity.StartActivity
import com.test.i_larin.onetrakcore.data.remoteconfig.RemoteConfig
import timber.log.Timber

class SplashActivity : Activity() {

    /**
     * These request codes tag the two update flows so onActivityResult can tell which one
     * returned, so they must differ from each other.
     */
    val IMMEDIATE_UPDATE_RC = 86931
    val FLEXIBLE_UPDATE_RC = 86932

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Called before checkUpdate reads MIN_SUPPORT_BUILD_VERSION from the same RemoteConfig.
        RemoteConfig.fetch()

        var shortcuts = ""
        // Missing extras or a missing argument leave shortcuts empty, which sends the launch to
        // the update check.
        intent.extras?.let {
            shortcuts = it.getString(ValsarexShortcuts.VALSAREX_SHORTCUTS_ARG, "")
        }

        if (shortcuts.isNullOrEmpty()) {
            checkUpdate()
        } else {
            // A shortcut launch skips the update check entirely and passes the argument on
            // unchanged.
            val intent = Intent(this, Main::class.java)
            intent.putExtra(ValsarexShortcuts.VALSAREX_SHORTCUTS_ARG, shortcuts)
            startActivity(intent)
            finish()
        }
    }

    /**
     * This is the shared exit to the normal start screen; finish closes the splash so Back does
     * not return to it.
     */
    private fun startFirst () {
        startActivity(Intent(this, StartActivity::class.java))
        finish()
    }

    private fun checkUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        // The update info request completes asynchronously, so every navigation on this path
        // happens inside the listener.
        val task = appUpdateManager.appUpdateInfo
        task.addOnCompleteListener { result: Task<AppUpdateInfo>? ->
            if (result != null && result.isSuccessful) {
                val updateInfo = result.result
                updateInfo?.let {
                    val updateAvailability = it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    val flexible = it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    val immediate = it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

                    // Compared with the remote minimum. A minimum above the installed build triggers
                    // the immediate flow, while one at or below it allows the flexible flow.
                    val currentBuildVersion = packageManager.getPackageInfo(packageName, 0).versionCode // версия сборки приложения
                    val minSupportBuildVersion = RemoteConfig.MIN_SUPPORT_BUILD_VERSION.getInt() // получаем из RemoteConfig

                    Timber.d("update available: %s", updateAvailability)
                    Timber.d("flexible: %s", flexible)
                    Timber.d("immediate: %s", immediate)
                    Timber.d("currentBuildVersion: " + currentBuildVersion)
                    Timber.d("minSupportBuildVersion: " + minSupportBuildVersion)

                    // For example, installed 40 with minimum 42 and immediate allowed starts the
                    // immediate flow. Installed 42 with minimum 42 and flexible allowed starts the
                    // flexible flow. If the matching type is not allowed, or no update is
                    // available, the app goes to StartActivity.
                    if (updateAvailability) {
                        if (currentBuildVersion < minSupportBuildVersion && immediate) {
                            appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_UPDATE_RC)
                        } else if (currentBuildVersion >= minSupportBuildVersion && flexible) {
                            appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, this, FLEXIBLE_UPDATE_RC)
                        }
                        else {
                            startFirst()
                        }
                    }
                    else {
                        startFirst()
                    }
                }
            }
            else {
                startFirst()
            }
        }
    }
    /**
     * Both update flows return here through their request codes rather than through the listener
     * above.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        if (requestCode == IMMEDIATE_UPDATE_RC) {
            // For the immediate flow, any result other than RESULT_OK, such as a cancel, closes
            // every activity in the task and ends the process, so an under-minimum build does not
            // continue.
            if (resultCode != Activity.RESULT_OK) {
                finishAffinity()
                System.exit(0)
            }
            else {
                startFirst()
            }
        }
        // The flexible flow continues to StartActivity whatever its result code.
        if (requestCode == FLEXIBLE_UPDATE_RC) {
            startFirst()
        }
    }
}
