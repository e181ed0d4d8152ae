/*
 * Deprecated row model for one sleep session in a list: start and end as minute counts, the
 * session length, whole-number deep, light and active percentages, and a SleepDiagramModel passed
 * in by the caller. Every value is stored as given and returned unchanged; the length is not
 * worked out from start and end, so the caller must keep the three consistent.
 */
package com.quadaza.archClean.presentation.sleep.viewmodels;

@Deprecated
public class SleepRecyclerViewModel {
    /**
     * Start and end are stored as plain minute counts; nothing here checks that the end comes
     * after the start or handles a session crossing midnight.
     */
    private int sleepStartInMinute;
    private int sleepEndInMinute;
    /**
     * Stored independently of start and end, so 1380 to 420 with a count of 480 and a mismatched
     * count are both accepted.
     */
    private int sleepCountInMinute;

    private int deepSleepPercentage;
    private int lightSleepPercentage;
    private int activeSleepPercentage;

    private SleepDiagramModel sleepDiagramModel;

    /**
     * The argument order differs from the field order: diagram, then deep, light and active
     * percentages, then start, end and count. All six numbers are ints, so swapping two of them
     * compiles without error and silently stores the wrong value.
     */
    public SleepRecyclerViewModel(SleepDiagramModel sleepDiagramModel,
                                  int deepSleepPercentage, int lightSleepPercentage, int activeSleepPercentage, int sleepStartInMinute, int sleepEndInMinute, int sleepCountInMinute) {
        this.sleepDiagramModel = sleepDiagramModel;
        this.deepSleepPercentage = deepSleepPercentage;
        this.lightSleepPercentage = lightSleepPercentage;
        this.activeSleepPercentage = activeSleepPercentage;
        this.sleepStartInMinute = sleepStartInMinute;
        this.sleepEndInMinute = sleepEndInMinute;
        this.sleepCountInMinute = sleepCountInMinute;
    }

    public int getActiveSleepPercentage() {
        return activeSleepPercentage;
    }

    public void setActiveSleepPercentage(int activeSleepPercentage) {
        this.activeSleepPercentage = activeSleepPercentage;
    }

    public int getDeepSleepPercentage() {
        return deepSleepPercentage;
    }

    public void setDeepSleepPercentage(int deepSleepPercentage) {
        this.deepSleepPercentage = deepSleepPercentage;
    }

    public int getLightSleepPercentage() {
        return lightSleepPercentage;
    }

    public void setLightSleepPercentage(int lightSleepPercentage) {
        this.lightSleepPercentage = lightSleepPercentage;
    }

    public int getSleepCountInMinute() {
        return sleepCountInMinute;
    }

    public void setSleepCountInMinute(int sleepCountInMinute) {
        this.sleepCountInMinute = sleepCountInMinute;
    }

    public SleepDiagramModel getSleepDiagramModel() {
        return sleepDiagramModel;
    }

    public void setSleepDiagramModel(SleepDiagramModel sleepDiagramModel) {
        this.sleepDiagramModel = sleepDiagramModel;
    }

    public int getSleepEndInMinute() {
        return sleepEndInMinute;
    }

    public void setSleepEndInMinute(int sleepEndInMinute) {
        this.sleepEndInMinute = sleepEndInMinute;
    }

    public int getSleepStartInMinute() {
        return sleepStartInMinute;
    }

    public void setSleepStartInMinute(int sleepStartInMinute) {
        this.sleepStartInMinute = sleepStartInMinute;
    }
}
