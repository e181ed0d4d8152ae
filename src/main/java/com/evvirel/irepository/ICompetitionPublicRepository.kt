/*
 * Exposes one read-only integer, publicValsarexUserId, to anything holding this interface.
 */
package com.evvirel.irepository

interface ICompetitionPublicRepository {
    val publicValsarexUserId : Int
}
