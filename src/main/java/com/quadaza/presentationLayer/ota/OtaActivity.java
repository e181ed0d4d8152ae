/*
 * Hosts the firmware update screens for the device whose MAC SendToBraclet reports at start-up,
 * and keeps that MAC in the static workMac for the fragments to read. onCreate shows
 * OtaInformationFrg in the container and closes the screen when the phone battery is under 30
 * percent. On Android 6.0 and later it also asks for storage permission and closes again if that
 * is refused. Later screens are swapped in through replaceFragment, which builds them with
 * SimpleOtaFragmentsFactory from a string tag.
 */
package com.quadaza.presentationLayer.ota;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class OtaActivity extends AppCompatActivity {

    private static final String TAG = "OtaProfileEditActivity";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the storage
     * request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static String version = "";
    /**
     * Static so fragments can read it without a reference to the activity; it is overwritten on
     * every onCreate.
     */
    public static String workMac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ValsaRexLifeUtils.adjustFontScale(this);
        SendToBraclet.setCacheCleanService(true);
        Timber.tag(TAG).d(">>> OtaActivity onCreate: Bralete VETSIA 1");
        // OtaCongratulationFrg reads this copy when it clears the stored firmware version, instead
        // of asking SendToBraclet again.
        workMac = SendToBraclet.getMac();
        super.onCreate(savedInstanceState);
        // Must run before disableActionBar and startInformationFragment, which look up the toolbar
        // and fragment_container in this layout.
        setContentView(R.layout.activity_toolbar_pattern_v2);

        //скрываем toolbar разметки
        disableActionBar();

        startInformationFragment();

        // ЕСЛИ зарядка смартфона меньше 30 %, то закрываем активити
        if (getBatteryLevel() < 30) {
            // getBatteryLevel returns 50 when the level cannot be read, so an unknown battery
            // state passes this check. For example, level 25 of scale 100 gives 25.0 and closes
            // the screen.
            Toast.makeText(this, "Для перепрошивки зарядка смартфона должна быть больше 30%", Toast.LENGTH_LONG).show();
            finish();
            Timber.tag(TAG).d(">>> OtaActivity onCreate: >>> Для перепрошивки зарядка смартфона должна быть больше 30%");
        }
        //ЕСЛИ версия устройства Андроид 6.0 и выше
        if (Build.VERSION.SDK_INT >= 23) {
            // надо попросить разрешение чтобы писать в память
            verifyStoragePermissions(this);
        }
        Timber.tag(TAG).d(">>> OtaActivity onCreate: УРОВЕНЬ БАТАРЕИ()=" + getBatteryLevel() + " идем дальше");
    }

    //обработка результата запроса разрешений: без разрешения на запись закрываем активити
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // код запроса разрешения на запись в память
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Android delivers an empty result array when the permission dialog is interrupted;
            // the check below treats that the same as a refusal.
            if (grantResults != null && grantResults.length > 0) {
                Timber.tag(TAG).d("onRequestPermissionsResult: " + grantResults[0]);
            }
            // Only the first result is checked. Grant results follow the order of the requested
            // permissions, so this entry belongs to PERMISSIONS_STORAGE[0], which is
            // READ_EXTERNAL_STORAGE.
            if (grantResults == null || grantResults.length == 0
                    || grantResults[0] == PackageManager.PERMISSION_DENIED) {

                Toast.makeText(this, "Без разрешения на запись файлов мы не сможем скачать прошивку", Toast.LENGTH_LONG).show();
                Timber.tag(TAG).d(">>> OtaActivity  onRequestPermissionsResult: Без разрешения на запись файлов мы не сможем скачать прошивку");
                finish();
            }
        }
    }

    //получить текущий уровень батареи в процентах
    public float getBatteryLevel() {
        // Passing a null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent. This reads the current battery state without keeping a
        // listener.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // -1 is the default used when an extra is absent. The 50 fallback is above the 30 percent
        // limit in onCreate, so it never closes the screen.
        if (level == -1 || scale == -1) {
            return 50.0f;
        }

        // Scales level to a percentage; for example, level 150 with scale 200 gives 75.0.
        return ((float) level / (float) scale) * 100.0f;
    }

    //меняет фрагмент
    public void replaceFragment(String fragmentTag) {

        //фрагментменеджер для активити
        FragmentManager fragmentManager = getSupportFragmentManager();

        //если в контейнере уже есть фрагмент
        if (fragmentManager.findFragmentById(R.id.fragment_container) != null) {
            // Does nothing when the container is empty, so a fragment must already be there;
            // startInformationFragment ensures this in onCreate. The same string becomes the
            // fragment's tag, which lets OtaInformationFrg find the confirmation screen with
            // findFragmentByTag. No back stack entry is added.
            Fragment fragment = SimpleOtaFragmentsFactory.createFragment(fragmentTag);
            //начало транзакции, id контейнера, фрагмент, тэг который мы даем фрагменту
            fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, fragmentTag).commit();
        }
    }

    //проверяет разрешение на запись и при его отсутствии запрашивает разрешения
    public void verifyStoragePermissions(Activity context) {
        // Only WRITE_EXTERNAL_STORAGE is checked, but when it is missing, read and write are
        // requested together. The answer arrives in onRequestPermissionsResult under
        // REQUEST_EXTERNAL_STORAGE.
        Timber.tag(TAG).d(">>> OtaActivity verifyStoragePermissions: Проврка разрешений ");

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // ЕСЛИ РАЗРЕШЕНИЯ НЕТ
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // запрашиваем разрешения на чтение и запись
            ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    //скрываем тулбар
    private void disableActionBar() {
        // The toolbar id comes from the com.example.onboarding R class, and findViewById finds it
        // only after setContentView has inflated the layout.
        Toolbar myToolbar = (Toolbar) this.findViewById(com.example.onboarding.R.id.toolbar);

        myToolbar.setVisibility(View.GONE);
    }

    private void startInformationFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The null check keeps a fragment restored after recreation, instead of stacking a second
        // information screen on top of it.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            OtaInformationFrg otaInformationFrg = OtaInformationFrg.newInstance();
            // Registered under OtaInformationFrg.FRAGMENT_TAG so it can be found by tag later.
            fragmentManager.beginTransaction().add(R.id.fragment_container, otaInformationFrg, OtaInformationFrg.FRAGMENT_TAG).commit();
        }
    }
}
