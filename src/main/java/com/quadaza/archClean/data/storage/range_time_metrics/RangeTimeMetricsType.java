/*
 * Kinds of metric whose stored time ranges are tracked; saveRangeTimeAllMetrics inserts one row
 * per constant.
 */
package com.quadaza.archClean.data.storage.range_time_metrics;

public enum RangeTimeMetricsType {
    METRICS_BRACELET_V1,
    METRICS_BRACELET_V2,
    FOOD,
    BLOOD_PRESSURE,
    PULSE,
    GOALS
}
