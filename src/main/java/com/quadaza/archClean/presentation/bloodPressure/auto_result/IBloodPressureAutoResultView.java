/*
 * Callbacks the auto-result presenter invokes on its attached dialog.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_result;

public interface IBloodPressureAutoResultView {

    void backToMainFrg();

    void showBloodPressureNoteDialog();
}
