/*
 * The presenter's lifecycle runs from onCreate, which takes the view, to onDestroy. The form
 * builds the user model through one setter per field and two ways to set the city (a name and id,
 * or a CountryDataModel). It also attaches TextWatcher instances from telephoneWatcher and
 * watchText to its fields. isAllRequiredFieldsSet, verifyRegistration and isProgressOpen cover the
 * check-and-send step, and getUsersModel returns the User being built.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.presenterPack;

import android.text.TextWatcher;

import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.food.models.CountryDataModel;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.usersRegistrationProfile.view.IView;

/**
 * Presenter side of the registration profile form: the view hands every field change to it and
 * asks it to check and send the profile.
 */
public interface IPresenter {

    void onCreate(IView view);

    void onDestroy();

    int getCountryId();

    User getUsersModel();

    boolean isAllRequiredFieldsSet();

    void setDiabetic(boolean state);

    boolean isProgressOpen();

    void setCity(String name, int id);

    void setCity(CountryDataModel cd);

    void setCountry(String name, int id);

    void setEmail(String email);

    void setLifeStyle(UserContract.ActivityType activityType);

    void setTelephone(String telephone);

    void setUsersBirthDate(long birthDate);

    void setUsersFatherName(String fatherName);

    void setUsersGender(boolean isMale);

    void setUsersHeight(float value);

    void setUsersName(String name);

    void setUsersSecondName(String secondName);

    void setUsersTimeDown(int time);

    void setUsersTimeUp(int time);

    void setUsersWeight(float value);

    TextWatcher telephoneWatcher();

    void verifyRegistration(String startDay, String endDay);

    TextWatcher watchText(int id);
}
