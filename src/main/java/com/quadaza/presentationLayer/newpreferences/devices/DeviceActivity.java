/*
 * onCreate reads the DeviceModel from the launching intent, puts its marketing name in the toolbar
 * and builds the adapter list. The list holds the device itself at position 0, then a status row
 * unless the behaviour has no status. A click on any position above 0 opens the status dialog,
 * which compares against the stored bracelet MAC to tell whether another device is active; the
 * card itself ignores clicks. The Up arrow behaves as Back.
 */
package com.quadaza.presentationLayer.newpreferences.devices;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.quadaza.dataLayer.Data;
import com.quadaza.presentationLayer.newpreferences.devices.adapter.MyDevicesRVAdapter;
import com.quadaza.presentationLayer.newpreferences.devices.adapter.MyDevicesRVDecorator;
import com.quadaza.presentationLayer.newpreferences.dialogs.ChangeDeviceStatusDlg;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;
import com.quadaza.presentationLayer.newpreferences.view.NewPreferencesFrg;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One device from the settings list ("my devices"): its card, then the menu rows. The device
 * comes as the DeviceModel that NewPreferencesFrg puts under DEVICE_KEY. The status row opens
 * ChangeDeviceStatusDlg, which closes this screen once the new status is saved.
 */
public class DeviceActivity extends AppCompatActivity {

    /**
     * A menu row under the device card: a title and an optional subtitle (null hides it).
     */
    public static class MenuItems {
        private final String title;
        private final String subTitle;

        public MenuItems(String title, String subTitle) {
            this.title = title;
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    private DeviceModel device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);

        // The intent must carry a DeviceModel under this key; the code below uses device without a
        // null check.
        device = (DeviceModel) getIntent().getSerializableExtra(NewPreferencesFrg.DEVICE_KEY);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when the layout's toolbar became the action bar.
            actionBar.setTitle(device.getMarketingName());
        }

        // The card comes first and the menu rows after it, as MyDevicesRVAdapter expects.
        // Behaviours 5 and 12 have no status, as in DeviceModel.generateTitle.
        final List<Object> list = new ArrayList<>();
        list.add(device);
        if (device.getBehaviour() != 5 && device.getBehaviour() != 12) {
            list.add(new MenuItems(getString(R.string.device_status), device.getStatusStr()));
        }

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.device_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDevicesRVDecorator(this));
        recyclerView.setAdapter(new MyDevicesRVAdapter(list, this));
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((rv, position, v) -> {
            // Only the status row sits above position 0, so this always means that row. With
            // behaviour 5 or 12 the list has no position above 0.
            if (position > 0) {
                showStatusDialog();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it leaves the screen the same way as the Back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * "Another device is active" means a bracelet MAC is stored and it is not this device's.
     */
    private void showStatusDialog() {
        final String activeMac = Data.device().getBraceletsMac();
        // A null or empty stored MAC means no active device. Otherwise both MACs go through
        // getMacWithoutComma so they compare in the same form, and any difference means another
        // device is active.
        final boolean hasActiveAnother = activeMac != null && !activeMac.isEmpty()
                && !MacAddressUtil.getMacWithoutComma(activeMac)
                .equals(MacAddressUtil.getMacWithoutComma(device.getMacAddress()));
        // The dialog gets this device's MAC, the flag and the current status as an int.
        ChangeDeviceStatusDlg.newInstance(device.getMacAddress(), hasActiveAnother, device.getStatusInt())
                .show(getSupportFragmentManager(), ChangeDeviceStatusDlg.LOG_TAG);
    }
}
