/*
 * Holds the automatic sleep window as two minute values, start and end, each limited by its setter
 * to 0 through 1439.
 */
package com.quadaza.archClean.presentation.sleep.sleep_settings;

public class SleepAutoSettingsModel {
    private int sleepEndMinute = 420;
    private int sleepStartMinute = 1320;

    public int getSleepEndMinute() {
        return sleepEndMinute;
    }

    /**
     * Out-of-range input falls back to the default instead of clamping: both 1440 and -1 store
     * 420.
     */
    public void setSleepEndMinute(int sleepEndMinute) {
        if (sleepEndMinute>=0&&sleepEndMinute<=1439){
            this.sleepEndMinute = sleepEndMinute;
        }else {
            this.sleepEndMinute = 420;
        }
    }

    public int getSleepStartMinute() {
        return sleepStartMinute;
    }

    public void setSleepStartMinute(int sleepStartMinute) {
        if (sleepStartMinute>=0&&sleepStartMinute<=1439){
            this.sleepStartMinute = sleepStartMinute;
        }else {
            this.sleepStartMinute = 1320;
        }
    }


}
