/*
 * Lists the devices the presenter loads for upgrade and lets the user confirm one, acting as the
 * passive view of UpgradePresenter. The presenter is attached and asked to load in each onStart
 * and detached in onStop, so its callbacks update this screen only while it is started. Rows live
 * in deviceList, which the adapter reads by reference. Confirming a row hands its model back to
 * the presenter, which then drives the progress dialog, the error toasts and the final relaunch
 * through the UpgradeListView methods.
 */
package com.quadaza.presentationLayer.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.ui.dialog.MessageDlg;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class UpgradeActivity extends AppCompatActivity implements UpgradeListView {
    /**
     * Shared with the adapter, which keeps this reference; refill it in place rather than
     * reassigning it, or the list view keeps showing the old list.
     */
    private ArrayList<UpgradeDeviceModel> deviceList = new ArrayList<>();
    private UpgradePresenter presenter;
    private ProgressDialogFragment progressDialog = null;
    private MessageDlg messageDlg = null;
    /**
     * Optional filter taken from the launch intent; null lets the presenter list every entry
     * matching the saved bracelet.
     */
    private String macAddress = null;
    private ListView listView;
    private TextView noDevice;
    private TextView list_view_title;
    private UpgradeDevicesAdapter upgradeDevicesAdapter;
    private Toolbar toolbar;

    public UpgradeActivity() {
        presenter = new UpgradePresenter();
    }

    public final static String UPGRADE_MAC_ADDRESS = "UPGRADE_MAC_ADDRESS";

    /**
     * Passing null for mac stores a null extra, which the presenter treats as no filter.
     */
    public static Intent createIntent(Context context, String mac) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra(UPGRADE_MAC_ADDRESS, mac);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.upgrage_layout_act);
        if (getIntent() != null && getIntent().getExtras() != null) {
            macAddress = getIntent().getExtras().getString(UPGRADE_MAC_ADDRESS);
        }

        noDevice = (TextView) findViewById(R.id.etUpgrateNoDevice);
        list_view_title = (TextView) findViewById(R.id.list_view_title);

        toolbar = (Toolbar) findViewById(com.example.onboarding.R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        listView = (ListView) findViewById(R.id.list_view);
        upgradeDevicesAdapter = new UpgradeDevicesAdapter(deviceList, this);
        listView.setAdapter(upgradeDevicesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position > -1 && position < deviceList.size()) {
                    presenter.onItemClicked(deviceList.get(position));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.attachView(this);
        presenter.loadData(macAddress);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // After detaching, presenter callbacks that arrive later find no view and skip their UI
        // updates.
        presenter.detachView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setDataList(List<UpgradeDeviceModel> dataList) {
        // A non-empty list hides the empty-state label and shows the title; an empty or null list
        // only clears the rows, leaving both labels as they were.
        if (dataList != null && dataList.size() > 0) {
            noDevice.setVisibility(android.view.View.GONE);
            list_view_title.setVisibility(android.view.View.VISIBLE);

            deviceList.clear();
            for (UpgradeDeviceModel item : dataList) {
                deviceList.add(item);
            }

            if (upgradeDevicesAdapter != null) {
                upgradeDevicesAdapter.notifyDataSetChanged();
            }

        } else {
            deviceList.clear();
            if (upgradeDevicesAdapter != null) {
                upgradeDevicesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showCompleteUpgradeDld(UpgradeDeviceModel device) {
        // The null check keeps a second tap from stacking another dialog; the field is reset on OK
        // and on dismiss so a later tap can open one again.
        if (messageDlg == null) {
            messageDlg = new MessageDlg();
            // The prompt names the bracelet via formatBraceletName and uses the model's name,
            // which the presenter fills from the device type's marketing title.
            messageDlg.setCustomText("Завершить апгрейд браслета " + formatBraceletName(device.getMac()) + " до версии " + device.getName() + " ?");
            messageDlg.setButtonText("ДА");
            messageDlg.setCallToOkButton(true);
            messageDlg.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object result) {
                    messageDlg.dismiss();
                    messageDlg = null;
                    presenter.startUpgrade(device);
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    messageDlg = null;
                }
            });
            messageDlg.show(getSupportFragmentManager(), "complete upgrade");
        }

    }

    /**
     * Keeps the second half of the MAC without colons: AABBCCDDEEFF (length 12) gives substring(6)
     * = DDEEFF, and AA:BB:CC:DD:EE:FF (length 17) gives substring(8) = :DD:EE:FF, also DDEEFF, so
     * both give VALSAREX DDEEFF.
     */
    public static String formatBraceletName(String mac) {
        return "VALSAREX " + mac.substring(mac.length() / 2).replace(":", "");
    }

    @Override
    public void showProgressDlg() {
        // Both the list load and the upgrade call this; the null check keeps a single dialog on
        // screen until stopProgressDlg clears the field.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance("", true, false);
            progressDialog.show(getSupportFragmentManager(), "progressDialog");
        }
    }

    @Override
    public void showUpgradeBleErrorDlg() {
        Toast.makeText(this, "Ошибка подключения к браслету!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpgradeErrorDlg() {
        Toast.makeText(this, "Ошибка с сервером!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpgradeIsCompletedDlg() {
        Toast.makeText(this, "Поздравляем, апгрейд завершён!", Toast.LENGTH_SHORT).show();

        // Relaunches the app's launcher activity; NEW_TASK with CLEAR_TASK removes the activities
        // of the existing task, and finish() ends this one as well.
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    public void stopProgressDlg() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
