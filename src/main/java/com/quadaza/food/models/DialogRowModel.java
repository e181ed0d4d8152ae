/*
 * Holds one row of a dialog: a main text, an optional hint and second line, a checkbox state, an
 * error flag and a position. It is Serializable because the dialog model sends its whole row list
 * as one serialized object, so every field here goes along with it.
 */
package com.quadaza.food.models;

import java.io.Serializable;

public class DialogRowModel implements Serializable {
    /**
     * Package-private and set only by the four-argument constructor or setPosition; otherwise it
     * stays 0.
     */
    int position;
    private String firstName = null;
    private String firstNameHint = null;
    private String secondName = null;
    private boolean checkBoxChecked = false;
    /**
     * Starts false for every constructor and changes only through setErrorIsVisible.
     */
    private boolean errorIsVisible = false;

    /**
     * The hint, second text and flags keep their defaults of null and false.
     */
    public DialogRowModel(String firstName) {
        this.firstName = firstName;
    }

    public DialogRowModel(String firstName, boolean checkBoxChecked) {
        this.firstName = firstName;
        this.checkBoxChecked = checkBoxChecked;
    }

    public DialogRowModel(String firstName, String secondName, boolean checkBoxChecked) {
        this.firstName = firstName;
        this.secondName = secondName;
        this.checkBoxChecked = checkBoxChecked;
    }

    public DialogRowModel(String firstName, String secondName, boolean checkBoxChecked, int position) {
        this.firstName = firstName;
        this.secondName = secondName;
        this.checkBoxChecked = checkBoxChecked;
        this.position = position;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstNameHint() {
        return firstNameHint;
    }

    public void setFirstNameHint(String firstNameHint) {
        this.firstNameHint = firstNameHint;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    /**
     * Flips the stored state, so two calls in a row leave it as it was.
     */
    public void invertCheckBox() {
        checkBoxChecked = !checkBoxChecked;
    }

    public boolean isCheckBoxChecked() {
        return checkBoxChecked;
    }

    public void setCheckBoxChecked(boolean checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }

    public boolean isErrorIsVisible() {
        return errorIsVisible;
    }

    public void setErrorIsVisible(boolean errorIsVisible) {
        this.errorIsVisible = errorIsVisible;
    }
}
