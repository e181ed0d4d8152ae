/*
 * Hosts the manual blood-pressure entry screen. createIntentForAddBPActivity packs a day timestamp
 * into the intent. onCreate builds an active, manually entered BloodPressureModel stamped with
 * that day and the current hour and minute, then hands it to BPManualInputFrg in the fragment
 * container. Back handling checks the help fragment tags so the activity closes when only the
 * first help page is showing.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.bloodPressure.main.BloodPressureFrg;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.talsanor.onetracklife.R;

import java.util.Calendar;

public class AddBPActivity extends AppCompatActivity {

    public static final String TIME_PARAM = "TIME_PARAM";

    /**
     * The long is stored under TIME_PARAM and read back in onCreate as the day of the measurement.
     */
    public static Intent createIntentForAddBPActivity(Context context, final long addEditText) {
        Intent intent = new Intent(context, AddBPActivity.class);
        intent.putExtra(TIME_PARAM, addEditText);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if( getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // The fragment is only built when the container is empty, so a recreated activity keeps
        // its restored fragment instead of stacking a second one.
        if (fragment == null) {
            BloodPressureModel bpModel = new BloodPressureModel();
            Calendar c = Calendar.getInstance();
            // The day comes from the extra, or from now if the extra is absent. Hour and minute
            // are then replaced by the current clock, while seconds and milliseconds stay from the
            // extra. For example, an extra for some day at 00:00:00 opened at 14:35 gives that day
            // at 14:35:00.
            c.setTimeInMillis(getIntent().getLongExtra(TIME_PARAM, System.currentTimeMillis()));
            c.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            c.set(Calendar.MINUTE, Calendar.getInstance().get(Calendar.MINUTE));

            bpModel.setTime(c.getTimeInMillis());
            bpModel.setIsActive(true);
            bpModel.setIsManually(true);

            fragment = BPManualInputFrg.Companion.newInstance(bpModel ,System.currentTimeMillis());
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, BloodPressureFrg.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // When BloodPressureHelpFrg is present without BloodPressureHelpMoreFrg, back closes the
        // whole activity. Otherwise the default back handling pops the back stack, for example
        // returning from the more-info page to the help page.
        if (fm.findFragmentByTag( BloodPressureHelpFrg.FRAGMENT_TAG) != null
                && fm.findFragmentByTag( "BloodPressureHelpMoreFrg") == null) {
            finish();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.bpMenuItemSave:
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
