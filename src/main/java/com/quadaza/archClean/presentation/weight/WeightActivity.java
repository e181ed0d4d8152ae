/*
 * activityStart opens this screen from any FragmentActivity with a bare intent that carries no
 * extras. addFragment then places a new WeightMainFrg in the container under its tag, so the
 * fragment finds its day by itself rather than being given one.
 */
package com.quadaza.archClean.presentation.weight;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.quadaza.archClean.presentation.FragmentHostActivity;
import com.quadaza.archClean.presentation.weight.weightMain.WeightMainFrg;
import com.talsanor.onetracklife.R;

/**
 * Hosts WeightMainFrg, the weight of the chosen day.
 */
public class WeightActivity extends FragmentHostActivity {

    public static void activityStart(FragmentActivity fragmentActivity) {
        fragmentActivity.startActivity(new Intent(fragmentActivity, WeightActivity.class));
    }

    @Override
    protected FragmentTransaction addFragment(FragmentTransaction transaction) {
        return transaction.add(R.id.fragment_container, WeightMainFrg.newInstance(), WeightMainFrg.FRAGMENT_TAG);
    }
}
