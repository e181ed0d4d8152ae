/*
 * Callback for a dialog item's delete or edit action, identified by its list position.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

public interface OnClickDialogItemListener {
    void pressDel(int position);
    void pressEdit(int position);
}
