/*
 * Hosts the sub-category screen: it shows a toolbar as the action bar with an up button and, when
 * the launching intent carries both a category string under SUB_CATEGORY_KEY and a nested bundle
 * under "bundle", adds FoodCatalogSubCategoriesFrg with both values and uses the category as the
 * title. If either extra is missing, the container stays empty and no title is set.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSubCategories;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.foodCatalog.FoodCatalogBaseActivity;
import com.talsanor.onetracklife.R;

public class FoodCatalogSubCategoriesActivity extends FoodCatalogBaseActivity {
    /**
     * Intent extra key for the category string, which is passed to the fragment and shown as the
     * title.
     */
    public static final String SUB_CATEGORY_KEY = "Subcategory";

    private ActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2);
        // This must run before the title is set below, because it fills the actionBar field.
        setupActionBar();

        if(getIntent().getExtras() != null &&
                getIntent().getExtras().getString(SUB_CATEGORY_KEY) != null &&
                getIntent().getExtras().getBundle("bundle") != null) {
            startFragment(getIntent().getExtras().getString(SUB_CATEGORY_KEY),getIntent().getExtras().getBundle("bundle"));
            actionBar.setTitle(getIntent().getExtras().getString(SUB_CATEGORY_KEY));
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void startFragment(String type, Bundle bundle){
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        // After a configuration change the framework restores the fragment already in the
        // container, so this null check stops a second copy from being added.
        if (fragment == null) {
            fragment = FoodCatalogSubCategoriesFrg.newInstance(type, bundle);
            fm.beginTransaction().add(R.id.fragment_container, fragment, FoodCatalogSubCategoriesFrg.FRAGMENT_TAG).commit();
        }
    }
}
