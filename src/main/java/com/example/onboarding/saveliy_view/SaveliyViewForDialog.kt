/*
 * Shows the tutorial hint inside a DialogFragment and reports the outcome without an activity
 * result. setShouldContinueResult finds OnboardingDialog by tag in the same activity and calls its
 * onActivityResult directly. show sets needSetResult and shouldContinue once it finds the content
 * view. showExitDialog stores the user's choice and dismisses, and setShouldContinueResult clears
 * needSetResult as it reports. The fragment is held weakly, so each step does nothing once the
 * fragment is gone.
 */
package com.example.onboarding.saveliy_view

import android.app.Activity
import android.support.v4.app.DialogFragment
import android.view.View
import android.view.ViewGroup
import com.example.onboarding.Onboarding
import com.example.onboarding.R
import com.example.onboarding.dialog.OnboardingDialog
import java.lang.ref.WeakReference

/**
 * Saveliy's hint on a dialog that a tutorial showed (argument
 * Onboarding.IS_FROM_ONBOARDING_INTENT_TAG). The owner reports the result on dismiss, through
 * setShouldContinueResult, to the tutorial dialog of the same activity.
 */
class SaveliyViewForDialog(private val dialog: WeakReference<DialogFragment>) : OnboardingSaveliyView {

    override var shouldContinue: Boolean = false
        private set

    var needSetResult: Boolean = false
        private set

    override fun show() {
        val fragment = dialog.get() ?: return
        val args = fragment.arguments ?: return
        // needSetResult blocks a second hint until the result has been reported. Both flags come
        // from the fragment's arguments, and a missing flag counts as false.
        if (needSetResult || !args.getBoolean(Onboarding.IS_FROM_ONBOARDING_INTENT_TAG, false)
            || args.getBoolean(Onboarding.IS_SAVELIY_INVISIBLE_INTENT_TAG, false))
            return
        val content = fragment.dialog?.window?.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        needSetResult = true
        shouldContinue = true
        addSaveliyHint(content, R.string.onboarding_saveliy_sleep_text) { fragment.dismiss() }
    }

    override fun showExitDialog() {
        val fragment = dialog.get() ?: return
        val activity = fragment.activity ?: return
        showSaveliyExitDialog(activity) {
            shouldContinue = it
            fragment.dismiss()
        }
    }

    fun setShouldContinueResult(shouldContinue: Boolean) {
        needSetResult = false
        dialog.get()?.activity?.supportFragmentManager?.findFragmentByTag(OnboardingDialog.TAG)
            ?.onActivityResult(OnboardingDialog.ONBOARDING_REQUEST_CODE, Activity.RESULT_OK, resultIntent(shouldContinue))
    }
}
