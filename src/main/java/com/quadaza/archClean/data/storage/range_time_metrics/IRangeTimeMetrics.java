/*
 * Contract for tracking which time ranges of each metric type are already stored: checking
 * coverage, filtering out types that still lack it, and recording a range for one type or for all
 * types.
 */
package com.quadaza.archClean.data.storage.range_time_metrics;

import java.util.List;

public interface IRangeTimeMetrics {
    boolean isHaveDBMetrics(RangeTimeMetricsType type, Long StartDate, Long EndDate);
    boolean saveRangeTimeAllMetrics(Long StartDate, Long EndDate);
    boolean saveRangeTimeMetrics(RangeTimeMetricsType type, Long StartDate, Long EndDate);
    List<RangeTimeMetricsType> getMetricsDontHaveDB(List<RangeTimeMetricsType> rangeTimeMetricsTypeList, Long StartDate, Long EndDate);
 }
