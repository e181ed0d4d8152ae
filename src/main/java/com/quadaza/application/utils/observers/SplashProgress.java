/*
 * Tracks splash-screen loading as a 0 to 100 percent value held by one shared instance and pushes
 * each new value to its observers. Main steps set a base percent of 100/mainStepsCount per
 * finished step. Small steps inside the current main step add a share of that step's slice on top.
 */
package com.quadaza.application.utils.observers;

import java.util.Observable;

public class SplashProgress extends Observable {
    /**
     * Small-step share already added into progressPercent for the current main step;
     * mainStepChange resets it to zero.
     */
    int oldSmallProgress = 0;
    private static final int MAX_PROGRESS =  100;
    private static SplashProgress instance = new SplashProgress();
    private int currentMainStep = 0;
    private float currentSmallProgress = 0;
    private int mainStepsCount = 1;
    private int progressPercent = 0;
    private int smallStepsCount = 1;

    public static SplashProgress getInstance() {
        if (instance == null) instance = new SplashProgress();
        return instance;
    }

    public void addMainSteps(int steps) {
        mainStepsCount += steps;
        // 100/mainStepsCount is integer division, so with 3 steps and step 2 done the result is
        // 33*2 = 66, not 67.
        progressPercent = Math.round( MAX_PROGRESS/mainStepsCount * currentMainStep);
        setChanged();
        notifyObservers(progressPercent);
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void mainStepChange(int mainStepsCount, int currentMainStep) {
        oldSmallProgress = 0;
        this.mainStepsCount = mainStepsCount;
        this.currentMainStep = currentMainStep;
        progressPercent = Math.round( MAX_PROGRESS/mainStepsCount * currentMainStep);
        setChanged();
        notifyObservers(progressPercent);
    }

    public void smallStepChange(String stepName, int smallStepsCount, float currentSmallProgress) {
        this.smallStepsCount = smallStepsCount;
        this.currentSmallProgress = currentSmallProgress;
        // The main-step slice is an int, then scaled by the float fraction and truncated: with 4
        // main steps, 3 of 10 small steps gives 25*3/10 = 7.5, stored as 7.
        int smallPercent = (int) (MAX_PROGRESS / mainStepsCount *
                currentSmallProgress / smallStepsCount);

        // Only increases are published; the old small share is swapped for the new one, so base 50
        // with old share 7 and new share 12 gives 55.
        if (smallPercent != oldSmallProgress) {
            if (smallPercent > oldSmallProgress) {
                progressPercent = progressPercent - oldSmallProgress + smallPercent;
                oldSmallProgress = smallPercent;
                setChanged();
                notifyObservers(progressPercent);
                System.out.println("Progress: small steps count: " +
                        stepName + " " + smallStepsCount + " small curstep: " + currentSmallProgress + " smallPercent: " + smallPercent + " progressPercent: " + progressPercent);
            }
        }
    }
}
