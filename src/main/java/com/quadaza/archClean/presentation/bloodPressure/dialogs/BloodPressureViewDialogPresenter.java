/*
 * Carries out the view dialog's actions. deleteItem marks the reading inactive and saves it
 * through SetBloodPressureUC, and only a successful save tells the view to notify and close.
 * showEditFragment forwards straight to the view. Both callbacks are skipped once the view is
 * detached.
 */
package com.quadaza.archClean.presentation.bloodPressure.dialogs;

import com.quadaza.domainLayer.bloodPressure.SetBloodPressureUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.presentationLayer.AbstractPresenter;

import timber.log.Timber;

public class BloodPressureViewDialogPresenter extends AbstractPresenter<IBloodPressureViewDialogView> {

    private static final String TAG = "BPViewDialogPresenter";

    public BloodPressureViewDialogPresenter() {
    }

    /**
     * This is a soft delete: the model is marked inactive and its change time is set to now before
     * it is saved. If the save fails, the failure is only logged and the dialog stays open.
     */
    public void deleteItem(BloodPressureModel model) {
        model.setIsActive(false);
        model.setChanged(System.currentTimeMillis());
        SetBloodPressureUC setBloodPressureUC = new SetBloodPressureUC(model, new SetBloodPressureUC.Callback() {
            @Override
            public void onSuccess(Void aVoid) {
                notifyAdapterAndDismissDialog();
            }

            @Override
            public void onFailure() {
                Timber.tag(TAG).d("onFailure: ");
            }
        });

        setBloodPressureUC.runAndReturnOnUi();
    }

    public void showEditFragment() {
        // Both the attach check and the null check have to pass, so calls made after detachView
        // are dropped.
        if (isViewAttached()) {
            IBloodPressureViewDialogView view = getView();
            if (view != null)
                view.showEditFragment();
        }
    }

    private void notifyAdapterAndDismissDialog() {
        if (isViewAttached()) {
            IBloodPressureViewDialogView view = getView();
            if (view != null)
                view.notifyAdapterAndDismiss();
        }
    }
}
