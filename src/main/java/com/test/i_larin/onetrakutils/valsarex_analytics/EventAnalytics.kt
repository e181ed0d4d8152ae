/*
 * Lists the app's analytics events as enum constants, each holding the exact string that names one
 * user action or screen event. The constants hold no logic and no mutable state. The only data is
 * the event string, and the constants are grouped by screen or feature in declaration order. Every
 * string stays within the 1 to 40 character bound that FirebaseStub.logEvent declares for
 * eventName, so it can be passed to that method directly, or to FabricStub.logEvent, which takes a
 * name alone.
 */
package com.test.i_larin.onetrakutils.valsarex_analytics

import android.support.annotation.NonNull
import android.support.annotation.Size

enum class EventAnalytics(@NonNull @Size(max = 40, min = 1) val event: String){
    //My trak
    TAP_MYTRAK("MytrakTap"),
    /**
     * Constant names put the action first and the screen last, while the strings put the screen
     * first and the action last. For example, START_MYTRAK becomes MytrakStart and
     * TAP_WATER_CONS_MYTRAK becomes MytrakWaterConsTap.
     */
    START_MYTRAK("MytrakStart"),
    TAP_WATER_CONS_MYTRAK("MytrakWaterConsTap"),
    TAP_STEPS_MYTRAK("MytrakStepsTap"),
    TAP_CAL_BALLANCE_MYTRAK("MytrakCalBallanceTap"),
    TAP_CAL_BURN_MYTRAK("MytrakCalBurnTap"),
    TAP_CAL_CONS_MYTRAK("MytrakCalConsTap"),
    TAP_SLEEP_MON_MYTRAK("MytrakSleepMonTap"),
    TAP_PRESSURE_MYTRAK("MytrakPressureTap"),
    TAP_DISTANCE_MYTRAK("MytrakDistanceTap"),
    TAP_SMART_ALARM_MYTRAK("MytrakSmartAlarmTap"),
    TAP_WEIGHT_MYTRAK("MytrakWeightTap"),
    TAP_PULSE_MYTRAK("MytrakPulseTap"),

    //Widget menu
    TAP_GOALS_MENU("MenuGoalsTap"),
    /**
     * Goal taps come from several entry points, each with its own string: MenuGoalsTap here, the
     * Goals group further down, and MessageGoalsButton among the message buttons.
     */
    TAP_ALARMS_MENU("MenuAlarmsTap"),
    TAP_SETTINGS_MENU("MenuSettingsTap"),
    TAP_PROFILE_MENU("MenuProfileTap"),
    TAP_MESSAGES_MENU("MenuMessagesTap"),
    TAP_STATISTIC_MENU("MenuStatisticTap"),

    //water consumed
    CHANGE_VOLUME_WATER("WaterVolumeChange"),
    /**
     * Events that are not taps end in their action word instead of Tap, as in WaterAdd here and
     * WaterVolumeChange above.
     */
    ADD_WATER("WaterAdd"),

    //cal cons Consumed
    TAP_CONSUMED_CAL_CONS("CalConsConsumedTap"),
    /**
     * This group mixes two string prefixes: CalCons for most entries, Consumed for the calories
     * and nutrients taps. Grouping these events by prefix therefore needs both.
     */
    TAP_CALORIES_CONSUMED("ConsumedCaloriesTap"),
    TAP_NUTRIENTS_CONSUMED("ConsumedNutrientsTap"),
    TAP_BREAKFAST_CAL_CONS("CalConsBreakfastTap"),
    TAP_SNACK_CAL_CONS("CalConsSnackTap"),
    TAP_LUNCH_CAL_CONS("CalConsLunchTap"),
    TAP_DINNER_CAL_CONS("CalConsDinnerTap"),
    TAP_INTAKE_CAL_CONS("CalConsIntakeTap"),


