/*
 * Rounds graph maxima up to a multiple of a fixed step (calories 25, sleep 15, steps 100), and
 * classifies a sleep value as deep, light or active.
 */
package com.quadaza.ui.view.graph.utils;

public class Convecter {
    public static final int MAX_DEEP_SLEEP = 3;

    public static final int MAX_LIGTH_SLEEP = 10;

    public static int checkCalories(int value) {
        return check(value, 25);
    }

    public static int checkSleep(int value) {
        return check(value, 15);
    }

    public static SleepType checkSleepTypeFromValue(int value) {
        SleepType sleepType = SleepType.DEEP;
        // Values up to 3 are DEEP, 4 to 10 are LIGHT, and above 10 are ACTIVE.
        if (value > Convecter.MAX_LIGTH_SLEEP) sleepType = SleepType.ACTIVE;
        else if (value > Convecter.MAX_DEEP_SLEEP) sleepType = SleepType.LIGHT;
        return sleepType;
    }

    public static int checkSteps(int value) {
        return check(value, 100);
    }

    private static int check(int value, int div) {
        // The result always lands past value: 130 with div 25 gives 150, and an exact 150 gives
        // 175.
        return div * ((value / div) + 1);
    }

    public static enum SleepType {DEEP, LIGHT, ACTIVE}

}
