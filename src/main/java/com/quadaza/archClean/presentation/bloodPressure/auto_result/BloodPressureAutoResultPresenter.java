/*
 * Sits between the result dialog and the domain layer. Calls aimed at the view are forwarded only
 * while a view is attached and non-null, so they are dropped after detachView, and save passes the
 * model to SetBloodPressureUC.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_result;

import com.quadaza.domainLayer.bloodPressure.SetBloodPressureUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.presentationLayer.AbstractPresenter;

public class BloodPressureAutoResultPresenter extends AbstractPresenter<IBloodPressureAutoResultView> {
    private static final String TAG = "BloodPressureAutoResultPresenter";

    public void backToMainFrg() {
        if (isViewAttached()) {
            IBloodPressureAutoResultView view = getView();
            if (view != null) {
                view.backToMainFrg();
            }
        }
    }

    /**
     * Unlike the other methods, save does not check for an attached view, so it runs even while
     * detached.
     */
    public void save(BloodPressureModel model) {
        new SetBloodPressureUC(model, null).run();
    }

    public void showBloodPressureNoteDialog() {
        if (isViewAttached()) {
            IBloodPressureAutoResultView view = getView();
            if (view != null) {
                view.showBloodPressureNoteDialog();
            }
        }
    }
}
