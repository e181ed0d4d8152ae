/*
 * Callbacks a presenter uses to drive the blood pressure screen: the reading list, progress,
 * errors and dialogs, locking the add-measurement button, and putting a restored item back at its
 * list position.
 */
package com.quadaza.archClean.presentation.bloodPressure.main;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

import java.util.List;

public interface IBloodPressureView {

    void displayPressureList(List<BloodPressureModel> data);

    void hideProgress();

    void lockAddNewMeasuringButton();

    void restoreItemToPosition(int position);

    void showInternetConnectionError();

    void showPrivacyPolicyDialog();

    void showProgress();

    void unlockAddNewMeasuringButton();

    long getLastMeasuringTimeForDay();

    void showBloodPressureAutoFrg();

    void showDetailFrg();

    void showDialog(int DlgId);

    void showHelpView();

    void showTryLaterDlg();
}
