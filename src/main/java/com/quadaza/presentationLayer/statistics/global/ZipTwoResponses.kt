/*
 * Merges two per-category responses by joining the data lists first then second, with null data
 * counting as empty. The type is the first response's when it is not SUCCES and otherwise the
 * second's, so the result is SUCCES only if both are.
 */
package com.quadaza.presentationLayer.statistics.global

import com.quadaza.domainLayer.statistics.models.StatisticsModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import rx.functions.Func2

internal object ZipTwoResponses : Func2<ResponseRep<List<StatisticsModel>>, ResponseRep<List<StatisticsModel>>, ResponseRep<List<StatisticsModel>>> {

    override fun call(response: ResponseRep<List<StatisticsModel>>?, response1: ResponseRep<List<StatisticsModel>>?): ResponseRep<List<StatisticsModel>> {
        val type = if (response?.type != TypeResponseRep.SUCCES) response!!.type else response1!!.type
        val listStatistics = arrayListOf<StatisticsModel>()
        listStatistics.addAll(response?.data ?: listOf())
        listStatistics.addAll(response1!!.data ?: listOf())
        return ResponseRep(type, listStatistics.toList())
    }
}
