/*
 * Callbacks the upgrade presenter uses to drive its screen: list contents, upgrade confirmation,
 * the progress dialog, and error and completion feedback.
 */
package com.quadaza.presentationLayer.upgrade;

import java.util.List;

public interface UpgradeListView {
    void setDataList(List<UpgradeDeviceModel> deviceList);

    void showCompleteUpgradeDld(UpgradeDeviceModel device);

    void showProgressDlg();

    void showUpgradeBleErrorDlg();

    void stopProgressDlg();

    void showUpgradeErrorDlg();

    void showUpgradeIsCompletedDlg();
}
