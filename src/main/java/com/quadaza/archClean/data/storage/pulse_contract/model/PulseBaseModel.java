/*
 * Pulse input for one block: a start time plus a growing list of pulse values, which the
 * persistence layer reads as consecutive minutes from dateTime. Instances come only from
 * getIntent, since the constructor is private.
 */
package com.quadaza.archClean.data.storage.pulse_contract.model;

import java.util.ArrayList;
import java.util.List;

public class PulseBaseModel {
    private long dateTime;
    private int isActive;
    private List<Integer> pulseList = new ArrayList<>();

    private PulseBaseModel() {
    }
    public static PulseBaseModel getIntent() {
        return new PulseBaseModel();
    }

    public long getDateTime() {
        return dateTime;
    }

    public PulseBaseModel setDateTime(long dateTime) {
        this.dateTime = dateTime;
        return this;
    }

    public int getIsActive() {
        return isActive;
    }

    public PulseBaseModel setIsActive(int isActive) {
        this.isActive = isActive;
        return this;
    }

    public List<Integer> getPulseList() {
        return pulseList;
    }

    /**
     * Appends to the end of the list, so the order of calls sets each value's minute offset.
     */
    public PulseBaseModel setItemMinPulse(Integer pulse) {
        pulseList.add(pulse);
        return this;
    }
}
