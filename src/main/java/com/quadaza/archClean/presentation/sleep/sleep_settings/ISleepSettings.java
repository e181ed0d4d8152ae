/*
 * Progress and warning display hooks the sleep settings presenter calls on its view.
 */
package com.quadaza.archClean.presentation.sleep.sleep_settings;

public interface ISleepSettings {

    void hideProgressBar();

    void hideWarning();

    void showProgressBar();

    void showWarning();
}