    //Cal cons class
    TAP_SELECT_RESCENT_CAL_CONS("CalConsSelectRescentTap"),
    /**
     * CalConsSelectRescentTap and CalConsRescentTap differ only by the word Select. The cal burn
     * group repeats the same pair under the CalBurn prefix.
     */
    TAP_RESCENT_CAL_CONS("CalConsRescentTap"),
    TAP_FAVORITES_CAL_CONS("CalConsFavoritesTap"),
    TAP_CATALOG_CAL_CONS("CalConsCatalogTap"),
    TAP_FOOD_STUFF_CAL_CONS("CalConsFoodStuffTap"),
    TAP_CODE_CAL_CONS("CalConsCodeTap"),
    TAP_SEARCH_CAL_CONS("CalConsSearchTap"),
    TAP_LIST_ITEM_CAL_CONS("CalConsListItemTap"),
    TAP_CHANGE_PORTION_CAL_CONS("CalConsChangePortionTap"),
    TAP_ADD_FAVORITES_CAL_CONS("CalConsAddFavoritesTap"),
    TAP_ADD_PRODUCT_CAL_CONS("CalConsAddProductTap"),


    //Steps
    TAP_INTERVAL_STEPS("StepsIntervalTap"),

    //cal burn
    TAP_EXERCISE_CAL_BURN("CalBurnExerciseTap"),
    TAP_ADD_EXERCISE_CAL_BURN("CalBurnAddExerciseTap"),
    CHANGE_TYPE_EXERCISE_CAL_BURN("CalBurnTypeExerciseChange"),

    //cal burn class
    TAP_RESCENT_CAL_BURN("CalBurnRescentTap"),
    TAP_SELECT_RESCENT_CAL_BURN("CalBurnSelectRescentTap"),
    TAP_MY_EXERCISES_CAL_BURN("CalBurnMyExercisesTap"),
    TAP_SELECT_MY_EXERCISE_CAL_BURN("CalBurnSelectMyExerciseTap"),
    TAP_CATALOG_CAL_BURN("CalBurnCatalogTap"),
    TAP_CREATE_EXERCISE_CAL_BURN("CalBurnCreateExerciseTap"),
    TAP_SAVE_EXERCISE_CAL_BURN("CalBurnSaveExerciseTap"),
    TAP_LIST_ITEM_CAL_BURN("CalBurnListItemTap"),
    /**
     * The Ex word separates CalBurnExAddExerciseTap from CalBurnAddExerciseTap, so these two
     * add-exercise constants report different events.
     */
    TAP_ADD_EXERCISE_EX_CAL_BURN("CalBurnExAddExerciseTap"),
    TAP_SEARCH_CAL_BURN("CalBurnSearchTap"),

    //sharing class
    TAP_SHARING_BTN_MYTRAK("MytrakSharingBtnTap"),
    /**
     * The first word of each sharing-button string names the screen the button sits on. The
     * sharing screen's own actions further down start with Sharing instead.
     */
    TAP_SHARING_BTN_STEPS("StepsSharingBtnTap"),
    TAP_SHARING_BTN_CAL_BALLANCE("CalBallanceSharingBtnTap"),
    TAP_SHARING_BTN_CAL_BURN("CalBurnSharingBtnTap"),
    TAP_SHARING_BTN_EXERCISE_CAL_BURN("CalBurnExerciseSharingBtnTap"),
    TAP_SHARING_BTN_CAL_CONS("CalConsSharingBtnTap"),
    TAP_SHARING_BTN_INTAKE_CAL_CONS("CalConsIntakeSharingBtnTap"),
    TAP_SHARING_BTN_CALORIES_CONSUMED("CaloriesConsumedSharingBtnTap"),
    TAP_SHARING_BTN_NUTRIENTS_CONSUMED("NutrientsConsumedSharingBtnTap"),
    TAP_SHARING_BTN_SLEEP_MON("SleepMonSharingBtnTap"),
    TAP_SHARING_BTN_WATER_CONS("WaterConsSharingBtnTap"),
    TAP_SHARING_BTN_PRESSURE("PressureSharingBtnTap"),
    TAP_SHARING_BTN_DETAIL_PRESSURE("PressureDetailSharingBtnTap"),
    TAP_SHARING_BTN_DISTANCE("DistanceSharingBtnTap"),
    TAP_SHARING_BTN_PULSE("PulseSharingBtnTap"),
    TAP_SHARING_BTN_TRAINING_PULSE("PulseTrainingSharingBtnTap"),

