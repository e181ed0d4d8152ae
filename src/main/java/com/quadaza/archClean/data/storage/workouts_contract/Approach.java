/*
 * Serializable holder for one set of a strength workout: repeat count, integer weight and an id
 * stored as APPROACH_ID. setId and setWeight return this for chaining, while setRepeats returns
 * void.
 */
package com.quadaza.archClean.data.storage.workouts_contract;

import java.io.Serializable;

public class Approach implements Serializable {

    private int repeats;
    private int weight;
    private long id;

    public Approach(int repeats, int weight, long id) {
        this.repeats = repeats;
        this.weight = weight;
        this.id = id;
    }


    public long getId() {
        return id;
    }

    public Approach setId(long id) {
        this.id = id;
        return this;
    }

    public int getRepeats() {
        return repeats;
    }

    public void setRepeats(int repeats) {
        this.repeats = repeats;
    }

    public int getWeight() {
        return weight;
    }

    public Approach setWeight(int weight) {
        this.weight = weight;
        return this;
    }

}
