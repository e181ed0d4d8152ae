/*
 * Hosts the start flow: on first creation it adds the StartScreen fragment, and on API 23 and up
 * it asks for storage and camera permissions, warning with a long toast if the first result is
 * denied. It also receives activity results for VK sign-in. The VK SDK sees them first and calls
 * vkAuthCallback. On success that callback passes the token to whichever of the registration and
 * login fragments are attached; on failure it re-enables their buttons. Those fragments are found
 * only by the tags "RegistrationFragment" and "LoginFragment", so they are reached only when added
 * under exactly those names.
 */
package com.quadaza.presentationLayer.startScreeens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.startScreeens.login.LoginFragment;
import com.quadaza.presentationLayer.startScreeens.registration.RegistrationFragment;
import com.quadaza.presentationLayer.startScreeens.start_screen.StartScreen;
import com.talsanor.onetracklife.R;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ProfileActivity extends AppCompatActivity {

    public static String KEY = "KEY";

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together when the write permission is missing. Their order matters:
     * onRequestPermissionsResult reads only the first result, which belongs to
     * READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    static
    {
        if ("onetrack".equals("tonometer"))
            PERMISSIONS_STORAGE = new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA
            };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValsaRexLifeUtils.adjustFontScale(this);

        setContentView(R.layout.activity_start_point);

        // After recreation the FragmentManager restores StartScreen by itself, so adding it only
        // when there is no saved state avoids stacking a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            StartScreen fr = new StartScreen();
            fragmentTransaction.add(com.quadaza.rxble.R.id.content, fr, "StartScreen");
            fragmentTransaction.commit();
        }
        // Runtime permission requests exist only from API 23; on older versions permissions are
        // granted at install time.
        if (Build.VERSION.SDK_INT >= 23) verifyStoragePermissions(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VK.onActivityResult gets the first look and calls vkAuthCallback for its own results.
        // Only when it returns false does the result go to super, which passes it on to the
        // fragments.
        if (!VK.onActivityResult(requestCode, resultCode, data, vkAuthCallback)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request is handled. The warning shows when grantResults is empty, which
        // Android delivers when the request is interrupted, or when the first result is denied. In
        // PERMISSIONS_STORAGE order the first result is READ_EXTERNAL_STORAGE, so the write and
        // camera results are not read.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults == null || (grantResults != null && grantResults.length == 0)
                    || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "Без разрешения приложение может работать не корректно", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    public void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permissionS = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only WRITE_EXTERNAL_STORAGE is checked, but when it is missing all three
        // PERMISSIONS_STORAGE entries are requested at once. The answer comes back in
        // onRequestPermissionsResult under REQUEST_EXTERNAL_STORAGE.
        if (permissionS != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * The two lookups are independent, so if both fragments are attached both get the token, and
     * if neither is attached a successful login goes nowhere.
     */
    VKAuthCallback vkAuthCallback = new VKAuthCallback() {
        @Override
        public void onLogin(@NotNull VKAccessToken token) {
            RegistrationFragment f = (RegistrationFragment) getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
            if (f != null) f.loadVkAccountInfoV2(token);

            LoginFragment f1 = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
            if (f1 != null) f1.loadVkAccountInfoV2(token);
        }

        @Override
        public void onLoginFailed(int errorCode) {
            Timber.d("VkAuth Error: ");
            // On failure each attached fragment gets unLockAllButtons, so its buttons can be used
            // again.
            RegistrationFragment f = (RegistrationFragment) getSupportFragmentManager().findFragmentByTag("RegistrationFragment");
            if (f != null) f.unLockAllButtons();
            LoginFragment f1 = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
            if (f1 != null) f1.unLockAllButtons();
        }
    };
}
