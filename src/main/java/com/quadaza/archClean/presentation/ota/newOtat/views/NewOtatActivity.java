/*
 * Hosts a firmware update flow for a bracelet. onCreate marks the shared Bluetooth sender busy,
 * checks battery charge and requests storage and location permissions. It then resolves the target
 * MAC and device id, and shows the server-load fragment only for TYPE_V2 devices, finishing
 * otherwise. Fragments drive the later steps by calling the IOtatActivity methods, each of which
 * swaps the single fragment container. onResume re-checks that GPS location is on each time the
 * activity comes back, and onDestroy clears the busy flag.
 */
package com.quadaza.archClean.presentation.ota.newOtat.views;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.ota.OtaModule;
import com.quadaza.archClean.presentation.ota.fragments.OTACongratsFragment;
import com.quadaza.archClean.presentation.ota.fragments.progressOta.OTAV2ProgressFragment;
import com.quadaza.archClean.presentation.ota.fragments.startOta.OTAV2ServerLoadFragment;
import com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstallFragment;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class NewOtatActivity extends AppCompatActivity
        implements IOtatActivity {

    private static final String TAG = "NewOtatActivity";
    public static final String MAC_ARG = "arg:mac";
    public static final String BEHAVIOR_ID_ARG = "arg:behaviorId";
    /**
     * Request code that routes the permission answer to onRequestPermissionsResult; it covers all
     * four entries below, not only storage.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together as one batch; the order matters because onRequestPermissionsResult looks
     * only at the first result, READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Static, so these outlive the instance and are readable from any class; onCreate overwrites
     * behaviorId and mac on each launch.
     */
    public static int behaviorId = 0;
    public static String mac = "";
    /**
     * Built once at class load from the firmware directory and points at arch.zip inside it.
     */
    public static String otaFilePath = ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH() + "/arch.zip";
    public static int countCallsDialogSearch = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the shared bracelet sender as busy for this activity's lifetime; onDestroy sets it
        // back to false.
        SendToBraclet.bluetootsBusy = true;
        ValsaRexLifeUtils.adjustFontScale(this);
        setContentView(R.layout.activity_toolbar_pattern_v2);
        DI.getInstance().componentManager().appComponent().plus(new OtaModule()).inject(this);

        disableActionBar();

        // Below 30 percent a toast is shown and finish() is called; the 50 returned for an unknown
        // battery state passes this check.
        float level = getBatteryLevel();
        float minLevel = 30f;
        if (level < minLevel){
            Toast.makeText(this, "Для перепрошивки зарядка смартфона должна быть больше " + 30 + "%",
                    Toast.LENGTH_LONG).show();
            finish();
            Timber.tag(TAG).i( ">>> OtaActivity onCreate: >>> Для перепрошивки зарядка смартфона должна быть больше 30%");
        }

        // The answer arrives later in onRequestPermissionsResult, which finishes the activity if
        // the first permission is refused.
        askPermissions();

        SendToBraclet.invalidateSender();

        try
        {
            // Without the extra, the id defaults to SendToBraclet.braceletsID; an exception while
            // reading extras leaves mac empty, so the fallback below applies.
            behaviorId = getIntent().getIntExtra(BEHAVIOR_ID_ARG, SendToBraclet.braceletsID);
            mac = getIntent().getStringExtra(MAC_ARG);
        }
        catch (Exception e)
        {
            mac = "";
        }
        // A null or empty MAC falls back to the sender's current MAC before fixMac; the "" +
        // prefix keeps the result a String for the equals check below.
        mac = "" + ValsaRexLifeUtils.fixMac(mac==null || mac.equals("") ? SendToBraclet.getMac() : mac);
        Timber.tag(TAG).i("onCreate:  mac= " + mac + " behaviorId=  " + behaviorId);
        Timber.tag(TAG).i("onCreate:  SendToBraclet.getMac()=  " + SendToBraclet.getMac());

        SendToBraclet.invalidateSender();

        // Only the device the sender currently targets may be updated; a MAC passed in for another
        // device ends the activity.
        if (!SendToBraclet.getMac().equals(mac)) {
            Toast.makeText(this, "Не активное устройство", Toast.LENGTH_LONG).show();
            finish();
        }
        BusinessFormul businessFormul = new BusinessFormul();
        // Only TYPE_V2 devices get the start screen; every other type closes the activity.
        switch (businessFormul.getTypeDeviceById(behaviorId, mac)){
            case TYPE_V2:
                showStartScr();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on API 23 and up on every resume, so after the user returns from location settings
        // the check repeats and the dialog reappears if GPS is still off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isLocationProviderEnabled()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the user must pick one button: cancel finishes the activity,
                // the other opens location settings.
                builder.setCancelable(false);
                builder.setTitle("Важное сообщение!")
                        .setMessage("Для поиска BLE устройств требуется включить определение местоположения")
                        .setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setPositiveButton("Перейти в настройки", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onClickLocationSettings();
                        dialog.dismiss();
                    }
                });
                AlertDialog onGPS = builder.create();
                onGPS.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SendToBraclet.bluetootsBusy = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides; an empty array, as when the request is interrupted, counts
        // as a refusal and finishes the activity.
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                Timber.tag(TAG).d("onRequestPermissionsResult: " + (grantResults.length > 0 ? grantResults[0] : -1));
                if (grantResults.length == 0
                        || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "Без разрешения на запись файлов мы не сможем скачать прошивку", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    /**
     * Reads the sticky battery broadcast without registering a receiver and returns the charge as
     * a percentage; for example level 45 of scale 100 gives 45.0, and level 15 of scale 50 gives
     * 30.0.
     */
    public float getBatteryLevel() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Fall back to a neutral value when the battery state is unknown
        if (level == -1 || scale == -1) {
            return 50.0f;
        }

        return ((float) level / (float) scale) * 100.0f;
    }

    /**
     * Opens system location settings; onResume runs again on return and repeats the provider
     * check.
     */
    public void onClickLocationSettings() {
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Replaces whatever the single container holds; a null fragment is ignored, and the commit
     * runs asynchronously.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        Timber.tag(TAG).d( "replaceFragment: ");
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, fragment.getTag()).commit();
    }

    /**
     * Fragments call these to advance the flow; each new screen is created with the current static
     * behaviorId.
     */
    @Override
    public void startFrgOTACongrats() {
        replaceFragment(OTACongratsFragment.newInstance(behaviorId), "OTACongratsFragment");
    }

    @Override
    public void startFrgOtaInstall(){
        replaceFragment(OTAV2InstallFragment.Companion.newInstance(behaviorId), OTAV2ProgressFragment.Companion.getTAG());
    }

    @Override
    public void startFrgOtaProgressOfInstall(){
        replaceFragment(OTAV2ProgressFragment.Companion.newInstance(behaviorId), OTAV2ProgressFragment.Companion.getTAG());
    }

    /**
     * Checks write storage and both location permissions; if any one is missing, all four in
     * PERMISSIONS_STORAGE are requested together.
     */
    private void askPermissions(){
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionFine = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCoarse = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        if (permission != PackageManager.PERMISSION_GRANTED || permissionFine != PackageManager.PERMISSION_GRANTED || permissionCoarse != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * The layout must contain R.id.toolbar, or findViewById returns null and the next line throws.
     */
    private void disableActionBar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Checks only the GPS provider, so location from the network provider alone counts as off.
     */
    private boolean isLocationProviderEnabled(){
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * First screen of the flow, shown from onCreate only for TYPE_V2 devices.
     */
    private void showStartScr(){
        replaceFragment(new OTAV2ServerLoadFragment(), OTAV2ServerLoadFragment.Companion.getTAG());
    }
}
