/*
 * The contract that OnboardingScreen's button actions run against: moving between pages and
 * tutorials, closing, showing a toast, and reaching the host activity, which may be null.
 */
package com.example.onboarding.dialog

import android.support.v4.app.FragmentActivity
import com.example.onboarding.OnboardingSubType
import com.example.onboarding.OnboardingType

/**
 * What a tutorial page's buttons may do with the dialog that shows it.
 */
interface ScreensDialog {
    fun showScreen(onboardingType: OnboardingType)
    fun showScreen(onboardingSubType: OnboardingSubType)
    fun showNextPage()
    fun showFinalScreen()
    fun getFragmentActivity(): FragmentActivity?
    fun close()
    fun showToast(text: String)
}
