/*
 * Enumerates metric categories, from step and exercise kinds to calories, pulse and blood
 * pressure.
 */
package com.quadaza.domainLayer.metrics;

public enum MetricsType {
    STEPS,
    WALKING,
    JUMPS,
    RUN,
    DISTANCE,
    SLEEP,
    STEPS_CALORIES,
    CONSUMED_CALORIES,
    PULSE,
    SYSTOLIC,
    DIASTOLIC,
    NO_CATEGORY,
    EXERCISES
}
