/*
 * Holds one goal: a target value, its goal type, a start time and a last-change time. The two
 * rounded getters return the target to the nearest hundred or ten and leave the stored value
 * unchanged.
 */
package com.quadaza.domainLayer.goals.models;

public class GoalModel {
    private int targetData;
    private long timeStart;
    private long timeChanged;
    private GoalTypes type;

    /**
     * Конструктор, где устанавливаются значения
     * @param targetData установленное значение
     * @param type Тип
     * @param timeStart Время начала
     */
    public GoalModel(int targetData, GoalTypes type, long timeStart){
        // timeChanged is not set here and stays 0 until setTimeChanged is called.
        this.targetData = targetData;
        this.timeStart = timeStart;
        this.type = type;
    }

    /**
     * Leaves the type null and all numbers zero until the setters fill them in.
     */
    public GoalModel(){}


    public int getTargetData() {
        return targetData;
    }

    public void setTargetData(int targetData) {
        this.targetData = targetData;
    }

    /**
     * Rounds half up to the nearest hundred: 7450 gives 74.5, which rounds to 75 and returns 7500,
     * while 7449 returns 7400.
     */
    public int getTargetDataRounded(){
        return (Math.round(targetData/100f)*100);
    }

    /**
     * Same rounding to the nearest ten: 1234 gives 123.4, which rounds to 123 and returns 1230.
     */
    public int getTargetDataRoundedByTen(){
        return (Math.round(targetData/10f)*10);
    }

    public long getTimeChanged() {
        return timeChanged;
    }

    public void setTimeChanged(long timeChanged) {
        this.timeChanged = timeChanged;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(long timeStart) {
        this.timeStart = timeStart;
    }


    public GoalTypes getType() {
        return type;
    }

    public void setType(GoalTypes type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GoalModel{" +
                "targetData=" + targetData +
                ", timeStart=" + timeStart +
                ", timeChanged=" + timeChanged +
                ", type='" + type + '\'' +
                '}';
    }
}
