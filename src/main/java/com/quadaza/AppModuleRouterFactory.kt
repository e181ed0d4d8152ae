/*
 * Opens an app screen or dialog chosen by the aim of an AppFromOnboardingModule. getRouter builds
 * a new IRouter on each call, and its handle claims only that module type. Activities get their
 * extras through fromOnboarding, while the auto-sleep aims show a dialog.
 */
package com.quadaza

import android.content.Intent
import android.support.v4.app.FragmentActivity

import com.example.onboarding.Onboarding
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.AutoPulseSettingActivity
import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepSettingsDialog
import com.quadaza.presentationLayer.goals.GoalsActivity
import com.quadaza.presentationLayer.newAlarm.AlarmActivity
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg
import com.test.i_larin.onetrakrouter.AppFromOnboardingModule
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakrouter.ModuleRouterFactory
import com.test.i_larin.onetrakrouter.ModulesName
import com.test.i_larin.onetrakrouter.OnboardingAim

/**
 * Router for the app's own screens that onboarding sends the user to (AppFromOnboardingModule):
 * goals, alarms, pulse settings and the automatic sleep settings.
 */
class AppModuleRouterFactory : ModuleRouterFactory {

    override fun getRouter(): IRouter {
        return object : IRouter {
            /**
             * Returns false for any other ModulesName, so the next module may handle it.
             */
            override fun handle(activity: FragmentActivity, modules: ModulesName): Boolean {
                // Checked first so the smart cast lets modules.aim be read below.
                if (modules !is AppFromOnboardingModule) return false

                // An aim not listed here starts nothing, yet handle still returns true, so no
                // other router receives it.
                when (modules.aim) {
                    OnboardingAim.GOALS, OnboardingAim.GOALS_FROM_EDUCATION ->
                        activity.startActivity(fromOnboarding(Intent(activity, GoalsActivity::class.java), modules.aim))
                    // Adds the main alarm fragment's tag to the intent under the key frg.
                    OnboardingAim.ALARMS, OnboardingAim.ALARMS_FROM_EDUCATION ->
                        activity.startActivity(fromOnboarding(Intent(activity, AlarmActivity::class.java)
                                .putExtra("frg", AlarmMainFrg.FRAGMENT_TAG), modules.aim))
                    OnboardingAim.PULSE_SETTINGS ->
                        activity.startActivity(fromOnboarding(Intent(activity, AutoPulseSettingActivity::class.java), modules.aim))
                    OnboardingAim.AUTOSLEEP_SETTINGS,
                    OnboardingAim.AUTOSLEEP_SETTINGS_WITH_SAVELIY,
                    OnboardingAim.AUTOSLEEP_SETTINGS_WITH_SAVELIY_FROM_EDUCATION ->
                        // The sleep settings are a dialog, shown over the calling screen.
                        if (activity.supportFragmentManager.findFragmentByTag("SleepSettingsDialog") == null) {
                            // The tag lookup above keeps a repeated call from stacking another
                            // dialog. The dialog gets no onboarding extras.
                            SleepSettingsDialog.newInstance().show(activity.supportFragmentManager, "SleepSettingsDialog")
                        }
                }
                return true
            }
        }
    }

    /**
     * Marks the screen as opened from onboarding (so it does not show its own tutorial again), and
     * from the education flow for the *_FROM_EDUCATION aims.
     */
    private fun fromOnboarding(intent: Intent, aim: OnboardingAim): Intent {
        // Changes and returns the same intent.
        intent.putExtra(Onboarding.IS_FROM_ONBOARDING_INTENT_TAG, true)
        // Goes by the enum name: GOALS_FROM_EDUCATION gets both flags and GOALS only the first, so
        // renaming an aim changes the extras.
        if (aim.name.endsWith("_FROM_EDUCATION")) {
            intent.putExtra(Onboarding.IS_FROM_ONBOARDING_EDUCATION_INTENT_TAG, true)
        }
        return intent
    }
}
