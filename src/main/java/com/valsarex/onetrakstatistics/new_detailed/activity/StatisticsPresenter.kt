/*
 * IStatisticsPresenter that holds only its interactor, as a public property, and has no body.
 */
package com.valsarex.onetrakstatistics.new_detailed.activity

class StatisticsPresenter(val iStatisticsInteractor: IStatisticsInteractor) : IStatisticsPresenter
