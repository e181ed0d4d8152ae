/*
 * Decides whether a one-time onboarding dialog should appear for a feature, shows it through the
 * caller's FragmentManager, and records in Prefs that it was seen. Every entry point first asks
 * the type's canAccess. Each case then checks its own "read" flag, shows an OnboardingDialog with
 * the tag "OnboardingDialogTag", and sets the flag right after the show call. When the Intent is
 * marked as coming from a push, analytics events are sent. The first-settings screen uses four
 * flags tied to enabled components, through needShowFirstSettings and setFirstSettingReaded, and
 * those two must test the same conditions; canExit lets an activity ask the onboarding view before
 * leaving.
 */
package com.example.onboarding

import android.content.Intent
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity

import com.example.onboarding.dialog.OnboardingDialog
import com.example.onboarding.saveliy_view.OnboardingSaveliyViewOwner
import com.evvirel.irepository.base.Config
import com.evvirel.irepository.control_helper.Restrictions
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.OnboardingEventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

/**
 * Stateless singleton: all persistent state lives in Prefs flags, so repeated calls with the same
 * type show a dialog at most once unless checkIsRead is false.
 */
object Onboarding {

    const val IS_SAVELIY_INVISIBLE_INTENT_TAG = "IS_SAVELIY_INVISIBLE_INTENT_TAG"

    const val IS_FROM_ONBOARDING_EDUCATION_INTENT_TAG = "IS_FROM_ONBOARDING_EDUCATION_INTENT_TAG"

    const val IS_FROM_ONBOARDING_INTENT_TAG = "IS_FROM_ONBOARDING_INTENT_TAG"

    /**
     * Boolean extra read by both show overloads; a null Intent or a missing extra counts as not
     * from push, because getBooleanExtra falls back to false.
     */
    const val ONBOARDING_IS_FROM_PUSH_INTENT_TAG = "ONBOARDING_IS_FROM_PUSH_INTENT_TAG"

    // Only accounts created before this moment get the first overview
    const val ONBOARDING_RELEASE_DATE = 1559509200000

    @JvmStatic
    @JvmOverloads
    fun show(onboardingType: OnboardingType,
             fragmentManager: FragmentManager?,
             intent: Intent? = null,
             checkIsRead: Boolean = true) {

        // canAccess is a function evaluated on each call; returning here skips analytics, the
        // dialog and every flag update.
        if (!onboardingType.canAccess.invoke())
            return

        val isFromPush = intent != null && intent.getBooleanExtra(ONBOARDING_IS_FROM_PUSH_INTENT_TAG, false)

        when (onboardingType) {
            OnboardingType.FIRST_SETTING_FROM_EDUCATION -> {
                // This case has no single flag of its own: it shows when any enabled component
                // group still has an unread first-setting flag, or when the read check is turned
                // off.
                if (needShowFirstSettings() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    // Marks only the groups whose components are enabled right now, so a group
                    // enabled later makes needShowFirstSettings return true again.
                    setFirstSettingReaded()
                }
            }

            OnboardingType.SMART_ALARM -> {
                // Push analytics are sent before the read check, so a tap on the push is reported
                // even when the dialog is not shown again.
                if (isFromPush) {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;sleep")
                    ValsarexAnalytics.send(OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_PUSH_TAP)
                }

                if (!Prefs.ONBOARDING_SMART_ALARM_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    // The flag is set as soon as show is called, not when the dialog closes, so
                    // one call is enough to count the tutorial as read.
                    Prefs.ONBOARDING_SMART_ALARM_READED.set(true)
                }
            }

            OnboardingType.PULSE -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;pulse")
                    ValsarexAnalytics.send(OnboardingEventAnalytics.PULSE_TUTORIAL_PUSH_TAP)
                }

                if (!Prefs.ONBOARDING_PULSE_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_PULSE_READED.set(true)
                }
            }

