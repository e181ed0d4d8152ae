/*
 * Hosts the sleep screen: it sets up a toolbar with an Up button, adds SleepFrg to the fragment
 * container once, and shows the SLEEP onboarding. onCreate does these in order: font-scale
 * adjustment, layout inflation, toolbar setup, fragment, onboarding. The toolbar and container ids
 * must both exist in the inflated layout.
 */
package com.quadaza.archClean.presentation.sleep.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingType;
import com.quadaza.application.ValsaRexLifeUtils;
import com.talsanor.onetracklife.R;

public class SleepActivity extends AppCompatActivity {
	private final String TAG = "SleepActivity";

	public static String DATE_IN_LONG_BUNDLE_KEY = "date";
	private Toolbar toolbar;

	/**
	 * Starts the activity with no extras.
	 */
	public static void activityStart(FragmentActivity context) {
		Intent intent = new Intent(context, SleepActivity.class);
		context.startActivity(intent);
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so it comes before any view in the layout is inflated.
		ValsaRexLifeUtils.adjustFontScale(this);
		setContentView(R.layout.activity_toolbar_pattern_v2);
		setupActionBar();
		startFragment();
		// The onboarding receives this activity's intent, so what it shows can depend on the
		// intent's contents.
		Onboarding.show(OnboardingType.SLEEP, getSupportFragmentManager(), getIntent());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null) {
			int menuItem = item.getItemId();
			// Up is treated as Back. The event still goes to super afterwards, whose result is
			// returned.
			if (menuItem == android.R.id.home) {
				onBackPressed();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupActionBar() {
		// The toolbar id comes from the onboarding module's resources and must be present in
		// activity_toolbar_pattern_v2.
		Toolbar toolbar = (Toolbar) this.findViewById(com.example.onboarding.R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	private void startFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
		// On recreation the FragmentManager restores the previous fragment into the container. The
		// null check stops a second SleepFrg being stacked on top of it.
		if (fragment == null) {
			SleepFrg frg = SleepFrg.newInstance();
			fragmentManager
					.beginTransaction()
					.add(R.id.fragment_container,
							frg,
							"StepsFrg")
					.commit();
		}
	}
}
