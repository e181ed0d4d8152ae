/*
 * Defines the hint interface and three helpers that both implementations share. One helper
 * inflates the hint into a parent view and wires its button. One asks through an alert whether to
 * keep going. The last packs that answer into the result Intent that OnboardingDialog reads.
 */
package com.example.onboarding.saveliy_view

import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.example.onboarding.R
import com.example.onboarding.dialog.OnboardingDialog
import com.example.onboarding.dialog.OnboardingResultAction

/**
 * Saveliy's hint over a screen opened from a tutorial. While shouldContinue is true, leaving the
 * screen goes back to the tutorial.
 */
interface OnboardingSaveliyView {
    val shouldContinue: Boolean
    fun show()
    fun showExitDialog()
}

/** Adds the hint with its continue button at the bottom of parent. */
internal fun addSaveliyHint(parent: ViewGroup, hintRes: Int, onContinue: () -> Unit) {
    // Inflating with parent but attachToRoot false gives the hint layout params of the parent's
    // type before addView attaches it.
    val hint = LayoutInflater.from(parent.context).inflate(R.layout.onboarding_saveliy_view, parent, false)
    hint.findViewById<TextView>(R.id.onboarding_saveliy_text).setText(hintRes)
    hint.findViewById<Button>(R.id.onboarding_saveliy_btn).setOnClickListener { onContinue() }
    parent.addView(hint)
}

/** Asks whether to go on with the tutorial; the answer is passed to onAnswer. */
internal fun showSaveliyExitDialog(activity: FragmentActivity, onAnswer: (Boolean) -> Unit) {
    // Both buttons report an answer. Dismissing the alert without pressing a button calls onAnswer
    // with nothing.
    AlertDialog.Builder(activity)
        .setMessage(R.string.onboarding_saveliy_exit_text)
        .setPositiveButton(R.string.btn_yes) { _, _ -> onAnswer(true) }
        .setNegativeButton(R.string.btn_no) { _, _ -> onAnswer(false) }
        .show()
}

/**
 * true maps to CONTINUE_DIALOG and false to SHOW_FINAL_SCREEN. This helper never produces
 * CLOSE_DIALOG.
 */
internal fun resultIntent(shouldContinue: Boolean): Intent =
    Intent().putExtra(OnboardingDialog.ONBOARDING_RESULT_INTENT,
        if (shouldContinue) OnboardingResultAction.CONTINUE_DIALOG else OnboardingResultAction.SHOW_FINAL_SCREEN)
