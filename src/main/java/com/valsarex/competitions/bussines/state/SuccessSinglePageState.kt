package com.valsarex.competitions.bussines.state

import com.test.i_larin.onetrakcore.competition.CompetitionGetModel

/** Состояние, когда соревнования загружены **/
class SuccessSinglePageState(val competitions: List<CompetitionGetModel>) : SinglePageState()
