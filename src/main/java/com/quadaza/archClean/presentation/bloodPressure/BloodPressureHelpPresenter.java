/*
 * Forwards getMoreInfo to the attached IBloodPressureHelpView as showMoreInfo, and does nothing
 * when no view is attached or getView returns null.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.presentationLayer.AbstractPresenter;

public class BloodPressureHelpPresenter extends AbstractPresenter<IBloodPressureHelpView> {

    public BloodPressureHelpPresenter(){
        super();
    }

    public void getMoreInfo(){
        if(isViewAttached()){
            IBloodPressureHelpView view = getView();
            if(view != null){
                view.showMoreInfo();
            }
        }
    }
}
