/*
 * Carries calories, minutes and percentages for walking, aerobic and running activity, and turns
 * each calorie value into display text whose unit suffix is drawn smaller. The percentage fields
 * are filled only through their setters, and nothing here derives them from the calorie values.
 */
package com.quadaza.archClean.presentation.calories.models_view;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormat;

public class ActiveSportCaloriesModel {

    private float aerobic;

    private float running;

    private float walk;

    private int aerobicTime;

    private int runningTime;

    private int walkTime;

    private float aerobicPercent;

    private float runningPercent;

    private float walkPercent;

    /**
     * Prints at most two fraction digits and drops trailing zeros, so 12.0 becomes "12" and 3.456
     * becomes "3.46", rounding half-even by default. The decimal separator follows the default
     * locale.
     */
    DecimalFormat myFormatter = new DecimalFormat("#.##");

    /**
     * The parameter order is walk, aerobic, running, which differs from the field order, and the
     * int arguments widen to float. The percentages stay 0 until they are set.
     */
    public ActiveSportCaloriesModel(int walk, int walkTime, int aerobic, int aerobicTime, int running, int runningTime) {
        this.walk = walk;
        this.walkTime = walkTime;
        this.aerobic = aerobic;
        this.aerobicTime = aerobicTime;
        this.running = running;
        this.runningTime = runningTime;
    }

    /**
     * Every value starts at zero.
     */
    public ActiveSportCaloriesModel() {}

    public float getAerobic() {
        return aerobic;
    }

    public void setAerobic(float aerobic) {
        this.aerobic = aerobic;
    }

    public float getAerobicPercent() {
        return aerobicPercent;
    }

    public void setAerobicPercent(float aerobicPercent) {
        this.aerobicPercent = aerobicPercent;
    }

    public int getAerobicTime() {
        return aerobicTime;
    }

    public void setAerobicTime(int aerobicTime) {
        this.aerobicTime = aerobicTime;
    }

    /**
     * Formats the aerobic value. The span covers only the last four characters, the unit letters
     * after the space: 12.5 gives "12.5 ккал" of length 9, so indexes 5 to 9 are drawn at 75%
     * size.
     */
    public SpannableString getFormattedAeroWalk() {
        String str = myFormatter.format(aerobic) + " ккал";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), str.length() - 4, str.length(), 0);
        return spannableString;
    }

    /**
     * Uses the same layout as getFormattedAeroWalk, applied to the running value.
     */
    public SpannableString getFormattedRunning() {
        String str = myFormatter.format(running) + " ккал";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), str.length() - 4, str.length(), 0);
        return spannableString;
    }

    /**
     * Uses the same layout for the walking value. Changing the unit text means changing the span
     * offset of 4 in all three methods.
     */
    public SpannableString getFormattedWalk() {
        String str = myFormatter.format(walk) + " ккал";
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new RelativeSizeSpan(0.75f), str.length() - 4, str.length(), 0);
        return spannableString;
    }

    public float getRunning() {
        return running;
    }

    public void setRunning(float running) {
        this.running = running;
    }

    public float getRunningPercent() {
        return runningPercent;
    }

    public void setRunningPercent(float runningPercent) {
        this.runningPercent = runningPercent;
    }

    public int getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(int runningTime) {
        this.runningTime = runningTime;
    }

    public float getWalk() {
        return walk;
    }

    public void setWalk(float walk) {
        this.walk = walk;
    }

    public float getWalkPercent() {
        return walkPercent;
    }

    public void setWalkPercent(float walkPercent) {
        this.walkPercent = walkPercent;
    }

    public int getWalkTime() {
        return walkTime;
    }

    public void setWalkTime(int walkTime) {
        this.walkTime = walkTime;
    }
}
