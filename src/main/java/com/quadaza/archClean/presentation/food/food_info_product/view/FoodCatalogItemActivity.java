/*
 * Hosts the product-info screen as a single fragment under a hidden toolbar. onCreate scales the
 * font, inflates the layout and hides the toolbar and its shadow. If the launching intent carries
 * a food id, it adds FoodCatalogItemFrg, built from the id, the food type, the view mode and the
 * nested "bundle" extra. Onboarding.show is called with FOOD_ADD on every create, whether or not a
 * fragment was started.
 */
package com.quadaza.archClean.presentation.food.food_info_product.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.talsanor.onetracklife.R;

public class FoodCatalogItemActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in onCreate; only a non-null string under FOOD_ID_KEY causes a
     * fragment to be created.
     */
    public static final String FOOD_ID_KEY = "FoodCatalogItemActivityFood_ID_KEY";
    public static final String FOOD_TYPE_KEY = "FoodCatalogItemActivityFood_TYPE_KEY";
    public static final String FOOD_VIEW_MODE_KEY = "FoodCatalogItemActivityFood_VIEW_MODE_KEY";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2);
        // Must run after setContentView, because disableActionBar looks up the toolbar and shadow
        // views in that layout.
        disableActionBar();
        if (getIntent().getExtras() != null) {
            // Without an id the container stays empty. An absent FOOD_TYPE_KEY reads as 0 through
            // getInt, and an absent view mode casts to null.
            if (getIntent().getExtras().getString(FOOD_ID_KEY) != null) {
                startFragment(
                        getIntent().getExtras().getString(FOOD_ID_KEY),
                        getIntent().getExtras().getInt(FOOD_TYPE_KEY),
                        (FoodCatalogItemViewModel.ViewMode) getIntent().getExtras().getSerializable(FOOD_VIEW_MODE_KEY),
                        getIntent().getExtras().getBundle("bundle")
                );
            }
        }
        Onboarding.show(OnboardingSubType.FOOD_ADD, getSupportFragmentManager());
    }

    private void disableActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        findViewById(R.id.actionBaShadowView).setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * start fragment
     *
     * @param searchedItemIdString
     */
    private void startFragment(String searchedItemIdString, int foodTipe, FoodCatalogItemViewModel.ViewMode viewMode, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment calculatorFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // After recreation the fragment manager restores the fragment already in the container, so
        // this check prevents a second copy and leaves the restored fragment's arguments
        // unchanged.
        if (calculatorFragment == null) {
            calculatorFragment = FoodCatalogItemFrg.newInstance(searchedItemIdString, foodTipe, viewMode, bundle);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, calculatorFragment, FoodCatalogItemFrg.FRAGMENT_TAG)
                    .commit();
        }
    }
}
