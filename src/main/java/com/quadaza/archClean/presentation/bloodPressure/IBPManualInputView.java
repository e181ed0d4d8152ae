/*
 * Callback contract through which a presenter pushes the entry being edited, or an error message,
 * onto the screen.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;

/**
 * Manual blood pressure entry screen: shows the data to edit (null for a new entry) or an error
 * text.
 */
public interface IBPManualInputView {
    void showData(BloodPressureModel temporaryModel);

    void showError(String text);
}
