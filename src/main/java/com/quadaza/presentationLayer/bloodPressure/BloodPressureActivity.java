/*
 * Hosts the blood pressure screens under a toolbar. Creation raises a static Bluetooth-busy flag
 * and adds the main blood pressure fragment, built with an offset read from the dependency
 * container. Back navigation pops to named back-stack entries depending on which tagged fragment
 * is present. When nothing is left to pop, it queues a full sync request and finishes. Destruction
 * lowers the flag and resets a stored edit-mode time. A delete callback from the detail dialog is
 * forwarded to the main fragment.
 */
package com.quadaza.presentationLayer.bloodPressure;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.bloodPressure.dialogs.BloodPressureViewDialog;
import com.quadaza.archClean.presentation.bloodPressure.main.BloodPressureFrg;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class BloodPressureActivity extends AppCompatActivity
        implements BloodPressureViewDialog.Listener
{
    private static final String TAG = "BloodPressureActivity";

    private Toolbar toolbar;

    public BloodPressureActivity()
    {
        super();
    }

    public static void activityStart(FragmentActivity context)
    {
        Intent intent = new Intent(context, BloodPressureActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Static flag raised for this activity's lifetime and lowered again in onDestroy.
        SendToBraclet.bluetootsBusy = true;
        super.onCreate(savedInstanceState);
            ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern);

        // The toolbar id comes from the onboarding module's R, while the layout comes from the
        // app's R.
        toolbar = findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentById = fragmentManager.findFragmentById(R.id.fragment_container);
        // Adds the fragment only on a fresh start; after recreation the FragmentManager restores
        // the existing one, and adding again would stack a duplicate.
        if (fragmentById == null)
        {
            // The offset is read once, at creation, and handed to the fragment.
            BloodPressureFrg fragment = BloodPressureFrg.newInstance(DI.getInstance().componentManager().appComponent().getOffsetRepository().getOffset());
            // Tagged with the simple class name so onItemDeleted can find it later.
            fragmentManager.beginTransaction().add(R.id.fragment_container, fragment, BloodPressureFrg.class.getSimpleName()).commit();
        }

    }

    @Override
    protected void onDestroy() {
        SendToBraclet.bluetootsBusy=false;
        // Resets the stored time to 0 so edit mode does not carry over to the next visit.
        Prefs.BP_TIME_FOR_ADD_EDIT_MODE.set(0L);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        FragmentManager fragmentManager=getSupportFragmentManager();

        // Each branch pops inclusively to a named entry; if that name is not on the back stack the
        // call returns false, and the whole stack is popped instead.
        if (fragmentManager.findFragmentByTag("BloodPressureAutoResultDialog")!= null)
        {
            if (!fragmentManager.popBackStackImmediate("BloodPressureAutoFrg", FragmentManager.POP_BACK_STACK_INCLUSIVE))
            {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        else if (fragmentManager.findFragmentByTag("BloodPressureAutoMeasureFrg") != null && fragmentManager.findFragmentByTag("BloodPressureHelpMoreFrg")== null)
        {
            // The auto-measure screen returns past its "BloodPressureAutoFrg" entry, unless the
            // help-more screen is open above it.
            if (!fragmentManager.popBackStackImmediate("BloodPressureAutoFrg", FragmentManager.POP_BACK_STACK_INCLUSIVE))
            {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        else if (fragmentManager.findFragmentByTag("BloodPressureHelpFrg")!= null && fragmentManager.findFragmentByTag("BloodPressureHelpMoreFrg")== null)
        {
            // The help screen goes back to before the "BPManualInputFrg" entry.
            if (!fragmentManager.popBackStackImmediate("BPManualInputFrg", FragmentManager.POP_BACK_STACK_INCLUSIVE))
            {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        else if (!fragmentManager.popBackStackImmediate())
        {
            // Reached only when the back stack was already empty, so a full sync is queued just
            // before the activity closes.
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AllSyncProcess()));
            finish();
        }
    }

    @Override
    public void onItemDeleted(int position)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast relies on the tag set in onCreate; a null result, such as before the fragment
        // exists, is skipped.
        BloodPressureFrg bloodPressureFrg = (BloodPressureFrg) fragmentManager.findFragmentByTag(BloodPressureFrg.class.getSimpleName());
        if (bloodPressureFrg!= null)
        {
            // The row is removed first, then the snackbar is shown.
            bloodPressureFrg.removeItemFromPosition(position);
            bloodPressureFrg.showSnackbar();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch ( item.getItemId() )
        {
            // The Up button behaves exactly like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public View getActionBaShadowView() {
        // Returns null here; this screen provides no shadow view.
        return null;
    }

}
