/*
 * Contract for the registration profile screen. The code that drives the screen reads the name
 * fields and gender through it, sends it formatted values for weight, height, date, wake-up and
 * sleep times, country, city and lifestyle, and asks it to show progress, toasts and errors, save,
 * or move to the next step.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.view;

import android.app.Activity;

public interface IView {

    boolean isMale();
    void saveProfileToDB();



    String getName();

    String getSecondName();

    String getFatherName();

    void showCountryCityDlg();

    void startProgress();

    void stopProgress();

    void goNext();


    void showToast(String message);

    void showErrorDialog(String message);

    Activity getActivity();

    void changeCheckImg(boolean allRequiredFieldsSet);

    void showWeightResult(String viewText);

    void showHeightResult(String viewText);

    void showDateResult(String viewText);

    void showTimeGetUp(String viewText);

    void showTimeSleep(String timeFormatHoursMinutes);

    void showCountryResult(String stringExtra);

    void showCityResult(String stringExtra);

    void showLifeStyle(String viewText);
}
