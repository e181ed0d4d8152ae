/*
 * Merges three per-category responses into one. The data lists are joined in argument order, with
 * null data counted as empty. The type is SUCCES only if all three are; otherwise it is the first
 * failing type in the order first, third, second.
 */
package com.quadaza.presentationLayer.statistics.global

import com.quadaza.domainLayer.statistics.models.StatisticsModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import rx.functions.Func3

internal object ZipThreeResponses : Func3<ResponseRep<List<StatisticsModel>>,
        ResponseRep<List<StatisticsModel>>,
        ResponseRep<List<StatisticsModel>>,
        ResponseRep<List<StatisticsModel>>> {

    override fun call(response: ResponseRep<List<StatisticsModel>>?,
                      response1: ResponseRep<List<StatisticsModel>>?,
                      response2: ResponseRep<List<StatisticsModel>>?): ResponseRep<List<StatisticsModel>> {
        val type = when {
            response?.type != TypeResponseRep.SUCCES -> response!!.type
            response2?.type != TypeResponseRep.SUCCES -> response2!!.type
            else -> response1!!.type
        }
        val listStatistics = arrayListOf<StatisticsModel>()
        // Each entry keeps its own index, so joining the lists does not mix categories.
        listStatistics.addAll(response?.data ?: listOf())
        listStatistics.addAll(response1!!.data ?: listOf())
        listStatistics.addAll(response2!!.data ?: listOf())
        return ResponseRep(type, listStatistics.toList())
    }
}
