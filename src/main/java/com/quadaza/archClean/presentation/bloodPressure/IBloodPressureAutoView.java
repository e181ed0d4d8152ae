/*
 * View contract for automatic blood pressure measuring: button state, measuring and search
 * screens, toasts and dialogs.
 */
package com.quadaza.archClean.presentation.bloodPressure;

public interface IBloodPressureAutoView {
    void setStartButtonEnabled(boolean b);

    void showBloodPressureAutoMeasureFrg();

    void showSearchFrg();

    void showToast(String toastMsg);

    void showSearchBuyDlg();

    void setButtonText(String text);

    void showMessageDlg(int msgId);
}
