/*
 * Presenter contract for a daily statistics screen bound to IDailyStatisticsFragmentView;
 * getDailyReport asks for the report of the day containing a date.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics.presenter;

import com.quadaza.archClean.presentation.statistics.daily_statistics.views.IDailyStatisticsFragmentView;
import com.quadaza.presentationLayer.IAbstractPresenter;

import java.util.Date;

public interface IDailyStatisticsPresenter extends IAbstractPresenter<IDailyStatisticsFragmentView> {
    void getDailyReport(Date date);
}
