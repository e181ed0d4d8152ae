/*
 * Opens Fragment24 in a small host activity with one step sample stored for now, then taps its
 * first row. With no interval chosen the list must stay in place. With the two-minute interval
 * checked the tap opens Fragment2, which must still show its one row after the activity is
 * rebuilt. The helpers insert the sample, commit the fragment and lay out the RecyclerView so that
 * rows exist to tap.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 24-hour step list of the second-generation bracelet. */
@RunWith(StartApp.DeviceRunner.class)
public class Fragment24Test {

    /** An activity with the container the list opens its pages in. */
    public static class Host extends FragmentActivity {
        /**
         * Gives the root FrameLayout the id Fragment24 is added to, so the fragment and any page
         * it opens share one container.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(com.quadaza.rxble.R.id.content);
            setContentView(content);
        }
    }

    @Test
    public void rowTappedWithNoIntervalCheckedKeepsTheList() {
        Host host = listOfToday().get();
        firstRow(host).performClick();
        // Runs any transaction the tap queued, so the check below sees its result and not the
        // state from before the tap.
        host.getSupportFragmentManager().executePendingTransactions();

        assertTrue(host.getSupportFragmentManager().findFragmentById(com.quadaza.rxble.R.id.content) instanceof Fragment24);
    }

    @Test
    public void twoMinutePageShowsItsRowsAgainAfterATurnOfThePhone() {
        ActivityController<Host> controller = listOfToday();
        Host host = controller.get();
        ((RadioButton) host.findViewById(R.id.min2)).setChecked(true);
        firstRow(host).performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        // Rebuilds the activity; the fragment manager restores the fragment that was in the
        // container, and that fragment has to rebuild its rows.
        controller.recreate();
        // Lets loading posted by the restored fragment finish before the list is read.
        ShadowLooper.idleMainLooper();

        host = controller.get();
        assertTrue(host.getSupportFragmentManager().findFragmentById(com.quadaza.rxble.R.id.content) instanceof Fragment2);
        // One row matches the single sample inserted by listOfToday.
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.rv_24h)).getAdapter().getItemCount());
    }

    /** One step sample now, and the list showing it. */
    private static ActivityController<Host> listOfToday() {
        // A timestamp of the current time puts the sample on today's list; walk is given 120.
        ContentValues row = new ContentValues();
        row.put(ActivityContractBV2.Contract.TIMESTUMP.name(), System.currentTimeMillis());
        row.put(ActivityContractBV2.Contract.WALK.name(), 120);
        // Goes through the content resolver, so the fragment reads the row through the same URI.
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), row);

        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // commitNow adds the fragment synchronously; the drain after it runs the loading it posts.
        controller.get().getSupportFragmentManager().beginTransaction().add(com.quadaza.rxble.R.id.content, new Fragment24()).commitNow();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Lays the list out at 1080x1920 because Robolectric does not; getChildAt(0) is the first
     * attached row, or null when the list is empty.
     */
    private static View firstRow(FragmentActivity host) {
        RecyclerView list = host.findViewById(R.id.rv_24h);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }
}
