/*
 * Carries either a bracelet type or a dialog flag. Each constructor sets only one, leaving the
 * other at null or false, and the setters can fill the rest.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;

public class CheckBraceletModel {

    private BraceletType typeBraclet;
    private boolean isDialogShow;

    public CheckBraceletModel(BraceletType typeBraclet) {
        this.typeBraclet = typeBraclet;
    }

    public CheckBraceletModel(boolean isDialogShow) {
        this.isDialogShow = isDialogShow;
    }

    public BraceletType getTypeBraclet() {
        return typeBraclet;
    }

    public void setTypeBraclet(BraceletType typeBraclet) {
        this.typeBraclet = typeBraclet;
    }

    public boolean isDialogShow() {
        return isDialogShow;
    }

    public void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }
}
