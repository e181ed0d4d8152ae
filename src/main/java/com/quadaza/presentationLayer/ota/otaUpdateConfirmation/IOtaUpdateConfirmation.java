/*
 * Declares the screen actions that OTA confirmation logic can call: a selection dialog, toasts,
 * starting and stopping progress, and fragment changes.
 */
package com.quadaza.presentationLayer.ota.otaUpdateConfirmation;

public interface IOtaUpdateConfirmation {
    void showSelectDialog(int titleRes);

    void changeFrgOnError();

    void changeFragmentToInstallUpdate();

    void changeFragmentToNext();

    void showToast(int toastText);

    void startProgress();

    void stopProgress();
}
