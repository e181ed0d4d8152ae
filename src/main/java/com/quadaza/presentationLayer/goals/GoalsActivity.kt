/*
 * Hosts the goals screens in one fragment container. On create it adjusts the font scale, enables
 * the up button and adds GoalsFrg. startGoalsCaloriesFragment swaps in GoalsCaloriesFrg on the
 * back stack. Back presses reach default handling only when Onboarding.canExit(this) returns true.
 */
package com.quadaza.presentationLayer.goals

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.example.onboarding.Onboarding
import com.quadaza.application.ValsaRexLifeUtils
import com.talsanor.onetracklife.R

class GoalsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ValsaRexLifeUtils.adjustFontScale(this)
        setContentView(R.layout.activity_goals)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        startGoalsFragment()
    }

    private fun startGoalsFragment() {
        // The check is skipped when a fragment is already present, so a restored container does
        // not get a duplicate GoalsFrg after recreation.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = GoalsFrg.newInstance()

            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "GoalsFrg").commit()
        }
    }

    fun startGoalsCaloriesFragment() {
        val frg = GoalsCaloriesFrg()
        supportFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, frg).commit()
    }

    override fun onBackPressed() {
        if (Onboarding.canExit(this)) {
            super.onBackPressed()

        }
    }
}
