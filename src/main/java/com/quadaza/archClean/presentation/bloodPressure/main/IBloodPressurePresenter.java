/*
 * Operations the blood pressure screen calls on its presenter: reading and changing the user
 * agreement, loading one day of readings, opening fragments and dialogs, and undoing a deletion at
 * a list position.
 */
package com.quadaza.archClean.presentation.bloodPressure.main;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.presentationLayer.IAbstractPresenter;

public interface IBloodPressurePresenter extends IAbstractPresenter<IBloodPressureView> {

    void changeUsersAgreementConfirmation(boolean isConfirmed);

    void getUsersAgreementConfirmation();

    void loadData(long ldtDate);

    void showBloodPressureAutoFrg();

    void showDetailFrg();

    void showDialog(int DlgId);

    void showHelpView();

    void undoDeletion(BloodPressureModel bp, int position);

}
