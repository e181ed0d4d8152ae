/*
 * The three answers the tutorial dialog reads back: keep paging, close, or jump to its final
 * screen.
 */
package com.example.onboarding.dialog

/**
 * What a screen opened from a tutorial asks the tutorial dialog to do when it comes back
 * (extra OnboardingDialog.ONBOARDING_RESULT_INTENT).
 */
enum class OnboardingResultAction {
    CONTINUE_DIALOG,
    CLOSE_DIALOG,
    SHOW_FINAL_SCREEN
}
