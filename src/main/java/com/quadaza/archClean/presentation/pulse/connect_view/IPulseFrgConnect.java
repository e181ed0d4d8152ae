/*
 * View callback the presenter uses to show the confirm dialog.
 */
package com.quadaza.archClean.presentation.pulse.connect_view;

public interface IPulseFrgConnect {
    void showDialogApply();
}
