/*
 * Holds one blood-pressure record as a plain mutable bean: ten private fields, each read and
 * written through its own getter and setter, with no validation, range checks or derived values. A
 * caller builds an instance with the empty constructor and fills it field by field, and toString
 * prints every field for logging.
 */
package com.test.i_larin.onetrakcore.blood_pressure;

public class BloodPressureValuesContractModel {
    private long timeId;
    private int upperLevel;
    private int lowerLevel;
    private int pulse;
    private int mood;
    private long datetime;
    private boolean isActive;
    private boolean isManually;
    private long changed;
    private String note;

    /**
     * Leaves every field at its Java default, so until the setters run the numbers are 0, both
     * flags are false and note is null.
     */
    public BloodPressureValuesContractModel(){
    }


    public long getChanged() {
        return changed;
    }

    public void setChanged(long changed) {
        this.changed = changed;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getLowerLevel() {
        return lowerLevel;
    }

    public void setLowerLevel(int lowerLevel) {
        this.lowerLevel = lowerLevel;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPulse() {
        return pulse;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public long getTimeId() {
        return timeId;
    }

    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }


    public int getUpperLevel() {
        return upperLevel;
    }

    public void setUpperLevel(int upperLevel) {
        this.upperLevel = upperLevel;
    }


    public boolean isActive() {
        return isActive;
    }

    /**
     * The boolean pair follows bean naming, isActive with setActive, so the property reads as
     * active rather than isActive.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isManually() {
        return isManually;
    }

    public void setManually(boolean manually) {
        isManually = manually;
    }

    /**
     * Wraps note in single quotes, so a null note prints as 'null', the same text a note holding
     * the string "null" would give.
     */
    @Override
    public String toString() {
        return "BloodPressureValuesContractModel{" +
                "timeId=" + timeId +
                ", upperLevel=" + upperLevel +
                ", lowerLevel=" + lowerLevel +
                ", pulse=" + pulse +
                ", mood=" + mood +
                ", datetime=" + datetime +
                ", isActive=" + isActive +
                ", isManually=" + isManually +
                ", changed=" + changed +
                ", note='" + note + '\'' +
                '}';
    }


}
