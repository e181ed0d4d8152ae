/*
 * Implements the participant contract over RXTCPClient. Each method wraps its arguments in an
 * operation object and sends it. Emissions then move to the Android main thread. The raw reply is
 * mapped into a ResponseRep status with no data. A reply counts as success only when it is
 * non-null and not flagged as an error. Any other reply becomes ERROR_LOADING_FROM_NETWORK.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.example.onetraktcp.manager.RXTCPClient
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionAddParticipant
import com.quadaza.dataLayer.server.api.valsarexApi.operations.CompetitionSetParticipantStatus
import com.test.i_larin.onetrakcore.competition.ParticipantStatusSet
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class ParticipantNetwork : IParticipantNetwork {
    override fun addParticipant(participantId: Int, competitionIds: List<Int>): Observable<ResponseRep<*>> {
        // All competition ids travel in one request, so the caller gets a single status for the
        // whole list, not one per competition.
        return RXTCPClient.sendRequest(CompetitionAddParticipant(participantId, competitionIds))
                .observeOn(AndroidSchedulers.mainThread())
                .map({ ro ->
                    when {
                        // Any data in the reply is dropped on success. Errors raised by
                        // sendRequest itself are not caught here and reach the subscriber as
                        // onError.
                        ro != null && !ro.isError -> {
                            ResponseRep(TypeResponseRep.SUCCES, null)
                        }
                        else -> ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                    }
                })

    }

    override fun setParticipantStatus(competitionId: Int, status: ParticipantStatusSet): Observable<ResponseRep<*>> {
        return RXTCPClient.sendRequest(CompetitionSetParticipantStatus(competitionId, status))
                .observeOn(AndroidSchedulers.mainThread())
                .map({ ro ->
                    when {
                        ro != null && !ro.isError -> {
                            ResponseRep(TypeResponseRep.SUCCES, null)
                        }
                        else -> ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null)
                    }
                })
    }
}
