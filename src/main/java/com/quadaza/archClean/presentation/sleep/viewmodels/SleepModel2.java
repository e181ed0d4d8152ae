/*
 * Describes one sleep session for charting: its start and end as epoch milliseconds, minutes and
 * percentages per stage, and the bar entries, values and colors used to draw it. Only the start
 * and end times feed computed results, the session length in minutes and the clock minute of day
 * at start and end. The other fields are stored and returned unchanged for the chart code to fill
 * and read.
 */
package com.quadaza.archClean.presentation.sleep.viewmodels;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;

public class SleepModel2 {
    private long startTime;
    private long endTime;
    private float activePercentage;
    private float deepSleepPercentage;
    private float lightSleepPercentage;

    private int activeSleepMin;
    private int deepSleepMin;
    private int lightSleepMin;

    /**
     * Stored only; nothing in this class reads it.
     */
    private int maxCollumsCount;
    /**
     * The arrays are held by reference, so changing an array after setValues or setColors changes
     * what this model returns.
     */
    private float[] values;
    private int[] colors;


    /**
     * Starts as an empty list so callers can add entries without a null check, though
     * setBarEntries can replace it with null.
     */
    private ArrayList<BarEntry> barEntries = new ArrayList<>();
    /**
     * Created on first use and shared by getStartTimeInMins and getEndTimeInMins; each resets the
     * time before reading, so call order between them does not matter.
     */
    private Calendar mCalendar;

    public float getActivePercentage() {
        return activePercentage;
    }

    public void setActivePercentage(float activePercentage) {
        this.activePercentage = activePercentage;
    }

    public int getActiveSleepMin() {
        return activeSleepMin;
    }

    public void setActiveSleepMin(int activeSleepMin) {
        this.activeSleepMin = activeSleepMin;
    }

    public ArrayList<BarEntry> getBarEntries() {
        return barEntries;
    }

    public void setBarEntries(ArrayList<BarEntry> barEntries) {
        this.barEntries = barEntries;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getDeepSleepMin() {
        return deepSleepMin;
    }

    public void setDeepSleepMin(int deepSleepMin) {
        this.deepSleepMin = deepSleepMin;
    }

    public float getDeepSleepPercentage() {
        return deepSleepPercentage;
    }

    public void setDeepSleepPercentage(float deepSleepPercentage) {
        this.deepSleepPercentage = deepSleepPercentage;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Minute of the day, 0 to 1439, in the device's default time zone; an end at 07:30 gives 7 *
     * 60 + 30 = 450. The date part is dropped, so a session crossing midnight has a smaller end
     * value than start value.
     */
    public int getEndTimeInMins(){
        if(mCalendar == null){
            mCalendar = Calendar.getInstance();
        }
        mCalendar.setTimeInMillis(endTime);
        return mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE);
    }

    public int getLightSleepMin() {
        return lightSleepMin;
    }

    public void setLightSleepMin(int lightSleepMin) {
        this.lightSleepMin = lightSleepMin;
    }

    public float getLightSleepPercentage() {
        return lightSleepPercentage;
    }

    public void setLightSleepPercentage(float lightSleepPercentage) {
        this.lightSleepPercentage = lightSleepPercentage;
    }

    public int getMaxCollumsCount() {
        return maxCollumsCount;
    }

    public void setMaxCollumsCount(int maxCollumsCount) {
        this.maxCollumsCount = maxCollumsCount;
    }

    /**
     * Uses the full timestamps, so crossing midnight still works: 23:00 to 07:00 next day gives
     * 28,800,000 ms / 60,000 = 480. Partial minutes are truncated, so 8 h 30 min 59 s gives 510,
     * and an end before the start gives a negative count.
     */
    public int getSleepCountInMinute(){
        return (int) ((endTime - startTime) / (60 * 1000L));
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    /**
     * Same clock reading as getEndTimeInMins, applied to startTime; a 23:00 start gives 1380.
     */
    public int getStartTimeInMins(){
        if(mCalendar == null){
            mCalendar = Calendar.getInstance();
        }
        mCalendar.setTimeInMillis(startTime);
        return mCalendar.get(Calendar.HOUR_OF_DAY) * 60 + mCalendar.get(Calendar.MINUTE);
    }
    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }





}
