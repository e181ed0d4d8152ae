/*
 * Builds the ordered lists of onboarding screens that the dialog shows for each tutorial: first
 * launch, first setup, food catalog and meal adding, sleep, smart alarm, water, pulse, statistics,
 * steps, competitions and long press. Each getter in the object below constructs OnboardingScreen
 * values (SingleImage, DoubleImage, CompetitionsScreen, Screen122 and Screen411) and returns them
 * in display order. Each value carries string resources, image paths, the options wired to its
 * left and right buttons, and the analytics event each button logs. The only outside state read is
 * component availability through
 * Config.provider.provideIControlAccessHelper().checkIfComponentEnabled, which adds, drops or
 * swaps screens when a list is built. Nothing is cached, so each call reflects the restrictions in
 * force at that moment. Two flows, the food catalog from a push and the pulse settings tutorial,
 * are split into a start list and a separate continue list.
 */
package com.example.onboarding.dialog

import com.example.onboarding.R
import com.evvirel.irepository.base.Config
import com.evvirel.irepository.control_helper.Restrictions
import com.test.i_larin.onetrakutils.valsarex_analytics.OnboardingEventAnalytics

/**
 * Stateless holder with no fields: every function builds a new ArrayList on each call, so no list
 * is shared between two calls.
 */
object OnboardingAllScreens {

