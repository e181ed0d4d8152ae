/*
 * Forwards user profile and settings calls to IUserStorage with no logic of its own and returns
 * storage's results unchanged.
 */
package com.quadaza.dataLayer;

import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.dataLayer.storage.usage.user.IUserStorage;
import com.quadaza.domainLayer.user.IUserData;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;

import java.util.List;

public class UserDataImpl implements IUserData{

    private IUserStorage userStorage;

    public UserDataImpl(IUserStorage userStorage) {
        this.userStorage = userStorage;
    }

    @Override
    public float getUserAge() {
        // Age comes back as the float storage gives, with no rounding here.
        return userStorage.getUserAge();
    }

    @Override
    public WeightHeightHistory getLastWeightAndHeight() {
        return userStorage.getLastWeightAndHeight();
    }

    @Override
    public boolean updateTimeChanged() {
        return userStorage.updateTimeChanged();
    }

    @Override
    public boolean getUsersAgreementConfirmation() {
        return userStorage.getUsersAgreementConfirmation();
    }

    @Override
    public boolean changeUsersAgreementConfirmation(boolean newAgreement) {
        // Nothing is cached in this class, so a later getUsersAgreementConfirmation reads storage
        // again.
        return userStorage.changeUsersAgreementConfirmation(newAgreement);
    }

    @Override
    public SleepAutoSettingsModel getAutomaticSleepMode() {
        return userStorage.getAutomaticSleepMode();
    }

    @Override
    public boolean setTotalDayActivity(List<byte[]> dayData, int dayCount) {
        // The raw per-day byte arrays go to storage unparsed, together with the count.
        return userStorage.setTotalDayActivity(dayData, dayCount);
    }
}
