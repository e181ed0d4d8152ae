/*
 * Orders chart points by ascending date, with equal dates comparing as 0, so the interactor's
 * padding and target helpers can walk neighbouring days after sorting.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel

internal object SleepDateComparator : Comparator<DetailedStatisticsSimpleDataModel> {
    override fun compare(model1: DetailedStatisticsSimpleDataModel,
                         model2: DetailedStatisticsSimpleDataModel): Int {
        return if (model1.date == model2.date) 0
        else if (model1.date > model2.date) 1
        else -1
    }
}
