/*
 * Mutable holder for one pager page: an int image ID and the two strings that SectionsPagerAdapter
 * passes to SwipingOtaFrg.newInstance in that order.
 */
package com.quadaza.presentationLayer.ota.models;

public class FragmentsViewPagerModel {

    /**
     * Package-private, so same-package code can read these without the getters.
     */
    int imageID;
    String firtTextViewText;
    String secondTextViewText;

    public FragmentsViewPagerModel(int imageID, String firtTextViewText, String secondTextViewText) {
        this.imageID = imageID;
        this.firtTextViewText = firtTextViewText;
        this.secondTextViewText = secondTextViewText;
    }

    public String getFirtTextViewText() {
        return firtTextViewText;
    }

    public void setFirtTextViewText(String firtTextViewText) {
        this.firtTextViewText = firtTextViewText;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public String getSecondTextViewText() {
        return secondTextViewText;
    }

    public void setSecondTextViewText(String secondTextViewText) {
        this.secondTextViewText = secondTextViewText;
    }
}
