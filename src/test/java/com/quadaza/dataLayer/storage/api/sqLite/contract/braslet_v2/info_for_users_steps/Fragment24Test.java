package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import android.content.ContentValues;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** The 24-hour step list of the second-generation bracelet. */
@RunWith(StartApp.DeviceRunner.class)
public class Fragment24Test {

    @Test
    public void rowTappedWithNoIntervalCheckedKeepsTheList() {
        ContentValues row = new ContentValues();
        row.put(ActivityContractBV2.Contract.TIMESTUMP.name(), System.currentTimeMillis());
        row.put(ActivityContractBV2.Contract.WALK.name(), 120);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), row);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        content.setId(com.quadaza.rxble.R.id.content);
        host.setContentView(content);
        host.getSupportFragmentManager().beginTransaction().add(com.quadaza.rxble.R.id.content, new Fragment24()).commitNow();
        ShadowLooper.idleMainLooper();

        RecyclerView list = host.findViewById(R.id.rv_24h);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        assertTrue(host.getSupportFragmentManager().findFragmentById(com.quadaza.rxble.R.id.content) instanceof Fragment24);
    }
}