    //change date
    CHANGE_DATE_MYTRAK("MytrakDateChange"),
    /**
     * Not every date-change event is here. CHANGE_DATE_WEIGHT, STATISTIC_DETAIL_DATE_CHANGE,
     * STATISTIC_DAY_DATE_CHANGE and GLUCOSE_DATE_CHANGE are declared in their own groups below.
     */
    CHANGE_DATE_STEPS("StepsDateChange"),
    CHANGE_DATE_CAL_BALLANCE("CalBallanceDateChange"),
    CHANGE_DATE_CAL_BURN("CalBurnDateChange"),
    CHANGE_DATE_CAL_CONS("CalConsDateChange"),
    CHANGE_DATE_SLEEP_MON("SleepMonDateChange"),
    CHANGE_DATE_WATER_CONS("WaterConsDateChange"),
    CHANGE_DATE_PRESSURE("PressureDateChange"),
    CHANGE_DATE_DAY_STATISTICS("DayStatisticsDateChange"),
    CHANGE_DATE_PULSE("PulseDateChange"),

    //sharing
    TAP_DARK_SCHEME_SHARING("SharingDarkSchemeTap"),
    TAP_LIGHT_SCHEME_SHARING("SharingLightSchemeTap"),
    TAP_PHOTO_SHARING("SharingPhotoTap"),
    TAP_SHUTTER_BTN_SHARING("SharingShutterBtnTap"),
    TAP_PHOTO_GALLERY_SHARING("SharingPhotoGalleryTap"),
    TAP_SHARE_BTN_SHARING("SharingShareBtnTap"),

    //sleep
    TAP_SLEEP_MODE_SLEEP_MON("SleepMonSleepModeTap"),

    //pressure
    TAP_ADD_PRESSURE("PressureAddTap"),
    TAP_SAVE_PRESSURE("PressureSaveTap"),

    //Weight
    TAP_ADD_WEIGHT("WeightAddTap"),
    /**
     * Here the constant already names the action before the detail, so constant and string read in
     * the same order: WEIGHT_ADD_TAP_MANUAL gives WeightAddTapManual.
     */
    WEIGHT_ADD_TAP_MANUAL("WeightAddTapManual"),
    WEIGHT_ADD_TAP_SCALE("WeightAddTapScale"),
    WEIGHT_ADD_SCALE_HAVE("WeightAddScaleHave"),
    WEIGHT_ADD_SCALE_WANT("WeightAddScaleWant"),
    WEIGHT_ADD_SCALE_SAVE("WeightAddScaleSave"),
    WEIGHT_SCREEN_DETAIL("WeightScreenDetail"),
    TAP_SAVE_WEIGHT("WeightSaveTap"),
    CHANGE_DATE_WEIGHT("WeightDateChange"),

    //Pulse
    TAP_START_MEASURE_PULSE("PulseStartMeasureTap"),
    TAP_ADD_TRAINING_PULSE("PulseAddTrainingTap"),
    TAP_START_TRAINING_PULSE("PulseStartTrainingTap"),
    TAP_STOP_TRAINING_PULSE("PulseStopTrainingTap"),
    TAP_SAVE_TRAINING_PULSE("PulseSaveTrainingTap"),
    /**
     * Its string starts with Training rather than Pulse, so it does not share the Pulse prefix of
     * the rest of this group.
     */
    TAP_FINISHED_TRAINING_PULSE("TrainingPulseTapFinished"),

    //Goals
    TAP_ENERGYBALANCE_GOALS("GoalsEnergybalanceTap"),
    /**
     * GOALS_GLUCOSE_TAP, whose string is GoalsGlucoseTap, belongs with these strings by prefix but
     * is declared further down.
     */
    TAP_STEPS_GOALS("GoalsStepsTap"),
    TAP_DISTANCE_GOALS("GoalsDistanceTap"),
    TAP_SLEEP_GOALS("GoalsSleepTap"),
    TAP_WATER_GOALS("GoalsWaterTap"),
    TAP_WEIGHT_GOALS("GoalsWeightTap"),
    TAP_PRESSURE_GOALS("GoalsPressureTap"),
    TAP_PULSE_GOALS("GoalsPulseTap"),


