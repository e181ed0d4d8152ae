/*
 * Enum of UI states; each constant carries settable title and content-text resource ids.
 */
package com.quadaza.archClean.presentation.ota.newOtat.views;

public enum  ActivityStates {
    SHOW_DIALOG_WITH_OK,
    STOP_PROGRESS_OF_SEARCH,
    SHOW_DIALOG_WITH_RETRY,
    SHOW_NEXT_FRG,
    NO_CONNECTION_DIALOG,
    TRY_TO_FIND_DEVICE_IN_FIRMWARE_UPDAT_EMODE

    ;
    /**
     * Enum constants are single shared instances, so ids set here are seen by every user of that
     * constant.
     */
    private int  idContentText;
    private int  idTitle;

    public int getIdContentText() {return idContentText;}
    public void setIdContentText(int message) {this.idContentText = message;}
    public int getIdTitle() {return idTitle;}
    public void setIdTitle(int message) {this.idTitle = message;}
}
