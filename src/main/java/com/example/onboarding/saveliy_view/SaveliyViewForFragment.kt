/*
 * Shows the tutorial hint over the content view of the fragment's activity and reports back
 * through the activity result. finish clears shouldContinue, sets RESULT_OK with the action from
 * resultIntent and finishes the activity. The hint's button finishes with true (CONTINUE_DIALOG),
 * while the exit dialog passes the user's yes or no.
 */
package com.example.onboarding.saveliy_view

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import com.example.onboarding.Onboarding
import com.example.onboarding.R
import java.lang.ref.WeakReference

/**
 * Saveliy's hint on a fragment whose activity a tutorial started (extra
 * Onboarding.IS_FROM_ONBOARDING_INTENT_TAG). Leaving finishes the activity with the
 * OnboardingResultAction for the tutorial.
 */
class SaveliyViewForFragment(private val fragment: WeakReference<Fragment>,
                             private val ownerType: SaveliyOwnerType) : OnboardingSaveliyView {

    override var shouldContinue: Boolean = false
        private set

    private var hintShown = false

    override fun show() {
        val activity = fragment.get()?.activity ?: return
        val intent = activity.intent
        if (hintShown || !intent.getBooleanExtra(Onboarding.IS_FROM_ONBOARDING_INTENT_TAG, false)
            || intent.getBooleanExtra(Onboarding.IS_SAVELIY_INVISIBLE_INTENT_TAG, false))
            return
        // hintShown is set before the view is added and is never reset, so each instance adds the
        // hint at most once.
        hintShown = true
        shouldContinue = true
        val hintRes = when (ownerType) {
            SaveliyOwnerType.GOALS -> R.string.onboarding_saveliy_goals_text
            SaveliyOwnerType.ALARMS -> R.string.onboarding_saveliy_alarms_text
        }
        addSaveliyHint(activity.findViewById<View>(android.R.id.content) as ViewGroup, hintRes) { finish(true) }
    }

    override fun showExitDialog() {
        val activity = fragment.get()?.activity ?: return
        showSaveliyExitDialog(activity) { finish(it) }
    }

    private fun finish(continueTutorial: Boolean) {
        val activity = fragment.get()?.activity ?: return
        // Cleared on either answer, so after finishing, shouldContinue no longer reports the
        // tutorial as active.
        shouldContinue = false
        activity.setResult(Activity.RESULT_OK, resultIntent(continueTutorial))
        activity.finish()
    }
}
