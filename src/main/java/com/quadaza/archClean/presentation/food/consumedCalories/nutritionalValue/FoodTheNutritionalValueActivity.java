/*
 * Shows the nutrition screen for one day and swaps a single fragment container between a calories
 * view and a nutrients view, driven by a spinner in the toolbar. onCreate reads the day and the
 * goal values from intent extras into fields and records the day in changedDate. It then adds the
 * calories fragment only if the container is empty. Each spinner choice goes through
 * replaceFragment, which passes the stored goals on as fragment arguments. The nutrients view
 * appears only when checkForEnableNutrients passes; otherwise a DialogDisableNutrients fragment
 * fills the container.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views.FoodCaloriesFrg;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.DialogDisableNutrients;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views.FoodNutrientsFrg;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.customviewforfood.Utils;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.Calendar;

public class FoodTheNutritionalValueActivity extends AppCompatActivity {

    /**
     * These keys are read from the launching intent, and GOAL_ALL and the three macro keys are
     * reused as argument keys in the bundles handed to the child fragments.
     */
    public static String DATE_IN_MILLS = "DateInMillsFoodTheNutritionalValueActivity";
    public static String GOAL_ALL = "GOAL";
    public static String PROTEIN_GOAL = "PROTEIN_GOAL";
    public static String FAT_GOAL = "FAT_GOAL";
    public static String CARBOHYDRATES_GOAL = "CARBOHYDRATES_GOAL";
    private static final String TAG = "FoodNutritionalActivity";
    private CustomTextView customTextView;
    /**
     * All four goals stay 0 when the intent has no extras, because Bundle.getInt returns 0 for an
     * absent key.
     */
    private int goals;
    private int carbohydratesGoal = 0;
    private int fatGoal = 0;
    private int proteinGoal = 0;

    /**
     * Millis of the day being shown. It defaults to the current time when no extras arrive.
     */
    private long changedDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");

        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2_with_spinner);

        // This must follow setContentView, because setupActionBar and setupSpinner look up the
        // toolbar and spinner in the inflated layout.
        setupActionBar();

        Calendar calendar = Calendar.getInstance();

        // With no extras the calendar keeps the current time. If extras exist but lack
        // DATE_IN_MILLS, getLong returns 0 and the day becomes the epoch.
        if (getIntent().getExtras() != null) {
            calendar.setTimeInMillis(getIntent().getExtras().getLong(DATE_IN_MILLS));
            goals = getIntent().getExtras().getInt(GOAL_ALL);
            proteinGoal = getIntent().getExtras().getInt(PROTEIN_GOAL);
            fatGoal = getIntent().getExtras().getInt(FAT_GOAL);
            carbohydratesGoal = getIntent().getExtras().getInt(CARBOHYDRATES_GOAL);

        }

        setChangedDate(calendar.getTimeInMillis());

        // On recreation the restored fragment stays in the container, since startFragmentByDefault
        // only adds one when the container is empty.
        startFragmentByDefault();
    }

    public long getChangedDate() {
        return changedDate;
    }

    public void setChangedDate(long changedDate) {
        this.changedDate = changedDate;
    }


    /**
     * Adds the dialog on top of the container's current fragment rather than replacing it. The tag
     * lookup keeps repeated calls from stacking a second copy.
     */
    public void startDisableNutrients() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment disableNutrients = fragmentManager.findFragmentByTag("DialogDisableNutrients");
        if (disableNutrients == null) {
            disableNutrients = new DialogDisableNutrients();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, disableNutrients, "DialogDisableNutrients")
                    .commit();
        }
    }

    /**
     * Replacing a fragments
     *
     * @param fragmentName tag of the fragment to show
     */
    private void replaceFragment(String fragmentName) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null)
            return;
        Bundle bundle = new Bundle();
        if (fragmentName.equals(FoodCaloriesFrg.FRAGMENT_TAG)) {
            fragment = FoodCaloriesFrg.newInstance();
            bundle.putInt(FoodTheNutritionalValueActivity.GOAL_ALL, goals);
            fragment.setArguments(bundle);
        } else if (fragmentName.equals(FoodNutrientsFrg.FRAGMENT_TAG)) {
            if (checkForEnableNutrients()) {
                fragment = FoodNutrientsFrg.newInstance();
                bundle.putInt(FoodTheNutritionalValueActivity.PROTEIN_GOAL, proteinGoal);
                bundle.putInt(FoodTheNutritionalValueActivity.FAT_GOAL, fatGoal);
                bundle.putInt(FoodTheNutritionalValueActivity.CARBOHYDRATES_GOAL, carbohydratesGoal);
                fragment.setArguments(bundle);
            } else
                fragment = new DialogDisableNutrients();
        }
        // Tagging with fragmentName lets the spinner listener find the current view by tag and
        // skip a needless replace.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, fragmentName).commit();
    }

    private void setupActionBar() {
        // The toolbar id comes from another module's R class, com.example.onboarding.R, not the
        // app's own.
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setupSpinner(toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The up arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void setupSpinner(Toolbar toolbar) {
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> arrayAdapter =
                new ArrayAdapter<>(this, R.layout.spinner_layout_toolbar, R.id.itemSelect, getResources().getStringArray(R.array.food_list));
        spinner.setAdapter(arrayAdapter);

        // Shifts the dropdown down by 40dp, converted to pixels for the device density.
        spinner.setDropDownVerticalOffset((int) Utils.convertDpToPixel(40, getBaseContext()));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Restyles the collapsed spinner view on every selection: size 20, Roboto Medium,
                // no padding. The cast relies on the root of spinner_layout_toolbar being a
                // CustomTextView.
                View childView = adapterView.getChildAt(0);
                if (childView != null) {
                    CustomTextView customTextView = (CustomTextView) childView;
                    customTextView.setTextSize(20);
                    customTextView.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoMedium.ordinal()));
                    childView.setPadding(0, 0, 0, 0);
                }
                // Position 0 means calories and any other position means nutrients. Spinner
                // reports position 0 once on first layout. Because startFragmentByDefault already
                // added a fragment under the calories tag, that first call finds it and sends no
                // analytics event.
                if (position == 0) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment foodCaloriesFrg = fragmentManager.findFragmentByTag(FoodCaloriesFrg.FRAGMENT_TAG);
                    if (foodCaloriesFrg == null) {
                        replaceFragment(FoodCaloriesFrg.FRAGMENT_TAG);
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CALORIES_CONSUMED);

                    }
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment foodNutrientsFrg = fragmentManager.findFragmentByTag(FoodNutrientsFrg.FRAGMENT_TAG);
                    if (foodNutrientsFrg == null) {
                        replaceFragment(FoodNutrientsFrg.FRAGMENT_TAG);
                        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_NUTRIENTS_CONSUMED);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void startFragmentByDefault() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = FoodCaloriesFrg.newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt(GOAL_ALL, goals);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, FoodCaloriesFrg.FRAGMENT_TAG).commit();
        }
    }

    /**
     * Returns true only when both the IS_BRASLET_DEVICE and NUTRIENT_BALANCE components are
     * enabled. Either one being off yields false.
     */
    boolean checkForEnableNutrients() {
        if (!ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE"))
            return false;
        else if (!ControlAccessHelper.checkIfComponentEnabled("NUTRIENT_BALANCE"))
            return false;
        return true;
    }
}
