/*
 * Declares the user-profile storage calls: reads for sleep settings, latest body measurements, age
 * and agreement state, plus writes that report success as a boolean.
 */
package com.quadaza.domainLayer.user;

import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;

import java.util.List;

public interface IUserData {
    boolean updateTimeChanged();
    SleepAutoSettingsModel getAutomaticSleepMode();
    WeightHeightHistory getLastWeightAndHeight();
    float getUserAge();
    boolean setTotalDayActivity(List<byte[]> valuesList, int aerobicSteps);

    boolean changeUsersAgreementConfirmation(boolean hasUserAgreed);

    boolean getUsersAgreementConfirmation();
}
