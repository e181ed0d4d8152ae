/*
 * Finishes at once, first starting the app's launch activity only when this activity is alone in
 * its task.
 */
package com.example.bletest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the DFU progress notification. A running app is simply brought back to the front;
 * otherwise the app is started anew.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTaskRoot is true when no activity of this task lies beneath, so finishing alone would
        // leave nothing on screen; otherwise finish uncovers the activity below.
        if (isTaskRoot()) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Null when the package has no launch activity; the activity then just finishes.
            if (intent != null) {
                startActivity(intent);
            }
        }
        finish();
    }
}
