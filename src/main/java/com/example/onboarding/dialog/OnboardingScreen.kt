/*
 * Describes tutorial pages as data. Each subclass holds the content slots that
 * OnboardingPagerAdapter lays out, plus two buttons. Each button has a text resource, an action
 * taking the ScreensDialog and an optional analytics event. The dialog calls leftButtonAction or
 * rightButtonAction, which only run the stored lambda, so the behaviour lives in the shared
 * actions of the companion. Those actions either move the dialog (next page, final screen, another
 * sub-tutorial, close) or hand a target to the app router through open.
 */
package com.example.onboarding.dialog

import android.content.Intent
import com.example.onboarding.OnboardingActivity
import com.example.onboarding.OnboardingSubType
import com.example.onboarding.R
import com.evvirel.irepository.base.Config
import com.test.i_larin.onetrakrouter.AppFromOnboardingModule
import com.test.i_larin.onetrakrouter.OnboardingAim
import com.test.i_larin.onetrakutils.valsarex_analytics.OnboardingEventAnalytics

/**
 * One page of a tutorial. Texts are string resources (0 = none), images are paths in the assets
 * (null = none). A button whose text is 0 is not shown.
 */
sealed class OnboardingScreen(
    val leftBtnText: Int,
    private val leftBtnOption: (ScreensDialog) -> Unit,
    val rightBtnText: Int,
    private val rightBtnOption: (ScreensDialog) -> Unit,
    val leftBtnAnaliticsEvent: OnboardingEventAnalytics?,
    val rightBtnAnaliticsEvent: OnboardingEventAnalytics?
) {

    /**
     * Runs whatever lambda the subclass passed in. The constructor default is an empty lambda, so
     * a button given text but no action does nothing when pressed.
     */
    fun leftButtonAction(dialog: ScreensDialog) = leftBtnOption(dialog)

    fun rightButtonAction(dialog: ScreensDialog) = rightBtnOption(dialog)

    /**
     * The adapter centres a title only for CENTERED; any other value aligns it to the start.
     */
    enum class TextSlyle { CENTERED, LEFT_ALIGNED }

    sealed class ImageStyle {
        /** Full width, height after the image's proportions. */
        object FullSpace : ImageStyle()
        /** Natural size, centred. */
        object Center : ImageStyle()
        /** Full width, drawn from the top. */
        object Top : ImageStyle()
        /** Given size in dp, centred. */
        class Certain(val widthDp: Int, val heightDp: Int) : ImageStyle()
    }

    /** Title, text, image, text, text. */
    class SingleImage(
        val textRes: Int = 0,
        val textStyle: TextSlyle = TextSlyle.LEFT_ALIGNED,
        val addition1TextRes: Int = 0,
        val imageRes: String? = null,
        val imageStyle: ImageStyle = ImageStyle.Center,
        val addition2TextRes: Int = 0,
        val addition3TextRes: Int = 0,
        leftBtnTextRes: Int = 0,
        leftBtnOption: (ScreensDialog) -> Unit = {},
        rightBtnTextRes: Int = 0,
        rightBtnOption: (ScreensDialog) -> Unit = {},
        leftBtnAnalytics: OnboardingEventAnalytics? = null,
        rightBtnAnalytics: OnboardingEventAnalytics? = null
    ) : OnboardingScreen(leftBtnTextRes, leftBtnOption, rightBtnTextRes, rightBtnOption, leftBtnAnalytics, rightBtnAnalytics)

    /** Title, text, first image, text, second image, text. */
    class DoubleImage(
        val textRes: Int = 0,
        val textStyle: TextSlyle = TextSlyle.LEFT_ALIGNED,
        val addition1TextRes: Int = 0,
        val imageRes1: String? = null,
        val imageStyle1: ImageStyle = ImageStyle.FullSpace,
        val addition2TextRes: Int = 0,
        val imageRes2: String? = null,
        val imageStyle2: ImageStyle = ImageStyle.FullSpace,
        val addition3TextRes: Int = 0,
        leftBtnTextRes: Int = 0,
        leftBtnOption: (ScreensDialog) -> Unit = {},
        rightBtnTextRes: Int = 0,
        rightBtnOption: (ScreensDialog) -> Unit = {},
        leftBtnAnalytics: OnboardingEventAnalytics? = null,
        rightBtnAnalytics: OnboardingEventAnalytics? = null
    ) : OnboardingScreen(leftBtnTextRes, leftBtnOption, rightBtnTextRes, rightBtnOption, leftBtnAnalytics, rightBtnAnalytics)

    /** Text and image; imageRes2 is a background, tiled when imageRepeat is set. */
    class CompetitionsScreen(
        val addition1TextRes: Int = 0,
        val imageRes: String? = null,
        val imageRes2: String? = null,
        val imageRepeat: Boolean = false,
        leftBtnTextRes: Int = 0,
        leftBtnOption: (ScreensDialog) -> Unit = {},
        rightBtnTextRes: Int = 0,
        rightBtnOption: (ScreensDialog) -> Unit = {},
        leftBtnAnalytics: OnboardingEventAnalytics? = null,
        rightBtnAnalytics: OnboardingEventAnalytics? = null
    ) : OnboardingScreen(leftBtnTextRes, leftBtnOption, rightBtnTextRes, rightBtnOption, leftBtnAnalytics, rightBtnAnalytics)

    /** Last page of the food catalog tutorial. */
    class Screen122(
        rightBtnAnalytics: OnboardingEventAnalytics? = null
    ) : OnboardingScreen(0, {}, R.string.btn_clear, closeScreen, null, rightBtnAnalytics)

    /** First page of the global statistics tutorial. */
    class Screen411(
        leftBtnAnalytics: OnboardingEventAnalytics? = null,
        rightBtnAnalytics: OnboardingEventAnalytics? = null
    ) : OnboardingScreen(R.string.btn_skip, showFinalScreen, R.string.btn_next, showNextScreen, leftBtnAnalytics, rightBtnAnalytics)

    /**
     * These are the shared button actions that screens pass in. The functions below build a new
     * action each call, with the flag choosing between the education and regular router targets.
     */
    companion object {
        val showNextScreen: (ScreensDialog) -> Unit = { it.showNextPage() }

        val showFinalScreen: (ScreensDialog) -> Unit = { it.showFinalScreen() }

        val closeScreen: (ScreensDialog) -> Unit = { it.close() }

        val showFoodCatalogContinue: (ScreensDialog) -> Unit = { it.showScreen(OnboardingSubType.FOOD_CATALOG_CONTINUE) }

        val showAutoSleepFinish: (ScreensDialog) -> Unit = { it.showScreen(OnboardingSubType.AUTO_SLIP_FINISH) }

        // Hands the auto sleep settings target to the router, then switches the dialog to
        // AUTO_SLIP_FINISH in the same call, right after the router call returns.
        val setAutoSleepAndFinish: (ScreensDialog) -> Unit = {
            open(it, OnboardingAim.AUTOSLEEP_SETTINGS)
            it.showScreen(OnboardingSubType.AUTO_SLIP_FINISH)
        }

        // Uses the same pattern for pulse: the router gets PULSE_SETTINGS, and the dialog moves to
        // PULSE_SETTING_CONTINUE straight away.
        val openPulseSettings: (ScreensDialog) -> Unit = {
            open(it, OnboardingAim.PULSE_SETTINGS)
            it.showScreen(OnboardingSubType.PULSE_SETTING_CONTINUE)
        }

        // Starts OnboardingActivity from the dialog's activity, then closes the dialog. With no
        // activity, nothing starts, but the dialog still closes.
        val openOnboardingList: (ScreensDialog) -> Unit = { dialog ->
            dialog.getFragmentActivity()?.let { it.startActivity(Intent(it, OnboardingActivity::class.java)) }
            dialog.close()
        }

        // For example, openGoals(true) sends GOALS_FROM_EDUCATION and openGoals(false) sends
        // GOALS. Unlike the actions above, these only open a target and do not move the dialog.
        fun openGoals(isFromEducation: Boolean): (ScreensDialog) -> Unit = {
            open(it, if (isFromEducation) OnboardingAim.GOALS_FROM_EDUCATION else OnboardingAim.GOALS)
        }

        fun openAlarms(isFromEducation: Boolean): (ScreensDialog) -> Unit = {
            open(it, if (isFromEducation) OnboardingAim.ALARMS_FROM_EDUCATION else OnboardingAim.ALARMS)
        }

        fun setAutoSleepWithSaveliy(isFromEducation: Boolean): (ScreensDialog) -> Unit = {
            open(it, if (isFromEducation) OnboardingAim.AUTOSLEEP_SETTINGS_WITH_SAVELIY_FROM_EDUCATION
                     else OnboardingAim.AUTOSLEEP_SETTINGS_WITH_SAVELIY)
        }

        /** The app's router opens the screen; it answers through OnboardingResultAction. */
        private fun open(dialog: ScreensDialog, aim: OnboardingAim) {
            // With no activity attached, the router is never called and the action does nothing.
            dialog.getFragmentActivity()?.let {
                Config.provider.provideIRouter().handle(it, AppFromOnboardingModule(aim))
            }
        }
    }
}
