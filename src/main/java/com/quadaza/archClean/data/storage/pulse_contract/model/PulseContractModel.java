/*
 * One stored pulse sample, a pulse value and its timestamp, built through getInstance and setters
 * that return this so calls can be chained while mapping cursor rows.
 */
package com.quadaza.archClean.data.storage.pulse_contract.model;

public class PulseContractModel {
    private int pulse;
    private long time;

    public static PulseContractModel getInstance(){
        return new PulseContractModel();
    }

    public int getPulse() {
        return pulse;
    }

    public PulseContractModel setPulse(int pulse) {
        this.pulse = pulse;
        return this;
    }

    public long getTime() {
        return time;
    }

    public PulseContractModel setTime(long time) {
        this.time = time;
        return this;
    }


}