    //Alarms
    TAP_SMART_ALARM_ALARMS("AlarmsSmartAlarmTap"),
    SWITCH_SMART_ALARM_ALARMS("AlarmsSmartAlarmSwitch"),

    TAP_ALARM_ALARMS("AlarmsAlarmTap"),
    TAP_CALLS_MESSAGES_ALARMS("AlarmsCallsMessagesTap"),
    TAP_CALL_CALLS_MESSAGES_ALARMS("AlarmsCallCallsMessagesTap"),

    /**
     * Each string puts the channel between Alarms and CallsMessagesTap. The Skype and Telegram
     * variants follow the same string pattern but are declared later, with constant names ending
     * in _TAP.
     */
    TAP_SMS_CALLS_MESSAGES_ALARMS("AlarmsSmsCallsMessagesTap"),
    TAP_EMAIL_CALLS_MESSAGES_ALARMS("AlarmsEmailCallsMessagesTap"),
    TAP_VK_CALLS_MESSAGES_ALARMS("AlarmsVkCallsMessagesTap"),
    TAP_FB_CALLS_MESSAGES_ALARMS("AlarmsFbCallsMessagesTap"),
    TAP_WHATSAPP_CALLS_MESSAGES_ALARMS("AlarmsWhatsappCallsMessagesTap"),

    TAP_WATER_ALARMS("AlarmsWaterTap"),
    /**
     * Alarm types pair a Tap event with a Switch event, such as AlarmsWaterTap and
     * AlarmsWaterSwitch, so the two actions are reported as separate strings.
     */
    SWITCH_WATER_ALARMS("AlarmsWaterSwitch"),

    TAP_EAT_ALARMS("AlarmsEatTap"),
    SWITCH_EAT_ALARMS("AlarmsEatSwitch"),

    TAP_WARM_UP_ALARMS("Alarms"),
    SWITCH_WARM_UP_ALARMS("AlarmsWarmUpSwitch"),
            
    //Settings
    TAP_STEPS_SETTINGS("SettingsStepsTap"),
    /**
     * Not all Settings-prefixed events are in this group. Status save, OTA, Bluetooth device add
     * and rate-app report events with the same prefix appear further down.
     */
    TAP_SLEEP_SETTINGS("SettingsSleepTap"),
    TAP_WATER_SETTINGS("SettingsWaterTap"),
    TAP_PULSE_SETTINGS("SettingsPulseTap"),
    TAP_DEVICE_SETTINGS("SettingsDeviceTap"),
    TAP_DEVICE_LIST_SITE_SETTINGS("SettingsDeviceListSiteTap"),
    TAP_ADD_DEVICE_SETTINGS("SettingsAddDeviceTap"),
    TAP_HELP_SUPPORT_SITE_SETTINGS("SettingsHelpSupportSiteTap"),
    TAP_OTHER_OPTIONS_SETTINGS("SettingsOtherOptionsTap"),
    TAP_SEND_EMAIL_SETTINGS("SettingsSendEmailTap"),
    TAP_CALL_SUPPORT_SETTINGS("SettingsCallSupportTap"),
    TAP_RATE_APP_SETTINGS("SettingsRateAppTap"),
    TAP_LOGOUT_SETTINGS("SettingsLogoutTap"),

    //Profile
    TAP_CHANGE_PROFILE("ProfileChangeTap"),

    //Messages
    TAP_LIST_ITEM_MESSAGES("MessagesListItemTap"),

    // Statistic
    TAP_STAT_DAY_STATISTIC("DayStatisticStatTap"),
    TAP_STAT_DETAIL_STATISTIC("DetailstatisticStatTap"),
    TAP_STAT_GLOBAL_STATISTIC("GlobalStatisticStatTap"),

