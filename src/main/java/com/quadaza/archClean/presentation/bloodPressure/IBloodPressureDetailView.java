/*
 * View contract for blood pressure details: device prompts, number, date and time pickers, value
 * and note dialogs, a time check, and the day's last measuring time.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

public interface IBloodPressureDetailView {
    void showAddDeviceView();

    void showNumPickerDialog();

    void showDatePickerDialog();

    void showTimePickerDialog();

    void showBloodPressureDialog();

    void showBloodPressureNoteDialog();

    void showCheckTimeDlg(BloodPressureModel bloodPressureModel);

    long getLastMeasuringTimeForDay();

    void showAddDeviceDlg();
}
