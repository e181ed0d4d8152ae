/*
 * Single-callback view contract that BloodPressureHelpPresenter uses to show more information.
 */
package com.quadaza.archClean.presentation.bloodPressure;

public interface IBloodPressureHelpView {
    void showMoreInfo();
}
