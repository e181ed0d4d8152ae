/*
 * Carries profile edits between the fragment and the data model: every saveChanged call goes into
 * a ProfileEditProfileModel created from the User singleton when the presenter is built, and
 * loadData pushes that model to the attached ProfileEditProfileView. attachView sets the view
 * reference and detachView clears it, so loadData does nothing while no view is attached.
 */
package com.quadaza.presentationLayer.profile;

import com.quadaza.food.models.CountryDataModel;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditProfileModel;

public class ProfileEditProfilePresenter {
    private ProfileEditProfileView profileEditProfileView;
    private ProfileEditProfileModel profileEditProfileModel;

    public ProfileEditProfilePresenter() {
        if (profileEditProfileModel == null) {
            profileEditProfileModel = new ProfileEditProfileModel(User.getInstance());
        }
    }

    /**
     * Only one view is kept; attaching another replaces the previous one.
     */
    public void attachView(ProfileEditProfileView profileEditProfileView) {
        this.profileEditProfileView = profileEditProfileView;
    }

    public void detachView() {
        if (profileEditProfileView != null) {
            profileEditProfileView = null;
        }
    }

    /**
     * Country id of the model's current country; the fragment uses it to limit city searches to
     * that country.
     */
    public int getCountryId() {
        return profileEditProfileModel.getCountryId();
    }

    public ProfileEditProfileModel getDataModel() {
        return profileEditProfileModel;
    }

    public void loadData() {
        if (profileEditProfileView != null)
            profileEditProfileView.showData(profileEditProfileModel);
    }

    /**
     * Wraps the title and id into a new CountryDataModel before storing it.
     */
    public void saveChangedCityInModel(String title, int id) {
        profileEditProfileModel.setCity(new CountryDataModel(title, id));
    }

    /**
     * Stores the model as given, including null, which the fragment passes to clear the city after
     * a country change.
     */
    public void saveChangedCityInModel(CountryDataModel model) {
        profileEditProfileModel.setCity(model);
    }

    public void saveChangedCountryInModel(String countryTitle, int id) {
        profileEditProfileModel.setCountry(new CountryDataModel(countryTitle, id));
    }

    public void saveChangedNameInModel(String name) {
        profileEditProfileModel.setName(name);
    }

    public void saveChangedPatronymicInModel(String patronymic) {
        profileEditProfileModel.setPatronymic(patronymic);
    }

    public void saveChangedPhoneNumberInModel(String phoneNumber) {
        profileEditProfileModel.setPhoneNumber(phoneNumber);
    }

    public void saveChangedSurnameInModel(String surname) {
        profileEditProfileModel.setSurname(surname);
    }

    public void saveChangedNickNameInModel(String result) {
        profileEditProfileModel.setNickName(result);
    }
}
