/*
 * Contract for user-related storage: automatic sleep settings, the latest weight and height and
 * their history over a time span or a number of recent days, writing raw day-activity byte records
 * with a count, the agreement confirmation flag, updateTimeChanged and the user's age.
 */
package com.quadaza.dataLayer.storage.usage.user;

import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.domainLayer.user.models.WeightHeightHistory;

import java.util.List;

public interface IUserStorage {

    SleepAutoSettingsModel getAutomaticSleepMode();

    WeightHeightHistory getLastWeightAndHeight();

    List<WeightHeightHistory> getWeightAndHeightForPeriod(long startTimeMillis, long endTimeMillis);

    List<WeightHeightHistory> getWeightAndHeightForLastDays(int numDays);

    boolean setTotalDayActivity(List<byte[]> bites, int qty);

    boolean changeUsersAgreementConfirmation(boolean value);

    boolean getUsersAgreementConfirmation();

    boolean updateTimeChanged();

    float getUserAge();

}
