/*
 * Lists the tutorial steps that run inside a screen or a flow. Each step has a check that runs on
 * demand: the two first-launch steps are always allowed, and the others ask isEnabled about the
 * restriction of the feature they belong to.
 */
package com.example.onboarding

import com.evvirel.irepository.control_helper.Restrictions

/**
 * Tutorials of a part of a screen or of a step inside a flow.
 */
enum class OnboardingSubType(val canAccess: () -> Boolean) {
    FIRST_ONBOARDING({ true }),
    FIRST_SETTINGS_NOT_FROM_EDUCATION({ true }),
    /**
     * All five food steps share the FOOD restriction, so when FOOD is off the whole catalog flow
     * is hidden.
     */
    FOOD_CATALOG({ isEnabled(Restrictions.FOOD) }),
    FOOD_CATALOG_CONTINUE({ isEnabled(Restrictions.FOOD) }),
    FOOD_CATALOG_FROM_PUSH({ isEnabled(Restrictions.FOOD) }),
    FOOD_ADD({ isEnabled(Restrictions.FOOD) }),
    FOOD_ADD_SUCCESS({ isEnabled(Restrictions.FOOD) }),
    AUTO_SLIP_FINISH({ isEnabled(Restrictions.SLEEP) }),
    STATISTICS_OVERVIEW({ isEnabled(Restrictions.STATISTICS) }),
    DETAILED_STATISTICS({ isEnabled(Restrictions.STATISTICS) }),
    GLOBAL_STATISTICS({ isEnabled(Restrictions.GLOBAL_STATS) }),
    DAILY_SUMMARY({ isEnabled(Restrictions.DAILY_STATS) }),
    PULSE_SETTING_CONTINUE({ isEnabled(Restrictions.PULSE) })
}