    //Messages slides
    TAP_LIST_ITEM_LAST_SLIDE_MESSAGES("MessagesListItemLastSlideTap"),
    TAP_LIST_ITEM_FIRST_SLIDE_MESSAGES("MessagesListItemFirstSlideTap"),

    //Add device BT
    ADD_DEVICE_BT_REGISTRATION("RegistrationBtAddDevice"),
    //LOGIN click
    TAP_PASS_FORGET_LOGIN("LoginPassForgetTap"),

    /**
     * ADD_DEVICE_BT_SETTINGS shares the BtAddDevice ending with ADD_DEVICE_BT_REGISTRATION, and
     * the Settings and Registration prefixes keep the two sources apart.
     */
    ADD_DEVICE_BT_SETTINGS("SettingsBtAddDevice"),

    TAP_SAVE_STATUS_SETTINGS("SettingsSaveStatusTap"),
    /**
     * The Android-suffixed twins declared below, SettingsStartOTATapAndroid and
     * SettingsOTASuccessViewAndroid, are different strings. Choosing a twin instead of these base
     * constants changes the reported event.
     */
    TAP_START_OTA_SETTINGS("SettingsStartOTATap"),
    VIEW_OTA_SUCCESS_SETTINGS("SettingsOTASuccessView"),


    //Rate app in settings
    SETTINGS_RATE_APP_REPORT_TAP("SettingsRateAppReportTap"),
    /**
     * These are distinct from TAP_RATE_APP_SETTINGS above. The three strings differ only in the
     * word just before Tap: nothing, Report or Btn.
     */
    SETTINGS_RATE_APP_BTN_TAP("SettingsRateAppBtnTap"),

    //Statistic Detail
    STATISTIC_DETAIL_DATE_CHANGE("StatisticDetailDateChange"),
    /**
     * Every string in this group starts with StatisticDetail. The menu entry
     * TAP_STAT_DETAIL_STATISTIC uses DetailstatisticStatTap, a different string.
     */
    STATISTIC_DETAIL_DIV_CHANGE("StatisticDetailDivChange"),
    STATISTIC_DETAIL_INTERVAL_CHANGE("StatisticDetailIntervalChange"),
    STATISTIC_DETAIL_SUB_INTERVAL_CHANGE("StatisticDetailSubIntervalChange"),
    STATISTIC_DETAIL_OPEN_DAY_TAP("StatisticDetailOpenDayTap"),
    STATISTIC_DETAIL_WEEK_OFFSET("StatisticDetailWeekOffset"),
    STATISTIC_DETAIL_MONTH_OFFSET("StatisticDetailMonthOffset"),

    //Statistic Global
    STATISTIC_GLOBAL_CATEGORIES_TAP("StatisticGlobalCategoriesTap"),
    STATISTIC_GLOBAL_VIEW_TAP("StatisticGlobalViewTap"),

    //Statistic Day
    STATISTIC_DAY_DATE_CHANGE("StatisticDayDateChange"),
    /**
     * STATISTIC_DAY_CAL_CONS ends with no Tap or Change word, unlike the other strings in this
     * group.
     */
    STATISTIC_DAY_STEPS_TAP("StatisticDayStepsTap"),
    STATISTIC_DAY_CAL_BURN_TAP("StatisticDayCalBurnTap"),
    STATISTIC_DAY_SLEEP_TAP("StatisticDaySleepTap"),
    STATISTIC_DAY_CAL_CONS("StatisticDayCalCons"),
    STATISTIC_DAY_PRESSURE_TAP("StatisticDayPressureTap"),
    STATISTIC_DAY_GLUCOSE_TAP("StatisticDayGlucoseTap"),


    //новые кнопки
    ALARMS_SKYPE_CALLS_MESSAGES_TAP("AlarmsSkypeCallsMessagesTap"),
    ALARMS_TELEGRAM_CALLS_MESSAGES_TAP("AlarmsTelegramCallsMessagesTap"),
    GOALS_GLUCOSE_TAP("GoalsGlucoseTap"),

    //Обновление под андроид
    VIEW_OTA_SUCCESS_SETTINGS_ANDROID("SettingsOTASuccessViewAndroid"),
    TAP_START_OTA_SETTINGS_ANDROID("SettingsStartOTATapAndroid"),

