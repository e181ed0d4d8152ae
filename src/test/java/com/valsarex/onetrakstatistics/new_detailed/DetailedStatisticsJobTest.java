/*
 * Tests detailed statistics against the app's own content provider and dependency graph, run by
 * StartApp.DeviceRunner with the JobState rule. Rows are inserted through the ContentResolver with
 * ActivityContract or GlucoseContract columns. Then either DetailedStatisticsActivity1 is started
 * and its top-block TextViews are polled until they fill, or a DetailedStatisticsSleepInteractor
 * built from Config's provider is queried directly with blockingGet. The day and today helpers
 * build local times, and sleepAt stamps sleep rows at noon of the given day. A last test checks
 * that each week-picker button fires only its own callback.
 */
package com.valsarex.onetrakstatistics.new_detailed;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evvirel.irepository.base.Config;
import com.evvirel.irepository.base.IProvider;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.glucose.GlucoseContract;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.valsarex.onetrakstatistics.R;
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1;
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepInteractor;
import com.valsarex.onetrakstatistics.new_detailed.models.SleepAverageInfo;
import com.valsarex.onetrakstatistics.new_detailed.models.SleepDataByInterval;
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.ITimePickerDialog;
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.MaximumWeekPickerFragment;
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.timepickers.TimePickerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Pair;

import static org.junit.Assert.assertEquals;

