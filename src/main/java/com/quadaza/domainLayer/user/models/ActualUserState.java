/*
 * Mutable holder for a user's current profile values; all fields start at Java defaults (0, null,
 * false) until set, so callers must check weightHeightHistory for null.
 */
package com.quadaza.domainLayer.user.models;

public class ActualUserState {
    private int age;
    private int strideLengths;
    /**
     * Holds both height and weight entries, each with its own start and change times.
     */
    private WeightHeightHistory weightHeightHistory;
    private boolean isMain;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStrideLengths() {
        return strideLengths;
    }

    public void setStrideLengths(int strideLengths) {
        this.strideLengths = strideLengths;
    }

    public WeightHeightHistory getWeightHeightHistory() {
        return weightHeightHistory;
    }

    public void setWeightHeightHistory(WeightHeightHistory weightHeightHistory) {
        this.weightHeightHistory = weightHeightHistory;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setIsMain(boolean main) {
        isMain = main;
    }
}
