/*
 * Hosts the searched-item list. It reads the search text, the search type and an optional nested
 * bundle from the launching intent, adds the list fragment with them, and titles the toolbar with
 * the search text. When the intent carries no search text, nothing is added to the container and
 * the title is left unchanged.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.foodCatalog.FoodCatalogBaseActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.talsanor.onetracklife.R;

public class FoodCatalogListOfItemsActivity extends FoodCatalogBaseActivity {

    /**
     * Intent extra keys for callers. SEARCH_FOOD_TYPE_KEY must hold a
     * FoodCatalogListOfItemsViewModel.SearchType, because it is cast directly without a check.
     */
    public final static String SEARCH_TEXT_KEY = "SearchedText";
    public final static String SEARCH_FOOD_TYPE_KEY = "SearchType";
    private ActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2);

        setupActionBar();
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString(SEARCH_TEXT_KEY) != null) {
                // The nested bundle under "bundle" may be absent. It is passed on as null and only
                // forwarded by the fragment when present.
                startFragment(getIntent().getExtras().getString(SEARCH_TEXT_KEY),
                        (FoodCatalogListOfItemsViewModel.SearchType) getIntent().getExtras().getSerializable(SEARCH_FOOD_TYPE_KEY),
                        getIntent().getExtras().getBundle("bundle")
                );
                actionBar.setTitle(getIntent().getExtras().getString(SEARCH_TEXT_KEY));
            }
        }
    }

    private void setupActionBar() {
        // The toolbar id comes from the com.example.onboarding R class, not from this app's R.
        setSupportActionBar((Toolbar) findViewById(com.example.onboarding.R.id.toolbar));
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void startFragment(String text, FoodCatalogListOfItemsViewModel.SearchType searchType, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the existing fragment into
        // the container. The null check stops a second copy from being added on top of it.
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = FoodCatalogListOfItemsFrg.newInstance(text, searchType, bundle);
            fragmentManager.beginTransaction().
                    add(R.id.fragment_container, fragment, FoodCatalogListOfItemsFrg.FRAGMENT_TAG).
                    commit();
        }
    }
}
