package com.valsarex.onetrakstatistics.new_detailed.chart.charts.data_mapping;

import android.app.Application;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams;
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel;
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A week of steps becomes one bar per day, an average line without the empty days and a goal line. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepsChartDataMapperTest {

    @Test
    public void weekOfStepsMapsToBarsAverageAndGoal() {
        long monday = 1704067200000L; // 1 Jan 2024, long past
        float[] steps = {1000f, 0f, 3000f, 0f, 5000f, 0f, 0f};
        List<DetailedStatisticsSimpleDataModel> values = new ArrayList<>();
        List<DetailedStatisticsSimpleDataModel> goals = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            values.add(new DetailedStatisticsSimpleDataModel(steps[i], monday + i * 86_400_000L));
            goals.add(new DetailedStatisticsSimpleDataModel(8000f, monday + i * 86_400_000L));
        }

        ChartData data = new StepsChartDataMapper().mapIntoChartData(
                new DetailedStatisticsChartModel(values, goals, null),
                new ChartParams(StatisticsIntervals.WEEK, StatisticsDivision.BY_DAYS, StatisticsModules.STEPS));

        IBarDataSet bars = data.getData().getBarData().getDataSetByIndex(0);
        assertEquals(7, bars.getEntryCount());
        assertEquals(2.5f, bars.getEntryForIndex(2).getX(), 0f);
        assertEquals(3000f, bars.getEntryForIndex(2).getY(), 0f);
        assertEquals(1, data.getLines().size());
        assertEquals(3000f, data.getLines().get(0).getLimit(), 0f);
        ILineDataSet goalLine = data.getData().getLineData().getDataSetByIndex(0);
        assertEquals(7, goalLine.getEntryCount());
        assertEquals(8000f, goalLine.getEntryForIndex(6).getY(), 0f);
        assertEquals(7, data.getLabels().size());
    }
}
