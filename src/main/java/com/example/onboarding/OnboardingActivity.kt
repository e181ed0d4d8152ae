/*
 * Shows a tappable list of tutorials. onCreate keeps the entries whose access check passes and
 * lists their titles in a ListView. A tap runs that entry's show function, which opens the
 * tutorial through Onboarding in this activity's fragment manager. Entries appear in the order of
 * the tutorials list.
 */
package com.example.onboarding

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.ListView

/**
 * The list of tutorials (from the settings and from the first tutorial). A tap shows the tutorial
 * again, read or not; tutorials of features the user cannot access are not listed.
 */
class OnboardingActivity : AppCompatActivity() {

    /**
     * canAccess is a function that is called in onCreate, not a stored result. show takes the
     * activity, so the lambdas, built before any activity state exists, can reach its
     * supportFragmentManager.
     */
    private class Tutorial(val titleRes: Int, val canAccess: () -> Boolean, val show: (OnboardingActivity) -> Unit)

    /**
     * This order is the order on screen. The canAccess properties are read when the activity
     * object is built, but their functions run later, in onCreate.
     */
    private val tutorials = listOf(
        Tutorial(R.string.onboarding_list_first_setting, OnboardingType.FIRST_SETTING_FROM_EDUCATION.canAccess) { Onboarding.show(OnboardingType.FIRST_SETTING_FROM_EDUCATION, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_fast_access, OnboardingType.FAST_ACCESS.canAccess) { Onboarding.show(OnboardingType.FAST_ACCESS, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_steps, OnboardingType.STEPS.canAccess) { Onboarding.show(OnboardingType.STEPS, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_sleep, OnboardingType.SLEEP.canAccess) { Onboarding.show(OnboardingType.SLEEP, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_smart_alarm, OnboardingType.SMART_ALARM.canAccess) { Onboarding.show(OnboardingType.SMART_ALARM, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_pulse, OnboardingType.PULSE.canAccess) { Onboarding.show(OnboardingType.PULSE, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_water, OnboardingType.WATER.canAccess) { Onboarding.show(OnboardingType.WATER, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_food, OnboardingSubType.FOOD_CATALOG.canAccess) { Onboarding.show(OnboardingSubType.FOOD_CATALOG, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_food_add, OnboardingSubType.FOOD_ADD.canAccess) { Onboarding.show(OnboardingSubType.FOOD_ADD, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_statistics, OnboardingSubType.STATISTICS_OVERVIEW.canAccess) { Onboarding.show(OnboardingSubType.STATISTICS_OVERVIEW, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_daily_statistics, OnboardingSubType.DAILY_SUMMARY.canAccess) { Onboarding.show(OnboardingSubType.DAILY_SUMMARY, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_detailed_statistics, OnboardingSubType.DETAILED_STATISTICS.canAccess) { Onboarding.show(OnboardingSubType.DETAILED_STATISTICS, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_global_statistics, OnboardingSubType.GLOBAL_STATISTICS.canAccess) { Onboarding.show(OnboardingSubType.GLOBAL_STATISTICS, it.supportFragmentManager, null, false) },
        Tutorial(R.string.onboarding_list_competitions, OnboardingType.COMPETITIONS.canAccess) { Onboarding.show(OnboardingType.COMPETITIONS, it.supportFragmentManager, null, false) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.onboarding_list_title)

        // Access is checked once per onCreate, so a change in access shows only after the activity
        // is created again.
        val shown = tutorials.filter { it.canAccess() }
        val list = findViewById<ListView>(R.id.onboarding_activity_list)
        // map keeps the order of shown, so adapter position n holds the title of shown[n], which
        // the click listener relies on.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, shown.map { getString(it.titleRes) })
        // position indexes shown, not tutorials. For example, if only the first tutorial is
        // filtered out, position 0 opens the fast access tutorial.
        list.setOnItemClickListener { _, _, position, _ -> shown[position].show(this) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled in onCreate just finishes the activity, returning to whatever
        // opened it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
