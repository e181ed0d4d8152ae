/*
 * Hosts the meal screen. It scales fonts, sets a toolbar layout, hides that layout's toolbar and
 * shadow, and starts FoodMealFragment with the bundle stored under BUNDLE_MEAL_TAG in the intent
 * extras. If there are no extras, or no bundle under that key, no fragment is added.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.quadaza.application.ValsaRexLifeUtils;
import com.talsanor.onetracklife.R;

public class FoodMealActivity extends AppCompatActivity {

	public static final String BUNDLE_MEAL_TAG = "bundleFoodMealActivity";
	public static final String RECOMEND_CALORY_STRING = "RECOMEND_CALORY_STRING";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ValsaRexLifeUtils.adjustFontScale(this);

		setContentView(R.layout.activity_toolbar_pattern_v2);
		disableActionBar();
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getBundle(BUNDLE_MEAL_TAG) != null)
				startFragment(getIntent().getExtras().getBundle(BUNDLE_MEAL_TAG));
		}

	}

	private void disableActionBar() {
		// Both ids come from the com.example.onboarding R class, so the layout set in onCreate
		// must contain these views or findViewById returns null.
		final Toolbar toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);

		final View shadowView = findViewById(com.example.onboarding.R.id.actionBaShadowView);
		shadowView.setVisibility(View.GONE);
		toolbar.setVisibility(View.GONE);
	}

	private void startFragment(Bundle bundle) {
		final FragmentManager fragmentManager = getSupportFragmentManager();
		// On recreation the fragment manager restores the fragment already in the container, so
		// adding one only when the container is empty avoids stacking a second copy.
		if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
			FoodMealFragment fragment = FoodMealFragment.newInstance(bundle);
			fragmentManager
					.beginTransaction()
					.add(R.id.fragment_container, fragment, FoodMealFragment.FRAGMENT_TAG)
					.commit();
		}
	}
}
