/*
 * Holds calorie and time pairs for walking, aerobic walking and running, and builds styled labels
 * for the three calorie values. Each getFormatted method appends the unit suffix and shrinks that
 * suffix with a span, leaving the number at full size.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

public class ActiveSportCaloriesModel {
    private int walk;
    private int walkTime;
    private int aeroWalk;
    private int aeroWalkTime;
    private int runing;
    private int runningTime;

    /**
     * Arguments come in calorie, time pairs per activity, in the order walk, aero walk, running;
     * swapping them mixes values without any error.
     */
    public ActiveSportCaloriesModel(int walk, int walkTime, int aeroWalk, int aeroWalkTime, int runing, int runningTime) {
        this.walk = walk;
        this.walkTime = walkTime;
        this.aeroWalk = aeroWalk;
        this.aeroWalkTime = aeroWalkTime;
        this.runing = runing;
        this.runningTime = runningTime;
    }

    public int getAeroWalk() {
        return aeroWalk;
    }

    public void setAeroWalk(int aeroWalk) {
        this.aeroWalk = aeroWalk;
    }

    public int getAeroWalkTime() {
        return aeroWalkTime;
    }

    public void setAeroWalkTime(int aeroWalkTime) {
        this.aeroWalkTime = aeroWalkTime;
    }

    /**
     * The span starts four characters before the end, so it covers the four-letter unit but not
     * the space. For 85 the text "85 ккал" has length 7, and indices 3 to 7 are drawn at 75% size.
     */
    public SpannableString getFormattedAeroWalk(){
        String aeroWalkStr = String.valueOf(aeroWalk) + " ккал";
        SpannableString spanString = new SpannableString(aeroWalkStr);
        spanString.setSpan(new RelativeSizeSpan(0.75f), aeroWalkStr.length() - 4, aeroWalkStr.length(), 0);
        return spanString;
    }

    /**
     * Same layout as getFormattedAeroWalk, built from the running calories; a suffix of another
     * length would need the 4 offset changed in all three methods.
     */
    public SpannableString getFormattedRunning(){
        String runingStr = String.valueOf(runing) + " ккал";
        SpannableString spanString = new SpannableString(runingStr);
        spanString.setSpan(new RelativeSizeSpan(0.75f), runingStr.length() - 4, runingStr.length(), 0);
        return spanString;
    }

    public SpannableString getFormattedWalk(){
        String walkStr = String.valueOf(walk) + " ккал";
        SpannableString spanString = new SpannableString(walkStr);
        spanString.setSpan(new RelativeSizeSpan(0.75f), walkStr.length() - 4, walkStr.length(), 0);
        return spanString;
    }

    public int getRuning() {
        return runing;
    }

    public void setRuning(int runing) {
        this.runing = runing;
    }

    public int getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }
}
