/*
 * A chart point that pairs a timestamp with a glucose value. Points order by time only.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart

class GlucoseChartModel : Comparable<GlucoseChartModel>{

    var time = 0L
    var glucose = 0f


    /**
     * Points with equal times compare as 0 whatever their glucose values.
     */
    override fun compareTo(other: GlucoseChartModel): Int {
        return when {
            this.time < other.time -> -1
            this.time == other.time -> 0
            else -> 1
        }
    }
}