    //шорткаты
    ALARMS_SHORTCUTS_TAP("AlarmsShortcutsTap"),
    /**
     * Shortcut strings name the target section followed by ShortcutsTap.
     */
    EXERCISES_SHORTCUTS_TAP("ExercisesShortcutsTap"),
    WEIGHT_SHORTCUTS_TAP("WeightShortcutsTap"),
    WATER_SHORTCUTS_TAP("WaterShortcutsTap"),

    //Нет весов в радиусе
    WEIGHT_NO_FOUND_SCALE("WeightNoFoundScale"),
    WEIGHT_NO_CONNECTION_SCALE("WeightNoConnectionScale"),

    //Профиль
    //Добавление устройств с нового профиля
    NEW_SCALE_ADD("NewScaleAdd"), //весы
    /**
     * The same three device types come back below in the first_ and notfirst_ families, which use
     * lowercase, underscore-joined strings instead of this CamelCase.
     */
    NEW_TONOMETR_ADD("NewTonometrAdd"), //тонометр
    NEW_BRACELET_ADD("NewBraceletAdd"), //браслет

    //Новый юзер
    NEW_USER_BTN("NewUserBtn"),
    ENTER_BTN("EnterBtn"),
    REGISTER_BTN("RegisterBtn"),
    VK_BTN("VKBtn"),
    FB_BTN("FBBtn"),
    /**
     * LOGIN_BTN and LOGIN_BTN_SUCCESS are separate strings, so the tap and the successful login
     * are reported apart.
     */
    LOGIN_BTN("LogInBtn"),
    LOGIN_BTN_SUCCESS("LogInBtnSuccess"),

    //Девайсы
    DEVICE_WANT("DeviceWant"),
    /**
     * These parallel WEIGHT_ADD_SCALE_HAVE and WEIGHT_ADD_SCALE_WANT but carry no Weight prefix.
     */
    DEVICE_HAVE("DeviceHave"),

    //добавление устройства впервые после регистрации
    FIRST_NEW_TONOMETR_ADD_START("first_NewTonometrAdd_start"),
    /**
     * Each device type gets a pair: a string ending in _start and one without it, such as
     * first_NewTonometrAdd_start and first_NewTonometrAdd.
     */
    FIRST_NEW_BRACELET_ADD_START("first_NewBraceletAdd_start"),
    FIRST_NEW_SCALE_ADD_START("firts_NewScaleAdd_start"),
    FIRST_NEW_TONOMETR_ADD("first_NewTonometrAdd"), //тонометр
    FIRST_NEW_BRACELET_ADD("first_NewBraceletAdd"), //браслет
    FIRST_NEW_SCALE_ADD("firts_NewScaleAdd"), //весы

    //добавление устройства не впервые после регистрации
    NOTFIRST_NEW_TONOMETR_ADD_START("notfirst_NewTonometrAdd_start"),
    /**
     * This mirrors the first_ family with a notfirst prefix, adding six more distinct strings.
     */
    NOTFIRST_NEW_BRACELET_ADD_START("notfirst_NewBraceletAdd_start"),
    NOTFIRST_NEW_SCALE_ADD_START("notfirts_NewScaleAdd_start"),
    NOTFIRST_NEW_TONOMETR_ADD("notfirst_NewTonometrAdd"),
    NOTFIRST_NEW_BRACELET_ADD("notfirst_NewBraceletAdd"),
    NOTFIRST_NEW_SCALE_ADD("notfirts_NewScaleAdd"),

    //Заполнение профиля
    NEW_PROFILE_FILL_SUCCESS("NewProfileFillSuccess"),

