/*
 * Daily-statistics subcomponent built from DailyStatisticsModule; its two inject methods fill the
 * @Inject members of the fragment and of GlobalStatisticsPresenter from this graph and its
 * parent's.
 */
package com.quadaza.archClean.di.statistics.daily_statistics;

import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsFragment;
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsPresenter;

import dagger.Subcomponent;

@DailyStatisticsScope
@Subcomponent(
    modules = {
            DailyStatisticsModule.class
    }
)
public interface DailyStatisticsComponent {
    void inject(DailyStatisticsFragment dailyStatisticsFragment);
    void inject(GlobalStatisticsPresenter globalStatisticsPresenter);
}
