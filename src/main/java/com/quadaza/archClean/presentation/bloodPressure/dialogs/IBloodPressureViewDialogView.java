/*
 * Callbacks the presenter uses to close the dialog and open editing.
 */
package com.quadaza.archClean.presentation.bloodPressure.dialogs;

public interface IBloodPressureViewDialogView {
    void notifyAdapterAndDismiss();
    void showEditFragment();
}
