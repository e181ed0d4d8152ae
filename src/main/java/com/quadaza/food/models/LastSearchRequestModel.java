/*
 * Pairs a search text with the time it was made. Only the text has a getter, and neither field has
 * a setter.
 */
package com.quadaza.food.models;

/**
 * One earlier search request and the time it was made; ordered by that time.
 */
public class LastSearchRequestModel implements Comparable<LastSearchRequestModel> {
    private String request;
    private Long time;

    public LastSearchRequestModel(String request, Long time) {
        this.request = request;
        this.time = time;
    }

    public String getRequest() {
        return request;
    }

    @Override
    public int compareTo(LastSearchRequestModel another) {
        // Orders by ascending time, so sorting puts the oldest request first. A null time on
        // either side throws NullPointerException.
        return time.compareTo(another.time);
    }
}
