/*
 * Sealed, so a when over it can cover Loading, Success and Error without an else branch; only
 * Success carries data.
 */
package com.valsarex.competitions.bussines.state

import com.test.i_larin.onetrakcore.competition.CompetitionsOverviewModel

/**
 * Start screen: loading, the loaded overview, or an error.
 */
sealed class StartScreenState {
    class Loading : StartScreenState()
    class Success(val competitionsOverviewModel: CompetitionsOverviewModel) : StartScreenState()
    class Error : StartScreenState()
}
