/*
 * Abstract base for exercise models, holding the title, description, id, change time, flags and a
 * cardio-or-power type. The id comes through IModel so catalogs can handle exercises by id alone.
 * The natural order compares titles after stripping non-word characters, which puts sorted lists
 * into alphabetical order while ignoring punctuation and spaces. The type can only be set from
 * inside this package, and the shown subclasses set it in their constructors.
 */
package com.quadaza.archClean.presentation.exercises.exercises_models;

import android.support.annotation.NonNull;

import java.io.Serializable;

public abstract class ExerciseModel implements Comparable<ExerciseModel>, Serializable, IModel {

    private String description;
    private long id;
    private long latestChange;
    private String title;
    /**
     * A new exercise starts out active and custom until a setter says otherwise.
     */
    private boolean active = true;
    private boolean customExercise = true;
    private boolean isDuplicationError;
    private ExerciseType type;

    public enum ExerciseType implements Serializable {
        CARDIO, POWER
    }

    @Override
    public int compareTo(@NonNull ExerciseModel e) {
        // A null title on either side throws NullPointerException. Example: "Push-ups" becomes
        // "Pushups" and "Pull ups" becomes "Pullups"; 'l' sorts before 's', so "Pull ups" comes
        // first. The comparison is case-sensitive, so uppercase letters sort before lowercase.
        return this.getFormattedTitle().compareTo(e.getFormattedTitle());
    }

//  ==========Setters && getters ==================
    public String getDescription() {
        return description;
    }

    public ExerciseModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getFormattedTitle() {
        // Without the UNICODE_CHARACTER_CLASS flag, \W matches every character except ASCII
        // letters, digits and underscore. Non-ASCII letters are therefore removed as well, and a
        // title made only of them formats to an empty string.
        return this.title.replaceAll("\\W", "");
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }


    public long getLatestChange() {
        return latestChange;
    }

    public ExerciseModel setLatestChange(long latestChange) {
        this.latestChange = latestChange;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ExerciseModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ExerciseType getType() {
        return type;
    }

    /**
     * Package-private so that only code in this package, such as the subclass constructors, can
     * change the type.
     */
    void setType(ExerciseType type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public ExerciseModel setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isCustomExercise() {
        return customExercise;
    }

    public ExerciseModel setCustomExercise(boolean customExercise) {
        this.customExercise = customExercise;
        return this;
    }

    public boolean isDuplicationError() {
        return isDuplicationError;
    }

    public ExerciseModel setDuplicationError(boolean duplicationError) {
        isDuplicationError = duplicationError;
        return this;
    }
}
