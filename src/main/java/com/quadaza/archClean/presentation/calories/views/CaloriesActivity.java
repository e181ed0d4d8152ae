/*
 * Hosts the daily calorie fragment under a toolbar with an up button. It also offers a speed-dial
 * button that opens the exercise catalog. onCreate inflates the layout, then sets up the action
 * bar, adds the fragment and attaches the dial listener, and the setup steps depend on views from
 * that layout. Catalog results come back through onActivityResult and are forwarded to the
 * fragment found by its tag, "DailyBurnFrg". That tag is the one startFragment uses when it adds
 * the fragment.
 */
package com.quadaza.archClean.presentation.calories.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseCatalogActivity;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.obletix.fabspeed.FabSpeedDial;
import com.obletix.fabspeed.SimpleMenuListenerAdapter;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

public class CaloriesActivity extends AppCompatActivity {

    public static final String DATE_TIME_IN_MILLS = "DateInMillsDailyBurn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        // Must run before the following setup calls, which look up the toolbar, the fragment
        // container and the dial from this layout.
        setContentView(R.layout.activity_toolbar_daily_burn);
        setupActionBar();
        startFragment();
        setOnFabClickListener();
    }

    private void setOnFabClickListener() {
        FabSpeedDial fab = findViewById(R.id.fab_add_new_exercise);
        fab.setMenuListener(setListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tag must match the one given in startFragment, or results from the catalog never
        // reach the fragment.
        Fragment frag = getSupportFragmentManager().findFragmentByTag("DailyBurnFrg");
        if (frag != null) {
            frag.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // The toolbar's up arrow behaves like the back button. The item is still passed to the
            // superclass afterwards.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private SimpleMenuListenerAdapter setListener() {
        return new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Each exercise choice logs a tap event labelled "strength" or "cardio" and opens
                // the catalog with the matching ExerciseType under the "type" extra. Request code
                // 1 marks POWER and 2 marks CARDIO, and the fragment receives these codes when the
                // result is forwarded to it.
                switch (menuItem.getItemId()) {
                    case R.id.lifting_exercise_action:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_EXERCISE_CAL_BURN, EventKeys.TYPE, "strength");
                        Intent i = new Intent(CaloriesActivity.this, ExerciseCatalogActivity.class);
                        i.putExtra("type", ExerciseModel.ExerciseType.POWER);
                        startActivityForResult(i, 1);
                        break;
                    case R.id.cardio_exercise_action:
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_EXERCISE_CAL_BURN, EventKeys.TYPE, "cardio");
                        Intent intent = new Intent(CaloriesActivity.this, ExerciseCatalogActivity.class);
                        intent.putExtra("type", ExerciseModel.ExerciseType.CARDIO);
                        startActivityForResult(intent, 2);
                        break;
                }
                return false;
            }
        };
    }

    private void setupActionBar() {
        // The toolbar id is taken from the R class of the com.example.onboarding package rather
        // than this module's own R.
        Toolbar mToolbar = findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
        }
    }


    private void startFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // After recreation the FragmentManager restores the existing fragment into the container,
        // so a new one is added only when none is found. This avoids stacking duplicates.
        if (fragment == null) {
            // Create the fragment
            fragment = CaloriesFragment.newInstance();

            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, "DailyBurnFrg")
                    .commit();
        }
    }


}
