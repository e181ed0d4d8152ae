/*
 * A mutable pair of strings, set together in the constructor and changeable one at a time. Nothing
 * checks for null, so either line may be null.
 */
package com.quadaza.food.models;

/**
 * Two text lines shown in the middle of a food circle diagram, e.g. "1200" over "ккал".
 */
public class FoodCircleDiagramDataModel {
    private String firstLine;
    private String secondLine;

    public FoodCircleDiagramDataModel(String firstLine, String secondLine) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }
}
