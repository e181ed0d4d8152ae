/*
 * Sends activity metrics to the server over the TCP client as two requests in a fixed order,
 * SetMetrics and then SetMetricsBV2. Each reply becomes a Unit ResponseRep that carries only a
 * status. The second request is sent only when the first maps to SUCCES; otherwise the chain emits
 * a single ERROR_LOADING_FROM_NETWORK. No state is kept between calls.
 */
package com.quadaza.archClean.data.repositories.activityMetricRepository

import com.example.onetraktcp.manager.RXTCPClient
import com.example.onetraktcp.models.EmptyPackage
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetMetrics
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetMetricsBV2
import com.evvirel.irepository.IActivityMetricRepository
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable

class ActivityMetricRepository: IActivityMetricRepository{
    /**
     * A SUCCES from this chain means both requests returned usable replies. A failed first step
     * stops the chain before SetMetricsBV2 is ever sent.
     */
    override fun syncSetMetric(): Observable<ResponseRep<Unit>> {
        return syncSetMetrics().flatMap { rep ->
            if(rep.type == TypeResponseRep.SUCCES){
                syncSetMetricsBracletV2()
            } else {
                Observable.just(ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null))
            }
        }
    }

    private fun syncSetMetrics(): Observable<ResponseRep<Unit>> {
        return RXTCPClient.sendRequest(SetMetrics())
            .map { result ->
                if (result == null || result.data == null || result.javaClass == EmptyPackage::class.java){
                    ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                } else {
                    ResponseRep<Unit>(TypeResponseRep.SUCCES, null)
                }
            }
    }

    /**
     * Uses the same reply classification as syncSetMetrics, applied to the SetMetricsBV2 request.
     */
    private fun syncSetMetricsBracletV2(): Observable<ResponseRep<Unit>> {
        return RXTCPClient.sendRequest(SetMetricsBV2())
            .map { result ->
                if (result == null || result.data == null || result.javaClass == EmptyPackage::class.java){
                    ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                } else {
                    ResponseRep<Unit>(TypeResponseRep.SUCCES, null)
                }
            }
    }

    private fun syncAllSyncProcess(): Observable<ResponseRep<Unit>> {
        return RXTCPClient.sendRequest(AllSyncProcess())
            .map { result ->
                AllSyncProcess.processResponse(result, null)
                if (result == null || result.data == null || result.javaClass == EmptyPackage::class.java){
                    ResponseRep<Unit>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                } else {
                    ResponseRep<Unit>(TypeResponseRep.SUCCES, null)
                }
            }
    }
}