/** Job detailed statistics: a synced bracelet record of today shows in the steps module's top block, its chart built. */
@RunWith(StartApp.DeviceRunner.class)
public class DetailedStatisticsJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void todaysStepsShowInTheWeeksTopBlock() throws Exception {
        // Local midnight is the first instant of today, so the record falls inside both today and
        // the current week.
        Calendar midnight = today(0);
        ContentValues row = new ContentValues();
        row.put(ActivityContract.Contract.STEPS.name(), 7000);
        row.put(ActivityContract.Contract.DISTANCE.name(), 5600);
        row.put(ActivityContract.Contract.CALORIES.name(), 280);
        row.put(ActivityContract.Contract.TIMESTUMP.name(), midnight.getTimeInMillis());
        // The row is inserted before the activity starts, so its first reads already see it.
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);

        // Started without a module extra; the steps ids read below are the ones this screen fills.
        DetailedStatisticsActivity1 activity = Robolectric.buildActivity(DetailedStatisticsActivity1.class).setup().get();
        // the module's reads run on RxJava 2's own threads, the week's page after a settling delay
        for (int i = 0; i < 200 && text(activity, R.id.detail_steps_top_total_steps_value).isEmpty(); i++) {
            // Up to 200 polls of 50 ms, about ten seconds. Each poll drains the main looper so
            // results posted from background threads reach the views, and the loop stops as soon
            // as the total appears.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // averages over the days with steps
        assertEquals("7000 ш", text(activity, R.id.detail_steps_top_steps_average_value));
        // The stored distance of 5600 shows as 5.6 км, so it is divided by 1000 and shown with one
        // decimal.
        assertEquals("5.6 км", text(activity, R.id.detail_steps_top_distance_average_value));
        assertEquals("280 ккал", text(activity, R.id.detail_steps_top_calories_average_value));
        assertEquals("7000 ш", text(activity, R.id.detail_steps_top_total_steps_value));
    }

    @Test
    public void weeksGlucoseCountsEachLowReading() throws Exception {
        Calendar noon = today(12);
        // one low and one high reading on the same day: their day average, 6.0, is not low
        for (double glucose : new double[]{2.0, 10.0}) {
            ContentValues row = new ContentValues();
            row.put(GlucoseContract.Contract.TIME_ID.name(), noon.getTimeInMillis());
            row.put(GlucoseContract.Contract.GLUCOSE.name(), glucose);
            row.put(GlucoseContract.Contract.DATETIME.name(), noon.getTimeInMillis());
            row.put(GlucoseContract.Contract.IS_ACTIVE.name(), 1);
            row.put(GlucoseContract.Contract.NOTE.name(), "");
            row.put(GlucoseContract.Contract.GLUCOSE_MEASURING_PERIOD.name(), "AFTER_WAKING_UP");
            RuntimeEnvironment.getApplication().getContentResolver().insert(GlucoseContract.getContentURI(), row);
            // The second reading is stamped one minute later, so the two rows do not share a time.
            noon.add(Calendar.MINUTE, 1);
        }

        // The MODULE extra carries the ordinal of GLUCOSE to open the glucose module instead of
        // the default one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailedStatisticsActivity1.class)
                .putExtra(DetailedStatisticsActivity1.Companion.getMODULE(), StatisticsModules.GLUCOSE.ordinal());
        DetailedStatisticsActivity1 activity = Robolectric.buildActivity(DetailedStatisticsActivity1.class, intent).setup().get();
        for (int i = 0; i < 200 && !text(activity, R.id.detail_glucose_top_value).startsWith("6"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("6.0", text(activity, R.id.detail_glucose_top_value));
        // The low count is 1, from the 2.0 reading alone. The high count stays 0 even with a 10.0
        // reading on the same day.
        assertEquals("1", text(activity, R.id.detail_hypoglycemia_top_value));
        assertEquals("0", text(activity, R.id.detail_hyperglycemia_top_value));
    }

    @Test
    public void monthByWeeksAveragesOnlyTheMonthsNights() {
        // May 2024 runs Wednesday to Friday, so its weekly chart also loads the days around it up to whole weeks
        sleepAt(day(2024, Calendar.APRIL, 29), 600, 300, 200, 100);
        // Only 2 May lies inside the requested range. 29 April falls before it, and 1 June's noon
        // row lies after the range's end at 1 June midnight.
        sleepAt(day(2024, Calendar.MAY, 2), 420, 100, 220, 100);
        sleepAt(day(2024, Calendar.JUNE, 1), 540, 200, 240, 100);

        SleepAverageInfo month = sleep().getData(new Pair<>(day(2024, Calendar.MAY, 1), day(2024, Calendar.JUNE, 1)),
                StatisticsDivision.BY_WEEKS).blockingGet().getData().getAverageInfo();

        // Had 29 April been averaged in, this figure would be (600 + 420) / 2 = 510 rather than 2
        // May's 420.
        assertEquals(420f, month.getAverageSleepHours(), 0f);
        assertEquals(100f, month.getDeepInMins(), 0f);
        assertEquals(220f, month.getLightInMins(), 0f);
    }

    @Test
    public void aWeeksSleepPhasesShowInTheirOwnPlaces() {
        // Deep, light and active minutes are all different (240, 150, 30), so a value landing in
        // the wrong field fails.
        sleepAt(day(2024, Calendar.MAY, 7), 420, 240, 150, 30);

        // Monday 6 May to Monday 13 May at midnight spans one week and contains the 7 May row.
        SleepAverageInfo week = sleep().getDataForInterval(new Pair<>(day(2024, Calendar.MAY, 6), day(2024, Calendar.MAY, 13)))
                .blockingGet().getData();

        assertEquals(240f, week.getDeepInMins(), 0f);
        assertEquals(150f, week.getLightInMins(), 0f);
        assertEquals(30f, week.getActiveInMins(), 0f);
    }

    @Test
    public void daysWithoutNightsAverageZeroPhaseMinutes() {
        // No rows fall in this week, yet the result is still SUCCES with an average of 0 deep
        // minutes.
        ResponseRep<SleepDataByInterval> days = sleep().getData(new Pair<>(day(2023, Calendar.JANUARY, 2),
                day(2023, Calendar.JANUARY, 9)), StatisticsDivision.BY_DAYS).blockingGet();

        assertEquals(TypeResponseRep.SUCCES, days.getType());
        assertEquals(0f, days.getData().getAverageInfo().getDeepInMins(), 0f);
    }

    @Test
    public void aWeekWithoutNightsAveragesZeroPhaseMinutes() {
        // The same empty case, this time through getDataForInterval.
        ResponseRep<SleepAverageInfo> week = sleep().getDataForInterval(new Pair<>(day(2023, Calendar.JANUARY, 9),
                day(2023, Calendar.JANUARY, 16))).blockingGet();

        assertEquals(TypeResponseRep.SUCCES, week.getType());
        assertEquals(0f, week.getData().getDeepInMins(), 0f);
    }

    @Test
    public void theWeekPickerReportsOnlyTheButtonTapped() {
        DetailedStatisticsActivity1 activity = Robolectric.buildActivity(DetailedStatisticsActivity1.class).setup().get();
        List<String> heard = new ArrayList<>();
        // select, then cancel, each in its own picker as the date chooser opens it
        for (int button : new int[]{android.R.id.text2, android.R.id.text1}) {
            // A fresh picker for each button means each dialog receives exactly one tap.
            MaximumWeekPickerFragment picker = new MaximumWeekPickerFragment();
            Bundle args = new Bundle();
            // Position 2 is preselected out of 6 available weeks; tapping the select button must
            // report that position.
            args.putInt(TimePickerFragment.Companion.getEXTRA_SELECTED(), 2);
            args.putInt(TimePickerFragment.Companion.getEXTRA_WEEKS_AVAILABLE(), 6);
            picker.setArguments(args);
            picker.setCallback(new ITimePickerDialog() {
                @Override public void onCancel() { heard.add("cancel"); }
                @Override public void onDateSelect(int position) { heard.add("select " + position); }
            });
            picker.show(activity.getSupportFragmentManager(), "dialog");
            ShadowLooper.idleMainLooper();
            // The first round taps text2 and the second taps text1, each looked up inside the
            // dialog's buttons container.
            picker.getDialog().findViewById(com.quadaza.obletix.R.id.buttons).findViewById(button).performClick();
            ShadowLooper.idleMainLooper();
        }

        // Exactly one entry per tap, in tap order, so neither button also triggers the other
        // callback.
        assertEquals(Arrays.asList("select 2", "cancel"), heard);
    }

    private static DetailedStatisticsSleepInteractor sleep() {
        // The interactor is built from the provider held by Config.INSTANCE rather than from
        // fakes, so it reads the rows inserted through the content resolver.
        IProvider provider = Config.INSTANCE.getProvider();
        return new DetailedStatisticsSleepInteractor(provider.provideITargetContractValidate(),
                provider.provideIMetricCleanBusiness(), provider.provideIUserContractValidate());
    }

    /** A bracelet record of a night's sleep, stamped at noon of the given day. */
    private static void sleepAt(long day, int mins, int deep, int light, int active) {
        ContentValues row = new ContentValues();
        row.put(ActivityContract.Contract.SLEEP.name(), "00");
        row.put(ActivityContract.Contract.SLEEP_IN_MINS.name(), mins);
        row.put(ActivityContract.Contract.SLEEP_DEEP_IN_MINS.name(), deep);
        row.put(ActivityContract.Contract.SLEEP_LIGHT_IN_MINS.name(), light);
        row.put(ActivityContract.Contract.SLEEP_ACTIVE_IN_MINS.name(), active);
        // Noon is 12 × 3,600,000 ms after the day's midnight, safely inside that day on either
        // side of a range boundary.
        row.put(ActivityContract.Contract.TIMESTUMP.name(), day + 12 * 3600_000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);
    }

    /** Local midnight of the given day. */
    private static long day(int year, int month, int dayOfMonth) {
        // Starting from today at midnight zeroes the hour, minute, second and millisecond; set
        // then replaces only the year, month and day.
        Calendar day = today(0);
        day.set(year, month, dayOfMonth);
        return day.getTimeInMillis();
    }

    /** Today at the given hour, on the hour. */
    private static Calendar today(int hour) {
        // Calendar.getInstance uses the default time zone, so every time built here is local time.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static String text(DetailedStatisticsActivity1 activity, int id) {
        // The id must belong to a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
