/*
 * Exposes a screen's hint object so that exit checks can reach it.
 */
package com.example.onboarding.saveliy_view

/**
 * A screen that can show Saveliy's hint; Onboarding.canExit asks it before the screen is left.
 */
interface OnboardingSaveliyViewOwner {
    val onboardingSaveliyView: OnboardingSaveliyView
}
