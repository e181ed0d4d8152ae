/*
 * Contract for submitting a CompetitionAddModel, returning an Observable of ResponseRep whose
 * payload type the star projection leaves open.
 */
package com.quadaza.archClean.data.network.competition.competitions

import com.test.i_larin.onetrakcore.competition.CompetitionAddModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface ICompetitionsAddNetwork {
    fun addCompetition(competitionAddModel: CompetitionAddModel): Observable<ResponseRep<*>>
}
