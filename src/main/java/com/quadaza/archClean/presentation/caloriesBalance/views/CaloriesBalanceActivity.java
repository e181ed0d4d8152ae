/*
 * Opens the calorie balance screen. activityStart launches this activity from any fragment
 * activity. The inherited host hands addFragment a transaction, and addFragment adds a fresh
 * CaloriesBalanceFragment into the fragment container and returns that same transaction.
 */
package com.quadaza.archClean.presentation.caloriesBalance.views;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.talsanor.onetracklife.R;

/**
 * Hosts CaloriesBalanceFragment, the calorie balance of a day.
 */
public class CaloriesBalanceActivity extends FragmentHostActivity {

    public static void activityStart(FragmentActivity fragmentActivity) {
        fragmentActivity.startActivity(new Intent(fragmentActivity, CaloriesBalanceActivity.class));
    }

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        // Registering the fragment under FRAGMENT_TAG lets it be found again by that tag.
        return transaction.add(R.id.fragment_container, CaloriesBalanceFragment.newInstance(), CaloriesBalanceFragment.FRAGMENT_TAG);
    }
}
