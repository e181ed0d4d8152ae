/*
 * Base settings item with a title, a subtitle and an integer tag; subclasses such as DeviceModel
 * use the empty constructor and fill these through the setters.
 */
package com.quadaza.presentationLayer.newpreferences.models;

import java.io.Serializable;

public class PrefSubModel implements Serializable {

    /**
     * Starts at 0; only setTAG assigns it here.
     */
    protected int TAG;

    protected String title;
    protected String subTitle;

    public PrefSubModel(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    /**
     * Leaves the title and subtitle null until they are set.
     */
    public PrefSubModel() {
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTAG() {
        return TAG;
    }

    public void setTAG(int TAG) {
        this.TAG = TAG;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
