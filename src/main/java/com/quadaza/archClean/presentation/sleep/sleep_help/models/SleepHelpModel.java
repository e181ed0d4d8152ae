/*
 * A plain holder for one sleep help page: a title, a description and an image resource id.
 */
package com.quadaza.archClean.presentation.sleep.sleep_help.models;

/**
 * One page of the sleep help: a title, its description and the drawable shown above them.
 */
public class SleepHelpModel {
    private String title;
    private String description;
    /**
     * A drawable resource id, so it is only valid for the app's own resources.
     */
    private int imageID;

    public SleepHelpModel(String title, String description, int imageID) {
        this.title = title;
        this.description = description;
        this.imageID = imageID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getImageID() {
        return imageID;
    }
}
