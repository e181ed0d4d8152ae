/*
 * Stateless: the getter returns the VALSAREX_PUBLIC_USER_ID constant on every read, through the
 * interface CompetitionModule passes to MyInvitationsInteractor.
 */
package com.valsarex.competitions.data.repository

import com.evvirel.irepository.ICompetitionPublicRepository
import com.test.i_larin.onetrakcore.competition.VALSAREX_PUBLIC_USER_ID

/**
 * The account that owns the public competitions.
 */
class CompetitionPublicRepository : ICompetitionPublicRepository {
    override val publicValsarexUserId: Int
        get() = VALSAREX_PUBLIC_USER_ID
}
