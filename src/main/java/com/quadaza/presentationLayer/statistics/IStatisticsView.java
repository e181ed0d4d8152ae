/*
 * Actions the statistics presenter asks its screen to perform, one per report.
 */
package com.quadaza.presentationLayer.statistics;

public interface IStatisticsView {
    void openDailyReportStatistic();
    void openDetailedStatistic();
    void openGlobalReportStatistic();
}
