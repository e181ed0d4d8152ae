/*
 * Bundles what one chart needs: the combined chart data, its parameters, limit lines, axis labels
 * and mesh divider positions. The constructor is the only place the fields are assigned, and the
 * getters return them as they are, so callers share the same list and array objects.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.CombinedData;

import java.util.List;

public class ChartData {

    private CombinedData data;

    private ChartParams chartParams;

    private List<LimitLine> lines;

    private List<String> labels;

    private float[] meshDividers;

    public ChartData(CombinedData data, ChartParams chartParams, List<LimitLine> lines, List<String> labels, float[] meshDividers) {
        this.data = data;
        this.chartParams = chartParams;
        this.lines = lines;
        this.labels = labels;
        this.meshDividers = meshDividers;
    }

    public ChartParams getChartParams() {
        return chartParams;
    }

    public CombinedData getData() {
        return data;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<LimitLine> getLines() {
        return lines;
    }

    public float[] getMeshDividers() {
        return meshDividers;
    }
}
