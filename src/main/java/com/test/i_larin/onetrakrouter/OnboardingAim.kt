/*
 * Lists the aims an AppFromOnboardingModule can carry; several aims also come in FROM_EDUCATION
 * variants.
 */
package com.test.i_larin.onetrakrouter

enum class OnboardingAim {
    GOALS,
    GOALS_FROM_EDUCATION,
    ALARMS,
    ALARMS_FROM_EDUCATION,
    PULSE_SETTINGS,
    AUTOSLEEP_SETTINGS,
    AUTOSLEEP_SETTINGS_WITH_SAVELIY,
    AUTOSLEEP_SETTINGS_WITH_SAVELIY_FROM_EDUCATION
}
