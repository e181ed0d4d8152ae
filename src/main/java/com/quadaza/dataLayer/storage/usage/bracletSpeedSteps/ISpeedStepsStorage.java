/*
 * Storage contract for reading and saving the bracelet step-speed model.
 */
package com.quadaza.dataLayer.storage.usage.bracletSpeedSteps;

import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;

public interface ISpeedStepsStorage {
    SpeedStepsModel getStepsSpeed();
    boolean saveSpeedSteps(SpeedStepsModel speedStepsModel);
}
