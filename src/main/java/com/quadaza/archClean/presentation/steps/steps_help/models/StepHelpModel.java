/*
 * Plain value holder for one help page: the constructor sets all three fields and the class offers
 * only getters, so a page keeps the title, description and image id it was built with.
 */
package com.quadaza.archClean.presentation.steps.steps_help.models;

/**
 * One page of the steps help: a title, its description and the drawable shown above them.
 */
public class StepHelpModel {
    private String title;
    private String description;
    private int imageID;

    public StepHelpModel(String title, String description, int imageID) {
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
