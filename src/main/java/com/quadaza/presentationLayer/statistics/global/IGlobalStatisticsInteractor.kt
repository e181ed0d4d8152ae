/*
 * Declares how to load global statistics for a list of categories and a Pair of Long date values,
 * returned as an Rx Observable of wrapped responses.
 */
package com.quadaza.presentationLayer.statistics.global

import android.util.Pair
import com.quadaza.domainLayer.statistics.models.CategoryModel
import com.quadaza.domainLayer.statistics.models.GlobalStatisticsModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface IGlobalStatisticsInteractor {
    fun getGlobalStatistics(
            categories: List<CategoryModel>,
            date: Pair<Long, Long>): Observable<ResponseRep<List<GlobalStatisticsModel>>>
}
