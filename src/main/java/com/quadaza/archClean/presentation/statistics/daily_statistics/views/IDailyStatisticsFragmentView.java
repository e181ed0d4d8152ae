/*
 * Callbacks a daily statistics screen offers its presenter: show data, show a connection error,
 * and toggle progress.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics.views;

import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.DailyStatisticsModel;

public interface IDailyStatisticsFragmentView {
    void showInternetConnectionError();

    void showData(DailyStatisticsModel model);

    void showProgress();

    void hideProgress();

}
