/*
 * Defines the callbacks the presenter uses to render data: show methods set one field's text, and
 * show...Dialog methods open a picker seeded with the current value.
 */
package com.quadaza.presentationLayer.profile;

import com.quadaza.presentationLayer.profile.viewModels.ProfileEditMedicalCardModel;

import java.util.Date;

public interface ProfileEditMedicalCardView {
    /**
     * Times are given in minutes since midnight; for example, 420 means 7:00.
     */
    void showBedTime(int totalMinutesInInt);

    void showBedTimeDialog(int totalMinutesInInt);

    void showChangedDateOfBirthday(Date changedDateOfBirthInUnixTime);

    void showChangedHeight(double changedHeight);

    void showChangedWeight(double changedWeight);

    void showData(ProfileEditMedicalCardModel profileEditMedicalCardModel);

    void showDateOfBirthdayDialog(Date dateOfBirth);

    void showHeightDialog(double growth);

    void showWakeUpTime(int totalMinutesInInt);

    void showWakeupTimeDialog(int totalMinutesInInt);

    void showWeightDialog(double weight);
}