    //Глюкоза
    MYTRAK_GLUCOSE_TAP("MytrakGlucoseTap"),
    /**
     * Glucose strings start with Glucose, except MYTRAK_GLUCOSE_TAP, whose Mytrak prefix ties it
     * to the Mytrak group.
     */
    GLUCOSE_DATE_CHANGE("GlucoseDateChange"),
    GLUCOSE_ADD_TAP("GlucoseAddTap"),
    GLUCOSE_SAVE_TAP("GlucoseSaveTap"),
    GLUCOSE_DETAIL_TAP("GlucoseDetailTap"),
    GLUCOSE_DETAIL_DELETE("GlucoseDetailDelete"),
    GLUCOSE_DETAIL_EDIT("GlucoseDetailEdit"),
    GLUCOSE_DETAIL_SHARING_BTN_TAP("GlucoseDetailSharingBtnTap"),
    GLUCOSE_DETAIL_STAT_TAP("GlucoseDetailStatTap"),
    GLUCOSE_TUTORIAL_TAP("GlucoseTutorialTap"),


    //Push
    PUSH_SEND("PushSend"),
    /**
     * PushSend and PushTap are separate events, so sending a push and tapping it are reported
     * independently.
     */
    PUSH_TAP("PushTap"),

    //message buttons
    MessageCompetitionButton("MessageCompetitionButton"),
    /**
     * From here on, constant names are CamelCase and equal their strings. The string is still what
     * gets reported, so a rename must update both to keep them equal.
     */
    MessageCompetitionInviteButton("MessageCompetitionInviteButton"),
    MessageMytrakButton("MessageMytrakButton"),
    MessageStepsButton("MessageStepsButton"),
    MessageCalBallanceButton("MessageCalBallanceButton"),
    MessageCalBurnButton("MessageCalBurnButton"),
    MessageCalConsButton("MessageCalConsButton"),
    MessageSleepButton("MessageSleepButton"),
    MessageWaterButton("MessageWaterButton"),
    MessageExerciseCatalogActivityButton("MessageExerciseCatalogActivityButton"),
    MessagePressureButton("MessagePressureButton"),
    MessageDistanceButton("MessageDistanceButton"),
    MessageSmartAlarmButton("MessageSmartAlarmButton"),
    MessageWeightButton("MessageWeightButton"),
    MessagePulseButton("MessagePulseButton"),
    MessageGoalsButton("MessageGoalsButton"),
    MessageStatDayButton("MessageStatDayButton"),
    MessageStatDetailButton("MessageStatDetailButton"),
    MessageStatGlobalButton("MessageStatGlobalButton"),
    MessageAlarmsButton("MessageAlarmsButton"),
    MessageSettingsButton("MessageSettingsButton"),
    MessageProfileButton("MessageProfileButton"),
    MessageGlucoseButton("MessageGlucoseButton"),

    //meteor comps
    NewPublicInvitationAlertClose("NewPublicInvitationAlertClose"),
    /**
     * Strings here start with the element they describe (Alert, Comp, MyComp), followed by the
     * action or part.
     */
    NewPublicInvitationAlertTap("NewPublicInvitationAlertTap"),
    NewPublicInvitationAlertShow("NewPublicInvitationAlertShow"),
    CompInvitationPublicItemTap("CompInvitationPublicItemTap"),
    CompPublicItemRules("CompPublicItemRules"),
    CompPublicItemFullRulesCard("CompPublicItemFullRulesCard"),
    CompItemAllMembers("CompItemAllMembers"),
    CompPublicItemAllMembers("CompPublicItemAllMembers"),
    CompInvitationPublicItemOkBtn("CompInvitationPublicItemOkBtn"),
    CompInvitationPublicItemNoBtn("CompInvitationPublicItemNoBtn"),
    CompInvitationPublicItemExNoBtn("CompInvitationPublicItemExNoBtn"),
    CompActualPublicItemExitBtn("CompActualPublicItemExitBtn"),
    CompActualPublicItemExExitBtn("CompActualPublicItemExExitBtn"),
    CompPublicItemFullRules("CompPublicItemFullRules"),
    CompPublicItemFullRulesLink("CompPublicItemFullRulesLink"),
    CompListOnePublicCompTap("CompListOnePublicCompTap"),
    /**
     * This last constant has no trailing comma, so a constant added after it needs a comma between
     * them.
     */
    MyCompActualPublicItemTap("MyCompActualPublicItemTap")



}
