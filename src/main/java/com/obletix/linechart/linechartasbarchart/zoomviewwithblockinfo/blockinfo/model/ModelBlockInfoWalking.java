/*
 * Mutable holder for up to six String values. Both constructors assign three of them, and only the
 * six-argument constructor or the setters fill in the other three. Nothing is parsed or validated,
 * and every field has a getter and setter.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model;

public class ModelBlockInfoWalking {

    String walkingQuantity;
    String walkingDistance;
    String walkingBurnedCalories;

    /**
     * These three stay null after the three-argument constructor until their setters are called.
     */
    String walking;
    String aeroWalking;
    String running;

    public ModelBlockInfoWalking(String walkingQuantity, String walkingDistance, String walkingBurnedCalories, String walking, String aeroWalking, String running) {
        this.walkingQuantity = walkingQuantity;
        this.walkingDistance = walkingDistance;
        this.walkingBurnedCalories = walkingBurnedCalories;
        this.walking = walking;
        this.aeroWalking = aeroWalking;
        this.running = running;
    }

    /**
     * Shorter form for callers that have only the quantity, distance and calories values. walking,
     * aeroWalking and running stay null, so their getters return null.
     */
    public ModelBlockInfoWalking(String walkingQuantity, String walkingDistance, String walkingBurnedCalories) {
        this.walkingQuantity = walkingQuantity;
        this.walkingDistance = walkingDistance;
        this.walkingBurnedCalories = walkingBurnedCalories;
    }

    /**
     * Returns null for objects built with the three-argument constructor unless setAeroWalking was
     * called; getRunning and getWalking behave the same way.
     */
    public String getAeroWalking() {
        return aeroWalking;
    }

    public void setAeroWalking(String aeroWalking) {
        this.aeroWalking = aeroWalking;
    }

    public String getRunning() {
        return running;
    }

    public void setRunning(String running) {
        this.running = running;
    }

    public String getWalking() {
        return walking;
    }

    public void setWalking(String walking) {
        this.walking = walking;
    }

    public String getWalkingBurnedCalories() {
        return walkingBurnedCalories;
    }

    public void setWalkingBurnedCalories(String walkingBurnedCalories) {
        this.walkingBurnedCalories = walkingBurnedCalories;
    }

    public String getWalkingDistance() {
        return walkingDistance;
    }

    public void setWalkingDistance(String walkingDistance) {
        this.walkingDistance = walkingDistance;
    }

    public String getWalkingQuantity() {
        return walkingQuantity;
    }

    public void setWalkingQuantity(String walkingQuantity) {
        this.walkingQuantity = walkingQuantity;
    }

}
