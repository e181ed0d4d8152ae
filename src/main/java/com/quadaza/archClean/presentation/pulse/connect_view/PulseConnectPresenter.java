/*
 * Forwards the request to show the confirm dialog only while a view is attached.
 */
package com.quadaza.archClean.presentation.pulse.connect_view;

import com.quadaza.presentationLayer.AbstractPresenter;

public class PulseConnectPresenter extends AbstractPresenter<IPulseFrgConnect> {
    public void createDialogApply(){
        if ((getView() != null) && (isViewAttached()))
            getView().showDialogApply();
    }
}
