/*
 * A DFU service whose getNotificationTarget gives NotificationActivity as the activity its
 * progress notification opens.
 */
package com.example.bletest;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DddService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
