/*
 * Presenter for the statistics menu. Each try method fetches the attached view and asks it to open
 * one report, doing nothing when getView() returns null. Only the detailed path writes prefs
 * first.
 */
package com.quadaza.presentationLayer.statistics;

import android.support.annotation.UiThread;

import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class StatisticsPresenter extends AbstractPresenter<IStatisticsView> {

    @UiThread
    public void tryOpenDailyReportStatistic() {
        final IStatisticsView view = getView();
        if (view != null) {
            view.openDailyReportStatistic();
        }
    }

    @UiThread
    public void tryOpenDetailedStatistic() {
        IStatisticsView view = getView();
        if (view != null) {
            // Resets the saved detailed-statistics state before opening: period, display period
            // and mode go to 0, and the selected page and in-page index go to -1.
            Prefs.DETAILED_STATISTIC_PERIOD.set(0);
            Prefs.DETAILED_STATISTIC_DISPLAY_PERIOD.set(0);
            Prefs.DETAILED_STATISTIC_MODE.set(0);
            Prefs.DETAILED_STATISTIC_SELECTED_PAGE.set(-1);
            Prefs.DETAILED_STATISTIC_SELECTED_ON_PAGE_INDEX.set(-1);
            view.openDetailedStatistic();
        }
    }

    @UiThread
    public void tryOpenGlobalReportStatistic() {
        final IStatisticsView view = getView();
        if (view != null) {
            view.openGlobalReportStatistic();
        }
    }
}