            // This case sends only the tutorial tap event, with no PUSH_SEND event.
            OnboardingType.SLEEP -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(OnboardingEventAnalytics.SLEEP_TUTORIAL_PUSH_TAP)
                }

                if (!Prefs.ONBOARDING_SLEEP_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_SLEEP_READED.set(true)
                }
            }

            OnboardingType.STEPS -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;steps")
                    ValsarexAnalytics.send(OnboardingEventAnalytics.STEPS_TUTORIAL_PUSH_TAP)
                }
                if (!Prefs.ONBOARDING_STEPS_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_STEPS_READED.set(true)
                }
            }

            OnboardingType.WATER -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;water")
                    ValsarexAnalytics.send(OnboardingEventAnalytics.WATER_TUTORIAL_PUSH_TAP)
                }

                if (!Prefs.ONBOARDING_WATER_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_WATER_READED.set(true)
                }
            }

            // No push analytics in this case; the Intent is read but not used here.
            OnboardingType.COMPETITIONS -> {
                if (!Prefs.ONBOARDING_COMPETITIONS_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_COMPETITIONS_READED.set(true)
                }
            }

            OnboardingType.FAST_ACCESS -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;long_press")
                    ValsarexAnalytics.send(OnboardingEventAnalytics.LONG_PRESS_TUTORIAL_PUSH_TAP)
                }
                if (!Prefs.ONBOARDING_LONG_PRESS_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_LONG_PRESS_READED.set(true)
                }
            }

            else -> {
                // Types with no case here throw, but only after canAccess passes, so an
                // inaccessible unhandled type returns quietly.
                throw NotImplementedError()
            }
        }
    }


    /**
     * onDismiss is either handed to the dialog as its dismiss action or called directly when
     * nothing is shown, so callers can chain their next step on it. This overload has no
     * checkIsRead override and reads no Intent.
     */
    @JvmStatic
    fun showWithDismissAction(onboardingType: OnboardingType,
                              fragmentManager: FragmentManager?,
                              onDismiss: () -> Unit) {

        if (!onboardingType.canAccess.invoke()) {
            onDismiss.invoke()
            return
        }

        when (onboardingType) {
            OnboardingType.COMPETITIONS -> {
                // With the flag already set, the callback runs at once, in the same call, instead
                // of waiting for a dialog.
                if (!Prefs.ONBOARDING_COMPETITIONS_READED.getBool()) {

                    val dialog = OnboardingDialog.newInstance(onboardingType)

                    dialog.onDismissAction = onDismiss

                    dialog.show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_COMPETITIONS_READED.set(true)
                } else
                    onDismiss.invoke()
            }

            OnboardingType.FAST_ACCESS -> {
                ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;long_press")
                ValsarexAnalytics.send(OnboardingEventAnalytics.LONG_PRESS_TUTORIAL_PUSH_TAP)

                if (!Prefs.ONBOARDING_LONG_PRESS_READED.getBool()) {

                    val dialog = OnboardingDialog.newInstance(onboardingType)

                    dialog.onDismissAction = onDismiss

                    dialog.show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_LONG_PRESS_READED.set(true)
                } else
                    onDismiss.invoke()
            }

            else -> {
                // An unhandled type throws without calling onDismiss, so a caller waiting on the
                // callback would never continue.
                throw NotImplementedError()
            }
        }
    }


    /**
     * Same contract as the OnboardingType overload, but for sub types; only FIRST_ONBOARDING is
     * handled.
     */
    @JvmStatic
    fun showWithDismissAction(onboardingSubType: OnboardingSubType,
                              fragmentManager: FragmentManager?,
                              onDismiss: () -> Unit) {

        if (!onboardingSubType.canAccess.invoke()) {
            onDismiss.invoke()
            return
        }

        when (onboardingSubType) {
            OnboardingSubType.FIRST_ONBOARDING -> {
                // ACCOUNT_CREATING_DATE is compared as a millisecond long: a value of
                // 1559509199999 passes, while 1559509200000 or more fails and falls through to the
                // first-settings check below.
                if (!Prefs.ONBOARDING_FIRST_OVERVIEW_READED.getBool() && Prefs.ACCOUNT_CREATING_DATE.getLong() < ONBOARDING_RELEASE_DATE) {

                    val dialog = OnboardingDialog.newInstance(OnboardingSubType.FIRST_ONBOARDING)

                    dialog.onDismissAction = onDismiss

                    dialog.show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_FIRST_OVERVIEW_READED.set(true)

                    // The overview also marks the first-setting flags, so the settings screen is
                    // not shown after it; the return makes sure only one dialog carries onDismiss.
                    setFirstSettingReaded()
                    return
                }

                // Reached when the overview was already read or the account is too new; shows the
                // settings screen if any enabled group is still unread.
                if (needShowFirstSettings()) {

                    val dialog = OnboardingDialog.newInstance(OnboardingSubType.FIRST_SETTINGS_NOT_FROM_EDUCATION)

                    dialog.onDismissAction = onDismiss

                    dialog.show(fragmentManager, "OnboardingDialogTag")

                    setFirstSettingReaded()
                    return
                }

                // Nothing to show, so the caller's continuation runs immediately.
                onDismiss.invoke()
            }

            else -> {
                throw NotImplementedError()
            }
        }
    }


    /**
     * Sub type version of show, with the same canAccess gate, push detection and checkIsRead
     * override as the OnboardingType overload.
     */
    @JvmStatic
    @JvmOverloads
    fun show(onboardingSubType: OnboardingSubType,
             fragmentManager: FragmentManager?,
             intent: Intent? = null,
             checkIsRead: Boolean = true) {

        if (!onboardingSubType.canAccess.invoke())
            return

        val isFromPush = intent != null && intent.getBooleanExtra(ONBOARDING_IS_FROM_PUSH_INTENT_TAG, false)

        when (onboardingSubType) {
            // Unlike showWithDismissAction, this case has no return after the overview and ignores
            // checkIsRead. That is harmless only because setFirstSettingReaded at the end of the
            // block sets the same flags that needShowFirstSettings reads.
            OnboardingSubType.FIRST_ONBOARDING -> {
                if (!Prefs.ONBOARDING_FIRST_OVERVIEW_READED.getBool() && Prefs.ACCOUNT_CREATING_DATE.getLong() < ONBOARDING_RELEASE_DATE) {
                    OnboardingDialog.newInstance(OnboardingSubType.FIRST_ONBOARDING).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_FIRST_OVERVIEW_READED.set(true)

                    setFirstSettingReaded()
                }

                // After the block above, this check normally returns false, so only one dialog
                // appears. It returns true only if the overview did not run or a component's
                // enabled state changed between the two checks.
                if (needShowFirstSettings()) {
                    OnboardingDialog.newInstance(OnboardingSubType.FIRST_SETTINGS_NOT_FROM_EDUCATION).show(fragmentManager, "OnboardingDialogTag")

                    setFirstSettingReaded()
                }
            }

            // Same rule as FIRST_SETTING_FROM_EDUCATION; the two types differ only in which dialog
            // content is built.
            OnboardingSubType.FIRST_SETTINGS_NOT_FROM_EDUCATION -> {
                if (needShowFirstSettings() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    setFirstSettingReaded()
                }
            }

            OnboardingSubType.FOOD_CATALOG -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;food")
                    ValsarexAnalytics.send(OnboardingEventAnalytics.FOOD_TUTORIAL_PUSH_TAP)
                }

                if (!Prefs.ONBOARDING_FOOD_READED.getBool() || !checkIsRead) {
                    // A push opens a different dialog variant, but both variants set the same
                    // ONBOARDING_FOOD_READED flag, so seeing either one hides both later.
                    if (isFromPush)
                        OnboardingDialog.newInstance(OnboardingSubType.FOOD_CATALOG_FROM_PUSH).show(fragmentManager, "OnboardingDialogTag")
                    else
                        OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_FOOD_READED.set(true)
                }
            }

            // No push analytics for the food-add screens; isFromPush is ignored here.
            OnboardingSubType.FOOD_ADD -> {
                if (!Prefs.ONBOARDING_FOOD_ADD_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_FOOD_ADD_READED.set(true)
                }
            }

            OnboardingSubType.FOOD_ADD_SUCCESS -> {
                if (!Prefs.ONBOARDING_FOOD_ADD_SUCCESS_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_FOOD_ADD_SUCCESS_READED.set(true)
                }
            }

            OnboardingSubType.STATISTICS_OVERVIEW -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(OnboardingEventAnalytics.STAT_TUTORIAL_PUSH_TAP)
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;statistics")
                }

                // Each statistics screen has its own flag, so reading the overview does not mark
                // the detailed, daily or global screens.
                if (!Prefs.ONBOARDING_STATISTICS_OVERVIEW_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_STATISTICS_OVERVIEW_READED.set(true)
                }
            }

            OnboardingSubType.DETAILED_STATISTICS -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_PUSH_TAP)
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;detailed_statistics")
                }

                if (!Prefs.ONBOARDING_STATISTICS_DETAILED_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_STATISTICS_DETAILED_READED.set(true)
                }
            }

            OnboardingSubType.DAILY_SUMMARY -> {
                if (isFromPush) {
                    ValsarexAnalytics.send(OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_PUSH_TAP)
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;daily_statistics")
                }

                if (!Prefs.ONBOARDING_STATISTICS_DAILY_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_STATISTICS_DAILY_READED.set(true)
                }
            }

            OnboardingSubType.GLOBAL_STATISTICS -> {

                if (isFromPush) {
                    ValsarexAnalytics.send(OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_PUSH_TAP)
                    ValsarexAnalytics.send(EventAnalytics.PUSH_SEND, EventKeys.TYPE, "onboarding;global_statistics")
                }

                if (!Prefs.ONBOARDING_STATISTICS_GLOBAL_READED.getBool() || !checkIsRead) {
                    OnboardingDialog.newInstance(onboardingSubType).show(fragmentManager, "OnboardingDialogTag")

                    Prefs.ONBOARDING_STATISTICS_GLOBAL_READED.set(true)
                }
            }

            else -> {
                // Only the sub types listed above are supported; any other value throws after
                // canAccess passes.
                throw NotImplementedError()
            }
        }
    }

    /**
     * Checks four groups in order and returns true at the first group whose components are enabled
     * but whose flag is unset. For example, if ALARMS is enabled and its flag is false, the result
     * is true whatever GOALS holds. If no component is enabled, the result is false.
     */
    private fun needShowFirstSettings(): Boolean {
        // The full-alarms group counts only when all three components are enabled; with any one
        // disabled, its flag is ignored.
        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.NOTIFICATIONS) &&
            Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.MOVE_REMINDER) &&
            Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.FOOD_REMINDER)) {
            if (!Prefs.ONBOARDING_FIRST_SETTING_ALARMS_FULL_READED.getBool())
                return true
        }

        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.ALARMS)) {
            if (!Prefs.ONBOARDING_FIRST_SETTING_ALARMS_LIFE_READED.getBool())
                return true
        }

        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.AUTO_SLEEP)) {
            if (!Prefs.ONBOARDING_FIRST_SETTING_AUTO_SLEEP_READED.getBool())
                return true
        }

        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.GOALS)) {
            if (!Prefs.ONBOARDING_FIRST_SETTING_GOALS_READED.getBool())
                return true
        }
        return false
    }

    fun setFirstSettingReaded() {
        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.NOTIFICATIONS) &&
            Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.MOVE_REMINDER) &&
            Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.FOOD_REMINDER)) {
            Prefs.ONBOARDING_FIRST_SETTING_ALARMS_FULL_READED.set(true)
        }

        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.ALARMS)) {
            Prefs.ONBOARDING_FIRST_SETTING_ALARMS_LIFE_READED.set(true)
        }

        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.AUTO_SLEEP)) {
            Prefs.ONBOARDING_FIRST_SETTING_AUTO_SLEEP_READED.set(true)
        }

        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.GOALS)) {
            Prefs.ONBOARDING_FIRST_SETTING_GOALS_READED.set(true)
        }
    }

    /**
     * Returns false only when the activity is at its root and the topmost onboarding view wants to
     * continue. In that case it also shows that view's exit dialog, so the caller should not
     * finish the activity.
     */
    @JvmStatic
    fun canExit(activity: AppCompatActivity): Boolean {
        // With entries on the back stack, back navigation just pops a fragment, so leaving is
        // always allowed.
        if (activity.supportFragmentManager.backStackEntryCount == 0) {
            // Topmost fragment that hosts the onboarding view decides whether to ask before leaving
            val fragment = activity.supportFragmentManager.fragments.reversed().find { it is OnboardingSaveliyViewOwner }

            (fragment as? OnboardingSaveliyViewOwner)?.onboardingSaveliyView?.let {
                // If no fragment owns an onboarding view, or its view is null, the let block is
                // skipped and the method returns true.
                if (it.shouldContinue) {
                    it.showExitDialog()
                    return false
                }
            }

            return true
        }

        return true
    }
}
