/*
 * Mutable holder that splits metrics by movement type into three groups, jump, run and walk. Each
 * group has the same four values: calories burned as a float, and distance, step count and time as
 * ints. The twelve fields are independent getter and setter pairs with no logic. Each group has
 * the same shape as one DivideTypeStepsModel, and any field left unset reads as zero.
 */
package com.quadaza.archClean.data.storage.activiry_contract_bv_2.models;

public class DivideMetricsBV2ForTypeSteps {

    /**
     * Jump group; the run and walk groups below follow the same order of calories, distance, step
     * count and time.
     */
    private float jumpBurnCalories;
    private int jumpDistance;
    private int jumpStepsCount;
    private int jumpTime;
    private float runBurnCalories;
    private int runDistance;
    private int runStepsCount;
    private int runTime;
    private float walkBurnCalories;
    private int walkDistance;
    /**
     * Nothing here ties the three groups to a total, so the sum of the jump, run and walk step
     * counts is not checked against anything.
     */
    private int walkStepsCount;
    private int walkTime;

    public float getJumpBurnCalories() {
        return jumpBurnCalories;
    }

    public void setJumpBurnCalories(float jumpBurnCalories) {
        this.jumpBurnCalories = jumpBurnCalories;
    }

    public int getJumpDistance() {
        return jumpDistance;
    }

    public void setJumpDistance(int jumpDistance) {
        this.jumpDistance = jumpDistance;
    }

    public int getJumpStepsCount() {
        return jumpStepsCount;
    }

    public void setJumpStepsCount(int jumpStepsCount) {
        this.jumpStepsCount = jumpStepsCount;
    }

    public int getJumpTime() {
        return jumpTime;
    }

    public void setJumpTime(int jumpTime) {
        this.jumpTime = jumpTime;
    }

    public float getRunBurnCalories() {
        return runBurnCalories;
    }

    public void setRunBurnCalories(float runBurnCalories) {
        this.runBurnCalories = runBurnCalories;
    }

    public int getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(int runDistance) {
        this.runDistance = runDistance;
    }

    public int getRunStepsCount() {
        return runStepsCount;
    }

    public void setRunStepsCount(int runStepsCount) {
        this.runStepsCount = runStepsCount;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public float getWalkBurnCalories() {
        return walkBurnCalories;
    }

    public void setWalkBurnCalories(float walkBurnCalories) {
        this.walkBurnCalories = walkBurnCalories;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(int walkDistance) {
        this.walkDistance = walkDistance;
    }

    public int getWalkStepsCount() {
        return walkStepsCount;
    }

    public void setWalkStepsCount(int walkStepsCount) {
        this.walkStepsCount = walkStepsCount;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }
}
