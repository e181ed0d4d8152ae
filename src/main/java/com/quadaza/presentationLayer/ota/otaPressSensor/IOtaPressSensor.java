/*
 * Screen callbacks through which the presenter drives the OTA sensor-confirmation step.
 */
package com.quadaza.presentationLayer.ota.otaPressSensor;

public interface IOtaPressSensor {
    void changeFragmentToNext();

    void showSelectDialog();

    void showToast(OtaPressSensorPresenter.TypeResponse typeResponse);
}
