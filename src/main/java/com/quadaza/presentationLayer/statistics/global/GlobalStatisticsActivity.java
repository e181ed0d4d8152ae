/*
 * Hosts the global statistics screen in one fragment container and receives the picker's result.
 * onCreate scales fonts, installs the toolbar as action bar with an up button and adds a
 * GlobalStatisticsFrg on first creation. It then has Onboarding show its global-statistics
 * content. When categories are picked, an existing statistics fragment found by tag is told to
 * reload. If none exists, a new one replaces the container and goes on the back stack.
 */
package com.quadaza.presentationLayer.statistics.global;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.talsanor.onetracklife.R;

import java.util.List;

public class GlobalStatisticsActivity
        extends AppCompatActivity
        implements CategoriesPickerFrg.OnCategoriesPickedListener {
    public static final String TAG = "GlobalStatisticsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so it takes effect before the layout is inflated.
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.activity_toolbar_pattern);
        setupActionBar();
        // Must follow setContentView, since the transaction targets fragment_container from that
        // layout.
        openFirstFragment();
        Onboarding.show(OnboardingSubType.GLOBAL_STATISTICS, getSupportFragmentManager(), getIntent());
    }


    @Override
    public void onCategoriesPicked(List<CategoryModel> items) {
        // The picker calls this right after requesting its back-stack pop; a statistics fragment
        // still registered under its tag only reloads, so no duplicate is created.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            GlobalStatisticsFrg statisticsFragment = null;

            final Fragment statisticsFrg = fragmentManager.findFragmentByTag(GlobalStatisticsFrg.FRAGMENT_TAG);
            if (statisticsFrg != null) {
                statisticsFragment = (GlobalStatisticsFrg) statisticsFrg;
            }

            if (statisticsFragment != null) {
                statisticsFragment.updateStatistics();
            } else {
                final FragmentTransaction transaction = fragmentManager.beginTransaction();

                if (transaction != null) {
                    statisticsFragment = GlobalStatisticsFrg.newInstance();
                    transaction.replace(R.id.fragment_container, statisticsFragment, GlobalStatisticsFrg.FRAGMENT_TAG);
                    transaction.addToBackStack(GlobalStatisticsFrg.FRAGMENT_TAG);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Private methods
     */

    private void openFirstFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // The findFragmentById guard stops a recreated activity, for example after rotation, from
        // adding a second fragment over the one the manager restored; this first add is not on the
        // back stack, so back from it leaves the activity.
        if (fragmentManager != null
                && fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            if (transaction != null) {
                final GlobalStatisticsFrg firstFragment = GlobalStatisticsFrg.newInstance();
                transaction.add(R.id.fragment_container, firstFragment, GlobalStatisticsFrg.FRAGMENT_TAG);
                transaction.commit();
            }
        }
    }

    private void setupActionBar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The fragments handle the up press: the picker maps android.R.id.home to
            // onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }
}
