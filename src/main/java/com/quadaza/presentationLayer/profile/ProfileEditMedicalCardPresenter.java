/*
 * Holds a medical-card model built around the User singleton and connects it to one attached view.
 * Each load method reads one field and passes it to a view show...Dialog method. Save methods
 * write one field and, for every value except gender and diabetes, pass it back to the view so its
 * text updates.
 */
package com.quadaza.presentationLayer.profile;

import com.quadaza.models.User;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditMedicalCardModel;

import java.util.Date;

public class ProfileEditMedicalCardPresenter {
    private ProfileEditMedicalCardModel profileEditMedicalCardModel;
    private ProfileEditMedicalCardView profileEditMedicalCardView;

    /**
     * The model is created once per presenter, so edits survive the view's attach and detach
     * cycles.
     */
    public ProfileEditMedicalCardPresenter() {
        if (profileEditMedicalCardModel == null) {
            profileEditMedicalCardModel = new ProfileEditMedicalCardModel(
                    User.getInstance());
        }
    }

    public void attachView(ProfileEditMedicalCardView profileEditMedicalCardView) {
        this.profileEditMedicalCardView = profileEditMedicalCardView;
    }

    public void detachView() {
        if (profileEditMedicalCardView != null)
            this.profileEditMedicalCardView = null;
    }

    public ProfileEditMedicalCardModel getDataModel() {
        return profileEditMedicalCardModel;
    }

    public void loadData() {
        // Only loadData checks for an attached view. The other load methods and the save methods
        // call the view directly, so they must run between attachView and detachView.
        if (profileEditMedicalCardView != null)
            profileEditMedicalCardView.showData(profileEditMedicalCardModel);
    }

    public void loadDataForBedTimeDialog() {
        profileEditMedicalCardView.showBedTimeDialog(profileEditMedicalCardModel.getBedTime());
    }

    public void loadDataForDateOfBirthdayDialog() {
        profileEditMedicalCardView.showDateOfBirthdayDialog(profileEditMedicalCardModel.getDateOfBirthday());
    }

    public void loadDataForHeightDialog() {
        profileEditMedicalCardView.showHeightDialog(profileEditMedicalCardModel.getHeight());
    }

    public void loadDataForWakeUpTimeDialog() {
        profileEditMedicalCardView.showWakeupTimeDialog(profileEditMedicalCardModel.getWakeUpTime());
    }

    public void loadDataForWeightDialog() {
        profileEditMedicalCardView.showWeightDialog(profileEditMedicalCardModel.getWeight());
    }

    public void saveBedTime(int totalMinutesInInt) {
        profileEditMedicalCardModel.setBedTime(totalMinutesInInt);
        profileEditMedicalCardView.showBedTime(totalMinutesInInt);
    }

    public void saveChangedDateOfBirthdayInModel(Date changedDateOfBirthInUnixTime) {
        profileEditMedicalCardModel.setDateOfBirthday(changedDateOfBirthInUnixTime);
        profileEditMedicalCardView.showChangedDateOfBirthday(changedDateOfBirthInUnixTime);
    }

    public void saveChangedHeightInModel(float changedHeight) {
        profileEditMedicalCardModel.setHeight(changedHeight);
        // The float is widened to double for the view; for example, 72.3f still displays as 72.3
        // after formatting.
        profileEditMedicalCardView.showChangedHeight(changedHeight);
    }

    public void saveChangedWeight(float changedWeight) {
        profileEditMedicalCardModel.setWeight(changedWeight);
        profileEditMedicalCardView.showChangedWeight(changedWeight);
    }

    public void saveGender(boolean isMan) {
        // Gender and the diabetes flag are stored with no view callback, because the control that
        // fired already shows the new value.
        profileEditMedicalCardModel.setGender(isMan);
    }

    public void saveHaveDiabets(boolean isHaveDiabets) {
        profileEditMedicalCardModel.setHaveDiabets(isHaveDiabets);
    }

    public void saveWakeUpTime(int totalMinutesInInt) {
        profileEditMedicalCardModel.setWakeUpTime(totalMinutesInInt);
        profileEditMedicalCardView.showWakeUpTime(totalMinutesInInt);
    }
}
