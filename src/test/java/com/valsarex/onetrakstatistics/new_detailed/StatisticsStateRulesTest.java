package com.valsarex.onetrakstatistics.new_detailed;

import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The interval/division rules of the detailed statistics state. */
public class StatisticsStateRulesTest {

    @Test
    public void weeksDivisionNeedsMonthAndWeekIntervalSplitsByDays() {
        DetailedStatisticsStateModel state = new DetailedStatisticsStateModel(
                StatisticsIntervals.WEEK, StatisticsDivision.BY_DAYS, 0, StatisticsModules.STEPS);

        state.setDivision(StatisticsDivision.BY_WEEKS);
        assertEquals(StatisticsIntervals.MONTH, state.getInterval());
        assertEquals(StatisticsDivision.BY_WEEKS, state.getDivision());

        state.setInterval(StatisticsIntervals.WEEK);
        assertEquals(StatisticsDivision.BY_DAYS, state.getDivision());
    }
}
