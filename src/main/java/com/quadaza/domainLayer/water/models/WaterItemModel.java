/*
 * Holds one water intake entry: how many servings were taken (count), the millilitres per serving
 * (unitValue), when it happened, its database id, display names and whether it came from food.
 * WaterListModel reads count and unitValue to get the entry's volume, and reads time as epoch
 * milliseconds to show it as hours and minutes.
 */
package com.quadaza.domainLayer.water.models;

/**
 * contract for water, contains ID, time, count, unit
 */
public class WaterItemModel {
    private String servingName;
    private int db_id; // id in database
    private boolean fromFood; // if it is added from food
    /**
     * Multiplied by unitValue to give the entry's volume; for example, count 2 with unitValue 250
     * gives 500 ml.
     */
    private float count; // count of button
    private float unitValue; // ml value of button
    /**
     * Epoch milliseconds, passed to Calendar.setTimeInMillis when the entry's time is formatted.
     */
    private long time; // time
    private String unitName;
    private String waterName;

    public WaterItemModel() {
    }

    /**
     * Leaves the names null, db_id 0 and fromFood false.
     */
    public WaterItemModel(long time, float unitValue, float count) {
        this.time = time;
        this.unitValue = unitValue;
        this.count = count;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public int getDb_id() {
        return db_id;
    }

    public void setDb_id(int db_id) {
        this.db_id = db_id;
    }

    public String getServingName() {
        return servingName;
    }

    public void setServingName(String servingName) {
        this.servingName = servingName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public float getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(float unitValue) {
        this.unitValue = unitValue;
    }

    public String getWaterName() {
        return waterName;
    }

    public void setWaterName(String waterName) {
        this.waterName = waterName;
    }

    public boolean isFromFood() {
        return fromFood;
    }

    public void setFromFood(boolean fromFood) {
        this.fromFood = fromFood;
    }

}