    /**
     * Returns two screens for the first-launch tutorial. On both screens the left button carries
     * showFinalScreen. The first screen's right button carries showNextScreen, while the second's
     * carries openOnboardingList, so the last screen of this list offers an option instead of a
     * closing one. Each button logs its own FIRST_TUTORIAL_NOT_NEW event: step 1 for skip and
     * next, step 2 for no and yes.
     */
    fun getFirstOnboardingScreens() : List<OnboardingScreen> {
        // arrayListOf keeps argument order, so the screen written first is index 0 and is shown
        // first; the same holds for every list built below.
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.first_onboarding_screen1_text,
                textStyle = OnboardingScreen.TextSlyle.CENTERED,
                imageRes = "onboarding/534156454C49595F4849",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_continue,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.FIRST_TUTORIAL_NOT_NEW_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.FIRST_TUTORIAL_NOT_NEW_ST_1_NEXT
            ),
            OnboardingScreen.SingleImage(
                imageRes = "onboarding/534156454C49595F53544152545F5455544F5249414C",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_no,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_yes,
                rightBtnOption = OnboardingScreen.openOnboardingList,
                leftBtnAnalytics = OnboardingEventAnalytics.FIRST_TUTORIAL_NOT_NEW_ST_2_NO,
                rightBtnAnalytics = OnboardingEventAnalytics.FIRST_TUTORIAL_NOT_NEW_ST_2_YES
            )
        )
    }

    /**
     * Thin entry points that fix the flag. The Not variant yields the FIRST_TUTORIAL_NEW_* events
     * and the From variant yields the ED_FIRST_TUTORIAL_NEW_* events. Screen content is otherwise
     * identical, apart from the flag passed into openGoals, setAutoSleepWithSaveliy and
     * openAlarms.
     */
    fun getFirstSettingNotFromEducationScreens() = getFirstSettingScreens(false)
    fun getFirstSettingFromEducationScreens() = getFirstSettingScreens(true)

    /**
     * Builds the first-setup tutorial from three fixed screens and up to three optional ones,
     * checked in a set order: goals, automatic sleep, then alarms. isFromEducation changes no text
     * or image. It only picks between the ED_ and the plain event on every button and is forwarded
     * to the options openGoals, setAutoSleepWithSaveliy and openAlarms. Restrictions are read at
     * build time, so enabling or disabling a component later does not change a list already
     * returned.
     */
    fun getFirstSettingScreens(isFromEducation : Boolean) : List<OnboardingScreen> {
        // Screens are appended in the order they are shown, so moving an add block reorders the
        // tutorial; the closing screen is added last so it ends the list whichever optional
        // screens were included.
        val screens = arrayListOf<OnboardingScreen>()

        // Step 1 reuses the image path of the first screen in getFirstOnboardingScreens and adds a
        // second text. Skip carries showFinalScreen and continue carries showNextScreen, each
        // logging an ST_1 event chosen by isFromEducation.
        screens.add(
            OnboardingScreen.SingleImage(
                textRes = R.string.first_setting_screen1_text1,
                textStyle = OnboardingScreen.TextSlyle.CENTERED,
                addition2TextRes = R.string.first_setting_screen1_text2,
                imageRes = "onboarding/534156454C49595F4849",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_continue,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics =
                if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_ST_1_SKIP
                else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_ST_1_SKIP,
                rightBtnAnalytics =
                if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_ST_1_NEXT
                else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_ST_1_NEXT
            )
        )

        // Step 2 has the same button options as step 1 but labels the right button btn_setup. It
        // sets no textRes, only the secondary text, and its events are the ST_2 pair that switches
        // on isFromEducation.
        screens.add(
            OnboardingScreen.SingleImage(
                imageRes = "onboarding/534156454C49595F46554E4354494F4E53",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition2TextRes = R.string.first_setting_screen2_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_setup,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics =
                if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_ST_2_SKIP
                else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_ST_2_SKIP,
                rightBtnAnalytics =
                if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_ST_2_NEXT
                else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_ST_2_NEXT
            )
        )

        // Goals screen, added only when GOALS is enabled. Unlike steps 1 and 2, its left button
        // (btn_later) carries showNextScreen rather than showFinalScreen, so declining here is
        // wired the same way as continuing past step 2. The right button's option is built by
        // openGoals from the flag.
        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.GOALS))
            screens.add(
                OnboardingScreen.SingleImage(
                    textRes = R.string.first_setting_screen4_text1,
                    textStyle = OnboardingScreen.TextSlyle.CENTERED,
                    addition2TextRes = R.string.first_setting_screen4_text2,
                    imageRes = "onboarding/534156454C49595F474F414C53",
                    imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                    leftBtnTextRes = R.string.btn_later,
                    leftBtnOption = OnboardingScreen.showNextScreen,
                    rightBtnTextRes = R.string.btn_install,
                    rightBtnOption = OnboardingScreen.openGoals(isFromEducation),
                    leftBtnAnalytics =
                    if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_GOALS_LATER
                    else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_GOALS_LATER,
                    rightBtnAnalytics =
                    if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_GOALS_YES
                    else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_GOALS_YES
                )
            )

        // Automatic sleep screen, added only when AUTO_SLEEP is enabled. It uses the same three
        // text resources as the start screen in getAutoSleepStartScreens, but its left button
        // carries showNextScreen and its right button carries
        // setAutoSleepWithSaveliy(isFromEducation) instead of showAutoSleepFinish and
        // setAutoSleepAndFinish. Like that screen, it sets no image and no text style.
        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.AUTO_SLEEP))
            screens.add(
                OnboardingScreen.SingleImage(
                    textRes = R.string.sleep_screen1_text1,
                    addition1TextRes = R.string.sleep_screen1_text2_1,
                    addition3TextRes = R.string.sleep_screen1_text3,
                    leftBtnTextRes = R.string.btn_no,
                    leftBtnOption = OnboardingScreen.showNextScreen,
                    rightBtnTextRes = R.string.btn_yes,
                    rightBtnOption = OnboardingScreen.setAutoSleepWithSaveliy(isFromEducation),
                    leftBtnAnalytics =
                    if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_AUTO_SLEEP_NO
                    else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_AUTO_SLEEP_NO,
                    rightBtnAnalytics =
                    if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_AUTO_SLEEP_YES
                    else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_AUTO_SLEEP_YES
                )
            )


        // Alarm setup screen. With ALARMS disabled, no alarm screen is added and neither variant
        // below is built. With ALARMS enabled, exactly one of the two is added.
        if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.ALARMS)) {
            // Picks the variant from three more restrictions joined with &&, so evaluation stops
            // at the first disabled one and each check makes its own provider call. Example:
            // NOTIFICATIONS and MOVE_REMINDER enabled but FOOD_REMINDER disabled makes the
            // condition false and selects the else variant.
            if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.NOTIFICATIONS) &&
                Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.MOVE_REMINDER) &&
                Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(Restrictions.FOOD_REMINDER)
            )
                // Variant used when NOTIFICATIONS, MOVE_REMINDER and FOOD_REMINDER are all
                // enabled; it has one secondary text, first_setting_screen5_text2. The else
                // variant swaps in two texts, text2_1 and text2_2, and a different image path.
                // Buttons, options and analytics events are identical in both, so the NOTIF events
                // do not tell which variant was shown.
                screens.add(
                    OnboardingScreen.SingleImage(
                        textRes = R.string.first_setting_screen5_text1,
                        textStyle = OnboardingScreen.TextSlyle.CENTERED,
                        addition2TextRes = R.string.first_setting_screen5_text2,
                        imageRes = "onboarding/534156454C49595F4E4F54494649434154494F4E53",
                        imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                        leftBtnTextRes = R.string.btn_later,
                        leftBtnOption = OnboardingScreen.showNextScreen,
                        rightBtnTextRes = R.string.btn_setup,
                        rightBtnOption = OnboardingScreen.openAlarms(isFromEducation),
                        leftBtnAnalytics =
                        if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_NOTIF_LATER
                        else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_NOTIF_LATER,
                        rightBtnAnalytics =
                        if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_NOTIF_YES
                        else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_NOTIF_YES
                    )
                )
            else
                screens.add(
                    OnboardingScreen.SingleImage(
                        textRes = R.string.first_setting_screen5_text1,
                        textStyle = OnboardingScreen.TextSlyle.CENTERED,
                        addition2TextRes = R.string.first_setting_screen5_text2_1,
                        addition3TextRes = R.string.first_setting_screen5_text2_2,
                        imageRes = "onboarding/534156454C49595F4E4F54494649434154494F4E5F4C494645",
                        imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                        leftBtnTextRes = R.string.btn_later,
                        leftBtnOption = OnboardingScreen.showNextScreen,
                        rightBtnTextRes = R.string.btn_setup,
                        rightBtnOption = OnboardingScreen.openAlarms(isFromEducation),
                        leftBtnAnalytics =
                        if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_NOTIF_LATER
                        else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_NOTIF_LATER,
                        rightBtnAnalytics =
                        if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_NOTIF_YES
                        else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_NOTIF_YES
                    )
                )
        }

        // Closing screen with a single right button carrying closeScreen. No left-button arguments
        // are passed, so those fields take the constructor defaults.
        screens.add(
            OnboardingScreen.SingleImage(
                imageRes = "onboarding/534156454C49595F46494E495348",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition2TextRes = R.string.first_setting_screen6_text,
                rightBtnTextRes = R.string.btn_close,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics =
                if (isFromEducation) OnboardingEventAnalytics.ED_FIRST_TUTORIAL_NEW_LAST_STEP_CLOSE
                else OnboardingEventAnalytics.FIRST_TUTORIAL_NEW_LAST_STEP_CLOSE
            )
        )

        // Returns between three and six screens. Example: GOALS enabled, AUTO_SLEEP disabled,
        // ALARMS enabled and MOVE_REMINDER disabled gives five screens in this order: step 1, step
        // 2, goals, the two-text alarm variant, then the closing screen. With isFromEducation
        // true, every event on those five screens is an ED_ event.
        return screens
    }


    /**
     * First half of the food catalog tutorial when opened from a push: a single DoubleImage screen
     * with a third text. It differs from the first screen of getFoodCatalogScreens in its btn_no
     * and btn_yes labels, its FOOD_TUTORIAL_PUSH_ST_1 events, and its right option,
     * showFoodCatalogContinue instead of showNextScreen. Going on from here is carried by that
     * option, since this list holds no second screen.
     */
    fun getFoodCatalogFromPushScreensStart() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.DoubleImage(
                imageRes1 = "onboarding/494D475F4D45414C",
                addition1TextRes = R.string.food_catalog_screen1_text1,
                addition2TextRes = R.string.food_catalog_screen1_text2,
                imageRes2 = "onboarding/494D475F4641425F425554544F4E",
                imageStyle2 = OnboardingScreen.ImageStyle.Certain(100, 100),
                addition3TextRes = R.string.food_catalog_screen1_text3,
                leftBtnTextRes = R.string.btn_no,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_yes,
                rightBtnOption = OnboardingScreen.showFoodCatalogContinue,
                leftBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_PUSH_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_PUSH_ST_1_NEXT
            )
        )
    }

    /**
     * Second half of the push flow. These two screens are identical to the second and third
     * entries of getFoodCatalogScreens, including their FOOD_TUTORIAL_ST_2 and ST_3 events, so a
     * change to one copy has to be repeated in the other to keep both routes showing the same
     * steps. The last entry is a Screen122 given only its right-button event; everything else it
     * shows is left to its own defaults.
     */
    fun getFoodCatalogFromPushScreensContinue() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.food_catalog_screen2_text1,
                textStyle = OnboardingScreen.TextSlyle.LEFT_ALIGNED,
                addition1TextRes = R.string.food_catalog_screen2_text2,
                imageRes = "onboarding/494D475F54414253",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.Screen122(
                rightBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Full food catalog tutorial in three steps, used when the flow is not started from a push.
     * Step 1 shares both image paths, the Certain(100, 100) style on the second image and the
     * first two texts with the push start screen. It has no third text, uses skip and next, and
     * logs FOOD_TUTORIAL_ST_1 events.
     */
    fun getFoodCatalogScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.DoubleImage(
                imageRes1 = "onboarding/494D475F4D45414C",
                addition1TextRes = R.string.food_catalog_screen1_text1,
                addition2TextRes = R.string.food_catalog_screen1_text2,
                imageRes2 = "onboarding/494D475F4641425F425554544F4E",
                imageStyle2 = OnboardingScreen.ImageStyle.Certain(100, 100),
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                textRes = R.string.food_catalog_screen2_text1,
                textStyle = OnboardingScreen.TextSlyle.LEFT_ALIGNED,
                addition1TextRes = R.string.food_catalog_screen2_text2,
                imageRes = "onboarding/494D475F54414253",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.Screen122(
                rightBtnAnalytics = OnboardingEventAnalytics.FOOD_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Meal-adding tutorial in two steps. The second screen is a DoubleImage whose first image uses
     * ImageStyle.Center while the second keeps the constructor default. It ends the list with
     * btn_clear and closeScreen and passes no left-button arguments.
     */
    fun getFoodAddScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.food_add_screen1_text1,
                textStyle = OnboardingScreen.TextSlyle.LEFT_ALIGNED,
                addition1TextRes = R.string.food_add_screen1_text2,
                imageRes = "onboarding/494D475F4641564F524954455F50524F44554354",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.ADD_MEAL_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.ADD_MEAL_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.DoubleImage(
                textRes = R.string.food_add_screen2_text1,
                textStyle = OnboardingScreen.TextSlyle.LEFT_ALIGNED,
                addition1TextRes = R.string.food_add_screen2_text2,
                imageRes1 = "onboarding/494D475F4D45414C5F504F5254494F4E",
                imageStyle1 = OnboardingScreen.ImageStyle.Center,
                addition2TextRes = R.string.food_add_screen2_text3,
                imageRes2 = "onboarding/494D475F4144445F4D45414C",
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.ADD_MEAL_TUTORIAL_ST_2_OK
            )
        )
    }

    /**
     * One-screen confirmation shown after adding a meal. Like getFinalScreen, it passes no
     * analytics argument, so its single right button keeps the constructor's default event value.
     */
    fun getFoodAddSuccessScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.food_add_success_screen_text1,
                textStyle = OnboardingScreen.TextSlyle.LEFT_ALIGNED,
                addition1TextRes = R.string.food_add_success_screen_text2,
                imageRes = "onboarding/494D475F4D45414C5F43415244",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen
            )
        )
    }

    /**
     * Entry to the sleep tutorial. When AUTO_SLEEP is enabled, it returns one question screen
     * whose no button carries showAutoSleepFinish and whose yes button carries
     * setAutoSleepAndFinish. When AUTO_SLEEP is disabled, it skips the question and returns
     * getAutoSleepFinishScreens directly, so the result has one screen in both cases.
     */
    fun getAutoSleepStartScreens() : List<OnboardingScreen> {

        // Only the availability of automatic sleep is checked here; whether manual switching
        // exists is decided inside getAutoSleepFinishScreens.
        return if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(
                Restrictions.AUTO_SLEEP
        ))
            arrayListOf(
                OnboardingScreen.SingleImage(
                    textRes = R.string.sleep_screen1_text1,
                    addition1TextRes = R.string.sleep_screen1_text2_1,
                    addition3TextRes = R.string.sleep_screen1_text3,
                    leftBtnTextRes = R.string.btn_no,
                    leftBtnOption = OnboardingScreen.showAutoSleepFinish,
                    rightBtnTextRes = R.string.btn_yes,
                    rightBtnOption = OnboardingScreen.setAutoSleepAndFinish,
                    leftBtnAnalytics = OnboardingEventAnalytics.AUTO_SLEEP_TUTORIAL_ST_1_NO,
                    rightBtnAnalytics = OnboardingEventAnalytics.AUTO_SLEEP_TUTORIAL_ST_1_YES
                )
            )
        else getAutoSleepFinishScreens()
    }

    /**
     * Closing screen of the sleep tutorial, built from two independent restriction checks.
     * MANUAL_SLEEP_SWITCH picks the text: enabled gives sleep_screen2_text, disabled gives
     * sleep_screen2_no_manual_text. AUTO_SLEEP picks the event: enabled gives
     * AUTO_SLEEP_TUTORIAL_ST_2_OK, disabled gives SLEEP_TUTORIAL_ST_OK. Example: reached through
     * the else branch of getAutoSleepStartScreens with manual switching enabled, the user sees
     * sleep_screen2_text and closing logs SLEEP_TUTORIAL_ST_OK.
     */
    fun getAutoSleepFinishScreens() : List<OnboardingScreen> {
        // Stored once and used only for the event choice, while the MANUAL_SLEEP_SWITCH check runs
        // inline inside the constructor call; each check goes to the provider separately.
        val hasAutoSleep = Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(
                Restrictions.AUTO_SLEEP
        )

        return arrayListOf(
            OnboardingScreen.SingleImage(
                addition1TextRes = if (Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(
                        Restrictions.MANUAL_SLEEP_SWITCH
                ))
                    R.string.sleep_screen2_text else R.string.sleep_screen2_no_manual_text,
                imageRes = "onboarding/494D475F46524F4D5F4441595F544F5F4E49474854",
                imageStyle = OnboardingScreen.ImageStyle.Center,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = if (hasAutoSleep)
                    OnboardingEventAnalytics.AUTO_SLEEP_TUTORIAL_ST_2_OK
                else OnboardingEventAnalytics.SLEEP_TUTORIAL_ST_OK
            )
        )
    }

    /**
     * Smart alarm tutorial in four steps. Step 1 is text only, with no image. Steps 2 and 3 add
     * full-space images, and step 4 is image only, with btn_clear and closeScreen. Every skip
     * carries showFinalScreen and every next carries showNextScreen; skip and next events run from
     * ST_1 to ST_3, and the final OK is ST_4.
     */
    fun getSmartAlarmScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.smart_alarm_screen1_text1,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.smart_alarm_screen2_text,
                imageRes = "onboarding/494D475F534D4152545F414C41524D",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.smart_alarm_screen3_text,
                imageRes = "onboarding/494D475F534D4152545F414C41524D5F53455454494E4753",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_3_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_3_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/534156454C49595F534C454550",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.SMART_ALARM_TUTORIAL_ST_4_OK
            )
        )
    }

    /**
     * Water tutorial in three steps. Step 1 centres its image, step 2 pairs a full-space image
     * with two texts, addition1TextRes and addition2TextRes, and step 3 closes with btn_clear and
     * WATER_TUTORIAL_ST_3_OK.
     */
    fun getWaterScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.water_screen1_text,
                imageRes = "onboarding/494D475F57415445525F53454C454354",
                imageStyle = OnboardingScreen.ImageStyle.Center,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.WATER_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.WATER_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.water_screen2_text1,
                imageRes = "onboarding/494D475F4144445F5741544552",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition2TextRes = R.string.water_screen2_text2,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.WATER_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.WATER_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.water_screen3_text,
                imageRes = "onboarding/494D475F57415445525F53455454494E4753",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.WATER_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Start of the pulse tutorial: a single yes/no screen with three texts and no image. No
     * carries showFinalScreen and yes carries openPulseSettings. The remaining steps are a
     * separate list, getPulseSettingsContinueScreens, rather than further entries here.
     */
    fun getPulseSettingsStartScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.pulse_screen1_text1,
                addition1TextRes = R.string.pulse_screen1_text2,
                addition3TextRes = R.string.pulse_screen1_text3,
                leftBtnTextRes = R.string.btn_no,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_yes,
                rightBtnOption = OnboardingScreen.openPulseSettings,
                leftBtnAnalytics = OnboardingEventAnalytics.PULSE_TUTORIAL_ST_1_NO,
                rightBtnAnalytics = OnboardingEventAnalytics.PULSE_TUTORIAL_ST_1_YES
            )
        )
    }

    /**
     * Remaining pulse tutorial steps. Their events are numbered from ST_2, continuing after the
     * start screen's ST_1 pair, and the second screen closes with btn_clear and no left button.
     */
    fun getPulseSettingsContinueScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.pulse_screen2_text,
                imageRes = "onboarding/494D475F50554C53455F53455454494E4753",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.PULSE_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.PULSE_TUTORIAL_ST_2_NEXT
            ),
            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.pulse_screen3_text,
                imageRes = "onboarding/494D475F50554C53455F414444",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.PULSE_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Statistics tutorial in four steps. Step 1 is text only. Steps 2 to 4 pair an image using
     * ImageStyle.Top with a text passed as addition2TextRes rather than addition1TextRes. The last
     * step drops the left button and closes with STAT_TUTORIAL_ST_4_OK.
     */
    fun getStatisticsScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                addition1TextRes = R.string.statistics_screen1_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F4441595F53544154495354494353",
                imageStyle = OnboardingScreen.ImageStyle.Top,
                addition2TextRes = R.string.statistics_screen2_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F44455441494C45445F53544154495354494353",
                imageStyle = OnboardingScreen.ImageStyle.Top,
                addition2TextRes = R.string.statistics_screen3_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_3_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_3_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F474C4F42414C5F53544154495354494353",
                imageStyle = OnboardingScreen.ImageStyle.Top,
                addition2TextRes = R.string.statistics_screen4_text,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.STAT_TUTORIAL_ST_4_OK
            )
        )
    }

    /**
     * Daily statistics tutorial in three steps. Every image style set here is ImageStyle.Center;
     * on the first, DoubleImage screen only the second image gets it, and the first image keeps
     * the default.
     */
    fun getDailyStatisticsScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.DoubleImage(
                imageRes1 = "onboarding/494D475F53544154544953544943535F43484F4F53455F44415441",
                addition1TextRes = R.string.daily_statistics_screen1_text1,
                addition2TextRes = R.string.daily_statistics_screen1_text2,
                imageRes2 = "onboarding/494D475F5354415449535449435F43414C454E444152",
                imageStyle2 = OnboardingScreen.ImageStyle.Center,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F474C4F42414C5F535441544953544943535F47524150484943",
                imageStyle = OnboardingScreen.ImageStyle.Center,
                addition1TextRes = R.string.daily_statistics_screen2_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F535441544953544943535F43484F4F53455F43415445474F5259",
                imageStyle = OnboardingScreen.ImageStyle.Center,
                addition1TextRes = R.string.daily_statistics_screen3_text,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.DAILY_STAT_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Detailed statistics tutorial in three steps: two full-space image screens with skip and
     * next, then a DoubleImage with two images and two texts. That last screen sets no image style
     * at all and ends with btn_clear and closeScreen.
     */
    fun getDetailedStatisticsScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F43484F4F53455F504552494F44",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition1TextRes = R.string.detailed_statistics_screen1_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F535441544953544943535F43415445474F524945535F4D454E55",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition1TextRes = R.string.detailed_statistics_screen2_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.DoubleImage(
                imageRes1 = "onboarding/494D475F535441544953544943535F504152544943554C41525F444159",
                addition1TextRes = R.string.detailed_statistics_screen3_text1,
                imageRes2 = "onboarding/494D475F4F50454E5F4441595F425554544F4E",
                addition2TextRes = R.string.detailed_statistics_screen3_text2,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.DETAIL_STAT_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Global statistics tutorial in four steps. Step 1 is a Screen411 given only its two analytics
     * events, so its text, images and button options are not set here. Steps 2 and 3 are
     * full-space image screens with skip and next, and step 4 is a DoubleImage closing screen.
     */
    fun getGlobalStatisticsScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.Screen411(
                leftBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F43484F4F53455F54485245455F43415445474F52494553",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition1TextRes = R.string.global_statistics_screen2_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.SingleImage(
                imageRes = "onboarding/494D475F535441544953544943535F5441424C45",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                addition1TextRes = R.string.global_statistics_screen3_text,
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_3_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_3_NEXT
            ),

            OnboardingScreen.DoubleImage(
                imageRes1 = "onboarding/494D475F535441544953544943535F4C494E45",
                addition1TextRes = R.string.global_statistics_screen4_text,
                imageRes2 = "onboarding/494D475F53484F575F4F4E5F47524150484943",
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.GLOBAL_STAT_TUTORIAL_ST_4_OK
            )
        )
    }

    /**
     * Steps tutorial: one screen with two texts and a full-space image, closed with btn_clear and
     * logged as STEPS_TUTORIAL_ST_1_OK.
     */
    fun getStepsScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.steps_screen1_text1,
                addition1TextRes = R.string.steps_screen1_text2,
                imageRes = "onboarding/494D475F44455441494C45445F5354455053",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.STEPS_TUTORIAL_ST_1_OK
            )
        )
    }


    /**
     * Competitions tutorial in three CompetitionsScreen steps. Their image paths sit under
     * competition/onboarding/ rather than onboarding/, unlike every other screen in this object.
     * Only the last step passes imageRes2 and imageRepeat = true; it has no left button and closes
     * with COMP_TUTORIAL_ST_3_OK.
     */
    fun getCompetitionsScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.CompetitionsScreen(
                addition1TextRes = R.string.competition_screen1_text,
                imageRes = "competition/onboarding/494D475F4352454154455F434F4D5045544954494F4E",
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.COMP_TUTORIAL_ST_1_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.COMP_TUTORIAL_ST_1_NEXT
            ),

            OnboardingScreen.CompetitionsScreen(
                addition1TextRes = R.string.competition_screen2_text,
                imageRes = "competition/onboarding/4D595F494E5649544154494F4E5F28414E44524F494429",
                leftBtnTextRes = R.string.btn_skip,
                leftBtnOption = OnboardingScreen.showFinalScreen,
                rightBtnTextRes = R.string.btn_next,
                rightBtnOption = OnboardingScreen.showNextScreen,
                leftBtnAnalytics = OnboardingEventAnalytics.COMP_TUTORIAL_ST_2_SKIP,
                rightBtnAnalytics = OnboardingEventAnalytics.COMP_TUTORIAL_ST_2_NEXT
            ),

            OnboardingScreen.CompetitionsScreen(
                addition1TextRes = R.string.competition_screen3_text,
                imageRes = "competition/onboarding/494D475F535445505F524553554C54",
                imageRes2 = "competition/onboarding/494D475F4241434B47524F4E445F4F524E414D454E54",
                imageRepeat = true,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.COMP_TUTORIAL_ST_3_OK
            )
        )
    }

    /**
     * Long press tutorial: a single closing screen with two texts and a full-space image, logged
     * as LONG_PRESS_TUTORIAL_OK, with no step number in its event name.
     */
    fun getLongPressScreens() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                textRes = R.string.long_press_screen1_text1,
                addition1TextRes = R.string.long_press_screen1_text2,
                imageRes = "onboarding/494D475F53484F525443555453",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_clear,
                rightBtnOption = OnboardingScreen.closeScreen,
                rightBtnAnalytics = OnboardingEventAnalytics.LONG_PRESS_TUTORIAL_OK
            )
        )
    }

    /**
     * One-screen list whose only button is btn_close with closeScreen. It passes no text and no
     * analytics argument, so the right button keeps the constructor's default event value.
     */
    fun getFinalScreen() : List<OnboardingScreen> {
        return arrayListOf(
            OnboardingScreen.SingleImage(
                imageRes = "onboarding/534156454C49595F594F555F43414E5F4241434B",
                imageStyle = OnboardingScreen.ImageStyle.FullSpace,
                rightBtnTextRes = R.string.btn_close,
                rightBtnOption = OnboardingScreen.closeScreen
            )
        )
    }
}
