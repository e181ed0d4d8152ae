/*
 * Shows a device dialog as soon as the activity is created. When the dialog's first button is
 * pressed, it opens the Main activity and closes this one. Dismissing the dialog or pressing its
 * second button does nothing, so the dialog's first button is the only way forward. The font scale
 * is adjusted before the dialog is built.
 */
package com.quadaza.presentationLayer.you_have_device;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.dialog.DialogDevice;
import com.obletix.dialog.IDialogFragment;

import timber.log.Timber;

public class YouHaveDeviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ValsaRexLifeUtils.adjustFontScale(this);
        showHaveDialogDevice();
    }

    public void openMainPageController() {
        Timber.tag("YouHaveDeviceActivity ").i("openMainPageController: ");
        Intent intent = new Intent(this, Main.class);
        startActivity(intent);
        // finish() removes this activity from the back stack, so pressing Back in Main does not
        // return to the dialog screen.
        finish();
    }

    private void showHaveDialogDevice() {
        DialogDevice dialogDevice = new DialogDevice();
        dialogDevice.setCallback(new IDialogFragment() {
            @Override
            public void doByDismissed() {

            }

            @Override
            public void doButtonClick1(Object obj) {
                openMainPageController();
            }

            @Override
            public void doButtonClick2() {

            }
        });
        dialogDevice.show(getSupportFragmentManager(), "dialog");
    }

}
