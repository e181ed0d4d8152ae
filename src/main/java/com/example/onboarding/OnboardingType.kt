/*
 * Lists whole-screen tutorials with access checks and defines isEnabled. Both this enum and
 * OnboardingSubType use isEnabled to ask the control access helper from Config.provider whether a
 * restricted component is on.
 */
package com.example.onboarding

import com.evvirel.irepository.base.Config
import com.evvirel.irepository.control_helper.Restrictions

/**
 * Tutorials of a whole screen. canAccess tells whether the user's device may use the feature the
 * tutorial is about.
 */
enum class OnboardingType(val canAccess: () -> Boolean) {
    FIRST_SETTING_FROM_EDUCATION({ true }),
    FAST_ACCESS({ true }),
    SMART_ALARM({ isEnabled(Restrictions.SMART_ALARM) }),
    PULSE({ isEnabled(Restrictions.PULSE) }),
    SLEEP({ isEnabled(Restrictions.SLEEP) }),
    STEPS({ isEnabled(Restrictions.STEPS) }),
    WATER({ isEnabled(Restrictions.WATER) }),
    COMPETITIONS({ true }),
    STATISTICS({ isEnabled(Restrictions.STATISTICS) }),
    FOOD({ isEnabled(Restrictions.FOOD) })
}

/**
 * The helper is fetched again on every call and nothing is cached, so canAccess always reflects
 * the helper's current answer.
 */
internal fun isEnabled(restrictions: Restrictions): Boolean =
    Config.provider.provideIControlAccessHelper().checkIfComponentEnabled(restrictions)
