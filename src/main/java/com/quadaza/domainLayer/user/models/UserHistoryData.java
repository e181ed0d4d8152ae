/*
 * One timestamped float value in a user's measurement history.
 */
package com.quadaza.domainLayer.user.models;

public class UserHistoryData {
    private long startTime;
    private long changeTime;
    private float value;

    @Override
    public UserHistoryData clone() {
        // Builds the copy with the constructor and setters rather than super.clone, so no
        // Cloneable is needed; all three fields are primitives, so the copy shares nothing with
        // the source.
        UserHistoryData cloned=new UserHistoryData();
        cloned.setChangeTime(this.getChangeTime());
        cloned.setStartTime(this.getStartTime());
        cloned.setValue(this.getValue());
        return cloned;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
