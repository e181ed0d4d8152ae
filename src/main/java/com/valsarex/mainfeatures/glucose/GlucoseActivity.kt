/*
 * Hosts the glucose screens in one container, swapping fragments by replace. onCreate sets the
 * shared static context, then on a fresh start shows the main screen and, when the intent asks,
 * the help screen over it. The manual-add screen, and the help screen when requested, go on the
 * back stack, so back and Up return to the main screen.
 */
package com.valsarex.mainfeatures.glucose

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.valsarex.mainfeatures.R
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainFragment
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddFragment

import org.jetbrains.anko.startActivity

/**
 * Glucose module host: the main screen, manual add/edit and the help screen share one container.
 */
class GlucoseActivity : AppCompatActivity() {

    companion object {
        private const val ARG_SHOW_HELP = "ARG_SHOW_HELP"

        /**
         * Context for the chart renderer's colours; set in onCreate, before any chart draws.
         */
        lateinit var context: Context

        /**
         * With showHelp the help screen opens over the main screen.
         */
        fun activityStart(context: Context, showHelp: Boolean = false) {
            // Anko builds the intent with showHelp as a Boolean extra; onCreate reads it back
            // under the same key.
            context.startActivity<GlucoseActivity>(ARG_SHOW_HELP to showHelp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the main screen is added; reading the lateinit context earlier throws
        // UninitializedPropertyAccessException.
        context = applicationContext
        setContentView(R.layout.glucose_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // After recreation the fragment manager restores the fragments itself; adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.glucose_activity_container, GlucoseMainFragment(), "GlucoseMainFragment")
                    .commit()
            if (intent.getBooleanExtra(ARG_SHOW_HELP, false)) {
                // With the back-stack entry, back from help lands on the main screen committed
                // just above.
                startHelpFragment(true)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // Up behaves like back, popping the top fragment or closing the activity when the
            // stack is empty.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun startGlucoseManualAddFragment(time: Long) {
        val FRAGMENT_TAG = "GlucoseManualAddFragment"
        supportFragmentManager.beginTransaction()
                .replace(R.id.glucose_activity_container, GlucoseManualAddFragment.newInstance(time), FRAGMENT_TAG)
                .addToBackStack(FRAGMENT_TAG)
                .commit()
    }

    fun startHelpFragment(addToBackStack: Boolean) {
        val FRAGMENT_TAG = "GlucoseHelpFragment"
        // Reuses a help fragment already registered under the tag instead of creating a second
        // one.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: GlucoseHelpFragment()
        val transaction = supportFragmentManager.beginTransaction()
                .replace(R.id.glucose_activity_container, fragment, FRAGMENT_TAG)
        if (addToBackStack) {
            transaction.addToBackStack(FRAGMENT_TAG)
        }
        transaction.commit()
    }
}
