/*
 * Hosts the food product category list and, after a tap, a sub-product list in one fragment
 * container under a toolbar. onCreate scales the fonts, sets the layout and configures the action
 * bar, then adds the category fragment only when the intent carries a nested "bundle" extra. That
 * bundle is passed on to each fragment. changeSubCategoryFragment swaps in the sub-products
 * fragment on the back stack and sets the row's title, and onBackPressed pops it and restores
 * defaultTitle. The actionBar field is shared by these three paths.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.foodCatalog.FoodCatalogBaseActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.foodCatalogProducts.FoodCatalogProductsFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogProductsAndSubProducts.foodCatalogSubProducts.FoodCatalogSubProductsFrg;
import com.talsanor.onetracklife.R;

public class FoodCatalogProductsAndSubProductsActivity extends FoodCatalogBaseActivity{

    private ActionBar actionBar;
    /**
     * Shown at start-up and restored whenever the sub-products fragment is popped.
     */
    private final String defaultTitle = "Продукты питания";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2);
        setupActionBar();

        // With no extras or no "bundle" entry, no fragment is added and the container stays empty.
        if(getIntent().getExtras() != null && getIntent().getExtras().getBundle("bundle") != null)
            startFragment(getIntent().getExtras().getBundle("bundle"));
    }

    //region Interface
    public void changeSubCategoryFragment(String id, String title, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FoodCatalogSubProductsFrg fragment = FoodCatalogSubProductsFrg.newInstance(id, bundle);
        // Using replace with addToBackStack lets popBackStack bring back the category fragment
        // that was in the container.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "FoodCatalogSubProductsFrg")
                .addToBackStack("subProducts")
                .commit();

        actionBar.setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // The lookup uses the tag given in changeSubCategoryFragment. While the sub-products
        // fragment exists, Back pops it and resets the title instead of closing the activity.
        if(getSupportFragmentManager().findFragmentByTag("FoodCatalogSubProductsFrg") != null) {
            getSupportFragmentManager().popBackStack();
            actionBar.setTitle(defaultTitle);
        } else
            super.onBackPressed();
    }
    //endregion

    //region Private methods

    private void setupActionBar() {
        // The layout set in onCreate must contain this toolbar id, or the action bar setup fails.
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(defaultTitle);
        }
    }

    private void startFragment(final Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // This guard stops a second category fragment from being stacked when the container
        // already holds one, for example one restored by the FragmentManager after recreation.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            FoodCatalogProductsFrg foodCatalogCategoryFragment = FoodCatalogProductsFrg.newInstance(bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, foodCatalogCategoryFragment,
                            FoodCatalogProductsFrg.FRAGMENT_TAG)
                    .commit();
        }
    }
    //endregion
}
