/*
 * Screen operations the alarm presenter calls: show alarms and the notification summary, and
 * toggle the progress bar and warning.
 */
package com.quadaza.presentationLayer.newAlarm.alarmMain;

import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

public interface IAlarmMainView {
    void showData(AlarmsModelV2 data);
    void showProgressBar();
    void showWarning();
    void hideProgressBar();
    void hideWarning();

    void showDataNotification(String s);
}
