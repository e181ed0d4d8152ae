/*
 * Presenter for the manual blood-pressure input view. loadData asks an attached view to show null
 * data, and save runs SetBloodPressureUC with the given model and a null second argument.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.domainLayer.bloodPressure.SetBloodPressureUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.presentationLayer.AbstractPresenter;

public class BloodPressureDetailPresenter extends AbstractPresenter<IBPManualInputView> {

    private static final String TAG = "BPDetailPresenter";

    public void loadData() {
        if (getView() != null) {
            getView().showData( null );
        }
    }
     public void save( final BloodPressureModel model){

        new SetBloodPressureUC( model, null ).run();
    }
}
