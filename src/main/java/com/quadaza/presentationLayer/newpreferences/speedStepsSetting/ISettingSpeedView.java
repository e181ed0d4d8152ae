/*
 * Screen callback through which the presenter delivers a loaded SpeedStepsModel.
 */
package com.quadaza.presentationLayer.newpreferences.speedStepsSetting;

import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;

public interface ISettingSpeedView {
    public  void showData(SpeedStepsModel model);
}
