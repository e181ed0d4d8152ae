/*
 * Exposes one operation: an Observable report of one day's statistics starting at the given
 * timestamp.
 */
package com.quadaza.archClean.business.interactor.statistics.dailyStatistics;

import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IDailyStatisticsInteractor {
    Observable<ResponseRep<DailyStatisticsModel>> getDailyReportForAllBraceletVersion(long dateTime);
}
