/*
 * Shows one day of activity and health data as a vertical time chart: the left Y axis is inverted
 * so time runs downward from midnight, and each bar's length along the hidden X axis is a value
 * such as steps, calories or a sleep level. A presenter is attached in onCreate and asked for a
 * report whenever the day changes. showData turns that report into column datasets in the shared
 * dataSets list and into limit lines for meals, blood pressure, workouts, glucose and the daily
 * regime, and keeps the raw lists for later lookups. Toggle buttons hide or show each category by
 * dataset label or by limit-line class name, and the sleep toggle also squeezes the night hours
 * out of the axis. A long press opens a magnifier plus an info block found by mapping the touch
 * back to a time, while ordinary drags slide a header panel.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Utils;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.DailyStatisticsModel;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils;
import com.quadaza.archClean.presentation.calories.views.CaloriesActivity;
import com.quadaza.archClean.presentation.statistics.daily_statistics.presenter.IDailyStatisticsPresenter;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.DataForBraceletVersion;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModelExercises;
import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModelFood;
import com.quadaza.domainLayer.metrics.MetricsType;
import com.quadaza.models.User;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.obletix.dateChanger.DateChanger;
import com.obletix.linechart.linechartasbarchart.datasets.DataSetForDifferentColumnSizeAndDifferentColors;
import com.obletix.linechart.linechartasbarchart.formatters.TimeValueFormatterForDayStatistics;
import com.obletix.linechart.linechartasbarchart.limitlines.GlucoseTypeLimitLine;
import com.obletix.linechart.linechartasbarchart.limitlines.IconsAsLimitLine;
import com.obletix.linechart.linechartasbarchart.limitlines.LimitLineWithTwoLabels;
import com.obletix.linechart.linechartasbarchart.limitlines.TwoIconsWithLine;
import com.obletix.linechart.linechartasbarchart.limitlines.WorkoutTypeLimitLine;
import com.obletix.linechart.linechartasbarchart.renders.CustomBarChartRender;
import com.obletix.linechart.linechartasbarchart.renders.CustomYAxisRender;
import com.obletix.linechart.linechartasbarchart.utility.TimeTransformer;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.GroopInfoView;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoCalories;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoGlucose;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoPressure;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoWalking;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoWorkouts;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.zoomview.ZoomView;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.remoteconfig.RemoteConfig;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the presenter's view and as the click listener for the category buttons. Most state
 * lives in fields because showData, the toggles and the touch handlers all work on the same chart,
 * datasets and raw lists.
 */
public class DailyStatisticsFragment extends Fragment implements IDailyStatisticsFragmentView, View.OnClickListener {

    public static final String FRAGMENT_TAG = "DailyStatisticsFragment";
    private static final String TAG = "DailyReportStatiFrg";
    /**
     * Dataset labels double as lookup keys: hideValue, showValue, checkDataSetVisibility and the
     * column hit test find datasets by comparing these exact strings.
     */
    private final String CALORIES_DATASET_NAME = "Calories";
    /**
     * Minute of the day at which the user's day ends. Like START_MINUTE it is read once, when the
     * fragment object is built, so a changed setting only reaches the chart through a new fragment
     * instance.
     */
    private final int END_MINUTE = User.getEndDayInMinWithDefVal();
    private final int END_REGIME_MINUTE = 23 * 60;
    /**
     * Attribute name under which onDestroy reports the furthest day the user scrolled back to.
     */
    private final String MAX_DAY_OFFSET = "max_day_offset";

    /**
     * Limit lines are grouped by their runtime simple class name, so each string here must equal
     * getSimpleName() of the matching class exactly. A subclass has its own simple name, so it is
     * not caught by its parent's string.
     */
    private final String SIMPLE_LIMITLINE_CLASS_NAME_DAILY_REGIME = "TwoIconsWithLine";
    private final String SIMPLE_LIMITLINE_CLASS_NAME_FOOD = "LimitLineWithTwoLabels";
    private final String SIMPLE_LIMITLINE_CLASS_NAME_GLUCOSE = "GlucoseTypeLimitLine";
    private final String SIMPLE_LIMITLINE_CLASS_NAME_PRESSURE = "IconsAsLimitLine";
    /**
     * Matches only plain LimitLine objects, not the subclasses named above, so the sleep toggle
     * leaves the other categories alone.
     */
    private final String SIMPLE_LIMITLINE_CLASS_NAME_SLEEP_GOAL = "LimitLine";
    private final String SIMPLE_LIMITLINE_CLASS_NAME_WORKOUT = "WorkoutTypeLimitLine";
    private final String SLEEP_DATASET_NAME = "Sleep";
    private final int SLEEP_MINUTE_QUANTITY = 7 * 60;
    /**
     * Minute of the day at which the user's day starts. setDailyRegime uses it as the top regime
     * line.
     */
    private final int START_MINUTE = User.getStartDayInMinWithDefVal();
    private final int STAR_REGIME_MINUTE = 7 * 60;
    private final String WALKING_DATASET_NAME = "Walking";
    @Inject
    IOfssetRepository iOfssetRepository;
    @Inject
    IDailyStatisticsPresenter presenter;
    RelativeLayout relativeLayoutAllRegionDayliReport;
    RelativeLayout relativeLayoutHideDayliReport;
    /**
     * Top margin of the header panel at the moment a drag began. calculateHideViewMargin adds the
     * finger's travel to this baseline.
     */
    int bufMarginForAppBar = 0;
    /**
     * Copies of entries that hideNightValue moved off-screen, kept in the order the datasets were
     * walked. showNightValue writes them back by walking the datasets in that same order, so the
     * order of datasets and entries must not change in between.
     */
    List<Entry> minusList = new ArrayList<>();
    /**
     * The single dashed line with day icons drawn where the night was cut out. showNightValue
     * removes it again.
     */
    TwoIconsWithLine dayLimitLineSunAndSun;
    /**
     * hourCountMinusOrPlus is the whole number of hours, in seconds, removed from the axis while
     * night is squeezed. maxXAxis is the usable bar length in X-axis units, computed by the
     * normalize methods and reused for the sleep fill bands.
     */
    float hourCountMinusOrPlus, maxXAxis, deepcoeff, lithcoeff;
    /**
     * Seconds of extra axis space above time zero, sized from the header panel's height so the
     * first hour is not hidden under it.
     */
    private float axisOFFSET;
    /**
     * minTime and maxTime are the epoch milliseconds of the shown day's start and end, and all Y
     * values are seconds after minTime. maxDayOffset is the largest number of days back viewed
     * since the view was created.
     */
    private long minTime, maxTime, maxDayOffset;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LineChart mChart;
    private GroopInfoView GroopInfoView;
    private DateChanger dateChanger;
    /**
     * Raw lists kept after drawing so a touch can be mapped back to a reading. The walking lists
     * are read by a shared index, so they must stay equal in length and sorted by time in the same
     * order.
     */
    private List<BasicStatisticsModel> stepList, distanceList, burningCalories, pulseList,
            pressureSysList, pressureDiaList, jumpList, runList;
    private Map<Long, ModelBlockInfoGlucose> glucoseMap;
    private Map<Long, List<BasicStatisticsModel>> workoutsMap;
    /**
     * Visibility flags, one per button. New datasets and limit lines copy them when they are
     * built, so a hidden category stays hidden after a refresh or a date change.
     */
    private boolean burn = true, cardio = true, choach = true, food = true, glucose = true;
    private CustomEvent eventByDays;
    /**
     * True from a long press until the gesture ends. While it is set, touch moves drive the
     * magnifier instead of the header panel.
     */
    private boolean mIsLongPress = false;
    private boolean pulse = true;
    private boolean sleep = true, step = true;
    /**
     * Y positions, in seconds after minTime, of the day start and day end. oldScaleY holds the
     * chart's Y scale from before the night was squeezed, so it can be restored afterwards.
     */
    private float startRegimeTimeTransform, endRegimeTimeTransform, oldScaleY;
    private ZoomView zoomView;
    TimeValueFormatterForDayStatistics valueFormatter;
    private CustomYAxisRender yAxisRender;
    /**
     * lastY is the finger's Y at the start of a header drag. labelOFFSET is the margin, in
     * seconds, kept before the first and after the last axis label.
     */
    private float lastY = 0, labelOFFSET;
    /**
     * Limits for the header panel's top margin: the lower one is the negative of the panel's
     * height (fully hidden) and the upper one is 0 (fully shown).
     */
    private int minMarginTopHideView = 0, maxMarginTopHideView = 0;
    /**
     * Every column dataset built for the current report. The chart's LineData is created from this
     * list in setAllDataSetInChart.
     */
    private ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
    /**
     * Opens the calories screen for the shown day. It is passed to the info block only when a
     * workout icon groups more than three exercises.
     */
    View.OnClickListener showMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pattern uses hh, a 12-hour clock, but the formatted text only goes to the log.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("dd.MM.yy hh:mm:ss");
            Date date = new Date(dateChanger.getCalendarClone().getTimeInMillis());
            String mReportDate = simpledateformat.format(date);
            Log.d(TAG, "onClick: time clicked = " + mReportDate);

            Intent intent = new Intent(getContext(), CaloriesActivity.class);
            long dataInMillsDaylyBurned = dateChanger.getCalendarClone().getTimeInMillis();
            // The calories screen reads the day under this exact extra key.
            intent.putExtra("DateInMillsDailyBurn", dataInMillsDaylyBurned);
            getActivity().startActivity(intent);
            if (GroopInfoView != null) {
                GroopInfoView.hide();
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public DailyStatisticsFragment() {
    }

    public static DailyStatisticsFragment newInstance() {
        return new DailyStatisticsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because it is what sets the presenter field that attachView is
        // called on next.
        DI.getInstance().componentManager().appComponent().plus(new DailyStatisticsModule()).inject(this);
        this.presenter.attachView(this);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // A new analytics event is created per view and sent in onDestroy along with maxDayOffset.
        eventByDays = new CustomEvent("By Days");
        // при создании экрана максимальный офсет - нулевой
        this.maxDayOffset = 0;
        ValsarexAnalytics.Companion.logContentView("Daily Stats Scene");
        View view = inflater.inflate(R.layout.fragment_daily_report_statistics, container, false);
        // initChartView assigns mChart and GroopInfoView, and initChart relies on both of them, so
        // the two calls must keep this order.
        initSwipeToRefresh(view);
        initChartView(view);
        this.initChart();
        return view;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the options menu that holds the refresh action.
        this.setHasOptionsMenu(true);
        this.setupToolbar();
        // The date picker must exist before onStart and initFirstData read the selected day from
        // it.
        this.initDateChangerView(view);
        this.initHideView(view);
        // Posting defers the first load until the view is attached and laid out, so
        // getTimeForAppBar reads measured heights instead of zero.
        view.post(this::initFirstData);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated, so dateChanger is already set. The axis bounds are rebuilt and
        // a report is requested every time the fragment becomes visible.
        Date date = new Date(dateChanger.getCalendarClone().getTimeInMillis());
        this.calculateMinMaxTime(date);
        presenter.getDailyReport(date);
    }

    @Override
    public void onPause() {
        Timber.tag(TAG).d("onPause: ");
        super.onPause();
    }

    @Override
    public void onStop() {
        Timber.tag(TAG).d("onStop: ");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Reports the deepest day offset reached during this view's life before the presenter is
        // detached.
        Answers.getInstance().logCustom((eventByDays).putCustomAttribute(this.MAX_DAY_OFFSET, Long.toString(this.maxDayOffset)));
        Timber.tag(TAG).d("onDestroy: ");
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Timber.tag(TAG).d("onDetach: ");
        super.onDetach();
    }

    /**
     * Truncates the date to midnight and ends the range 24 hours later. The numeric Calendar
     * fields are MINUTE (12), SECOND (13), HOUR_OF_DAY (11) and HOUR (10). Milliseconds are not
     * cleared here; setMinMaxTimeForGraph strips them from the start. For example, 14:35:12.345
     * becomes a start of 00:00:00.000 and an end of 00:00:00.345 on the next day, which still
     * gives 86400 whole seconds.
     */
    public void calculateMinMaxTime(Date date) {
        long endTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(11, 0);
        Long startTime = calendar.getTimeInMillis();
        calendar.add(10, 24);
        endTime = calendar.getTimeInMillis();
        this.setMinMaxTimeForGraph(startTime, endTime);
    }

    @Override
    public void hideProgress() {
        // Only changes the indicator when it is actually spinning. The layout's swipe gesture is
        // disabled, so it is only a progress display.
        if (this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Each category button flips its flag and either hides or shows its datasets or limit lines,
     * then swaps its own background to the enabled or disabled icon. Every branch returns, so only
     * one category changes per click.
     */
    public void onClick(View view) {
        // The axis's limit-line list is read once and shared by whichever branch runs.
        List<LimitLine> AxisLimit = this.mChart.getAxisLeft().getLimitLines();
        Toast.makeText(getActivity(), "Данный функционал в разработке!", Toast.LENGTH_SHORT);
        // An open info block could describe something that is about to be hidden, so it is closed
        // on any button press.
        this.GroopInfoView.hide();
        boolean cardioShown = true;
        switch (view.getId()) {
            // Calories also control the workout icons, so both the Calories dataset and the
            // WorkoutTypeLimitLine icons follow this one flag.
            case R.id.burn:
                if (this.burn) {
                    Timber.tag("XXX").d("button calories pressed");
                    hideValue(this.CALORIES_DATASET_NAME, com.example.onboarding.R.drawable.ic_burn_disable, view);
                    hideValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_WORKOUT);
                    this.burn = false;
                    return;
                }
                Timber.tag("XXX").d("button calories pressed");
                showValue(CALORIES_DATASET_NAME, com.example.onboarding.R.drawable.ic_burn, view);
                showValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_WORKOUT);
                this.burn = true;
                return;
            // Blood pressure exists only as heart icons on the axis and has no dataset, so only
            // limit lines are toggled here.
            case R.id.cardio:
                Timber.tag("XXX").d("button cardio pressed");
                cardioShown = this.cardio;
                String pressureClassName = this.SIMPLE_LIMITLINE_CLASS_NAME_PRESSURE;
                if (cardioShown) {
                    hideValue(AxisLimit, pressureClassName, com.example.onboarding.R.drawable.ic_bp_disable, view);
                    this.cardio = false;
                    return;
                }
                showValue(AxisLimit, pressureClassName, com.example.onboarding.R.drawable.ic_bp, view);
                this.cardio = true;
                return;
            case R.id.food:
                if (this.food) {
                    Timber.tag("XXX").d("button food pressed");
                    hideValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_FOOD, com.example.onboarding.R.drawable.ic_food_disable, view);
                    this.food = false;
                    return;
                }
                Timber.tag("XXX").d("button food pressed");
                showValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_FOOD, com.quadaza.obletix.R.drawable.ic_food, view);
                this.food = true;
                return;
            case R.id.glucose:
                Timber.tag("XXX").d("button glucose pressed");
                if (this.glucose) {
                    hideValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_GLUCOSE, com.example.onboarding.R.drawable.ic_glucose_disable, view);
                    this.glucose = false;
                    return;
                }
                showValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_GLUCOSE, com.example.onboarding.R.drawable.ic_glucose, view);
                this.glucose = true;
                return;
            // Sleep toggles three things: the Sleep columns, plain LimitLine objects, and the
            // squeezing of night hours out of the axis done by hideNightValue and undone by
            // showNightValue.
            case R.id.sleep:
                if (this.sleep) {
                    Timber.tag("XXX").d("button sleep pressed");
                    hideValue(this.SLEEP_DATASET_NAME, com.example.onboarding.R.drawable.ic_sleep_disable, view);
                    hideValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_SLEEP_GOAL);
                    hideNightValue();
                    this.sleep = false;
                    return;
                }
                showValue(this.SLEEP_DATASET_NAME, com.quadaza.obletix.R.drawable.ic_sleep, view);
                showValue(AxisLimit, this.SIMPLE_LIMITLINE_CLASS_NAME_SLEEP_GOAL);
                showNightValue();
                this.sleep = true;
                return;
            // Only the Walking dataset is affected. Hiding it also lets a touch on a calories
            // column report calories, because the column hit test gives walking priority while it
            // is visible.
            case R.id.step:
                if (this.step) {
                    Timber.tag("XXX").d("button step pressed");
                    hideValue(this.WALKING_DATASET_NAME, com.example.onboarding.R.drawable.ic_steps_disable, view);
                    this.step = false;
                    return;
                }
                Timber.tag("XXX").d("button step pressed");
                showValue(this.WALKING_DATASET_NAME, com.quadaza.obletix.R.drawable.ic_steps, view);
                this.step = true;
                return;
            default:
                return;
        }
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.daily_statistics_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Only the refresh item is handled here. Every other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh_action) {
            return super.onOptionsItemSelected(item);
        }
        // Emptying dataSets first keeps the new report's datasets from being added on top of the
        // old ones.
        this.dataSets.clear();
        this.presenter.getDailyReport(dateChanger.getCalendarClone().getTime());
        return true;
    }

    /**
     * Routes each part of the report to its builder, then hands all datasets to the chart and adds
     * the regime lines. The report map is keyed by bracelet version: UN_VERSION holds pulse, food
     * and pressure, and the two bracelet versions hold steps, calories, distance, jumps, run and
     * sleep. Workouts and glucose come from separate maps. If the main map is null, nothing is
     * drawn, not even the regime lines.
     */
    public void showData(DailyStatisticsModel dailyStatisticsModel) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date date = new Date(dateChanger.getCalendarClone().getTimeInMillis());
        // Days between now and the shown day, truncated. Viewing a day 36 hours back counts as 1.
        long diff = System.currentTimeMillis() - this.dateChanger.getCalendarClone().getTimeInMillis();
        long daysDifferencesBetweenCurrentMillis = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        String mReportDate = simpleDateFormat.format(date);
        Map<MetricsType, List<BasicStatisticsModel>> BracerForOtheerOperation;
        Map<MetricsType, List<BasicStatisticsModel>> Bracer1, Bracer2;


        Timber.tag(TAG).d("showData: show show show show days ago = " + Long.toString(daysDifferencesBetweenCurrentMillis) + " date = " + mReportDate);

        // Keeps the maximum across all reports shown since the view was created. It is sent in
        // onDestroy.
        if (this.maxDayOffset < daysDifferencesBetweenCurrentMillis) {
            this.maxDayOffset = daysDifferencesBetweenCurrentMillis;
        }
        if (dailyStatisticsModel.getSleepStepsCaloriesBloodModel() == null) {
            Timber.tag(TAG).d("showData: stringListMap == null");
        } else {
            if (dailyStatisticsModel.getSleepStepsCaloriesBloodModel().containsKey(DataForBraceletVersion.UN_VERSION)) {
                BracerForOtheerOperation = (Map) dailyStatisticsModel.getSleepStepsCaloriesBloodModel().get(DataForBraceletVersion.UN_VERSION);
                if (BracerForOtheerOperation.containsKey(MetricsType.PULSE)) {
                    this.setPulse(BracerForOtheerOperation.get(MetricsType.PULSE));
                }
                if (BracerForOtheerOperation.containsKey(MetricsType.CONSUMED_CALORIES)) {
                    this.setFood(BracerForOtheerOperation.get(MetricsType.CONSUMED_CALORIES));
                }
                // Pressure icons need systolic, diastolic and pulse lists together, because the
                // info block reads all three at the same index.
                if (BracerForOtheerOperation.containsKey(MetricsType.SYSTOLIC)
                        && BracerForOtheerOperation.containsKey(MetricsType.DIASTOLIC)
                        && BracerForOtheerOperation.containsKey(MetricsType.PULSE)) {
                    this.setCardio(BracerForOtheerOperation.get(MetricsType.PULSE), BracerForOtheerOperation.get(MetricsType.SYSTOLIC), BracerForOtheerOperation.get(MetricsType.DIASTOLIC));
                }
            }
            // Workouts and glucose are drawn only when their maps hold at least one entry.
            if (dailyStatisticsModel.getWorkoutsModel() != null && dailyStatisticsModel.getWorkoutsModel().size() > 0) {
                Log.d(TAG, "showData: setWorkout");
                this.setWorkout(dailyStatisticsModel.getWorkoutsModel());
            } else {
                Log.d(TAG, "showData: setWorkout null ");
            }
            if (dailyStatisticsModel.getGlucoseModel() != null && dailyStatisticsModel.getGlucoseModel().size() > 0) {
                Log.d(TAG, "showData: setGlucose");
                this.setGlucose(dailyStatisticsModel.getGlucoseModel());
            } else {
                Log.d(TAG, "showData: setGlucose null ");
            }

            // With data from both bracelet versions, each version adds its own columns without
            // scaling (only24hours false). normalizeJoinedStepAndCalories then scales them
            // together, so bars from both versions share one scale.
            if (dailyStatisticsModel.getSleepStepsCaloriesBloodModel().containsKey(DataForBraceletVersion.BRACELET_VERSION_1) && dailyStatisticsModel.getSleepStepsCaloriesBloodModel().containsKey(DataForBraceletVersion.BRACELET_VERSION_2)) {
                Bracer1 = (Map) dailyStatisticsModel.getSleepStepsCaloriesBloodModel().get(DataForBraceletVersion.BRACELET_VERSION_1);
                Bracer2 = (Map) dailyStatisticsModel.getSleepStepsCaloriesBloodModel().get(DataForBraceletVersion.BRACELET_VERSION_2);
                if (this.containsActiviryDayli(Bracer1)) {
                    this.setCalories(Bracer1.get(MetricsType.STEPS_CALORIES), DataForBraceletVersion.BRACELET_VERSION_1, false);
                    // isSport decides whether jump and run lists are kept for the walking info
                    // block.
                    if (this.isSport()) {
                        this.setWalking(Bracer1.get(MetricsType.STEPS),
                                Bracer1.get(MetricsType.DISTANCE),
                                Bracer1.get(MetricsType.STEPS_CALORIES),
                                Bracer1.get(MetricsType.JUMPS),
                                Bracer1.get(MetricsType.RUN), DataForBraceletVersion.BRACELET_VERSION_1, false);
                    } else {
                        this.setWalking(Bracer1.get(MetricsType.STEPS),
                                Bracer1.get(MetricsType.DISTANCE),
                                Bracer1.get(MetricsType.STEPS_CALORIES), false);
                    }
                    if (Bracer1.containsKey(MetricsType.SLEEP)) {
                        this.setSleep(Bracer1.get(MetricsType.SLEEP));
                    }
                }
                // The second bracelet version always uses the overload that keeps jumps and runs,
                // whatever isSport returns.
                if (this.containsActiviryDayli(Bracer2)) {
                    this.setCalories(Bracer2.get(MetricsType.STEPS_CALORIES), DataForBraceletVersion.BRACELET_VERSION_2, false);
                    this.setWalking(Bracer2.get(MetricsType.STEPS),
                            Bracer2.get(MetricsType.DISTANCE),
                            Bracer2.get(MetricsType.STEPS_CALORIES),
                            Bracer2.get(MetricsType.JUMPS),
                            Bracer2.get(MetricsType.RUN),
                            DataForBraceletVersion.BRACELET_VERSION_2, false);
                    if (Bracer2.containsKey(MetricsType.SLEEP)) {
                        this.setSleep(Bracer2.get(MetricsType.SLEEP));
                    }
                }

                // Must run after both versions have added their Walking and Calories sets, because
                // it takes the maximum across all of them.
                this.normalizeJoinedStepAndCalories();

            } else if (dailyStatisticsModel.getSleepStepsCaloriesBloodModel().containsKey(DataForBraceletVersion.BRACELET_VERSION_1)) {
                Bracer1 = (Map) dailyStatisticsModel.getSleepStepsCaloriesBloodModel().get(DataForBraceletVersion.BRACELET_VERSION_1);
                if (Bracer1.containsKey(MetricsType.SLEEP)) {
                    this.setSleep(Bracer1.get(MetricsType.SLEEP));
                }
                if (this.containsActiviryDayli(Bracer1)) {
                    this.setCalories(Bracer1.get(MetricsType.STEPS_CALORIES), DataForBraceletVersion.BRACELET_VERSION_1, true);
                    if (this.isSport()) {
                        this.setWalking(Bracer1.get(MetricsType.STEPS),
                                Bracer1.get(MetricsType.DISTANCE),
                                Bracer1.get(MetricsType.STEPS_CALORIES),
                                Bracer1.get(MetricsType.JUMPS),
                                Bracer1.get(MetricsType.RUN), DataForBraceletVersion.BRACELET_VERSION_1, true);
                    } else {
                        this.setWalking(Bracer1.get(MetricsType.STEPS),
                                Bracer1.get(MetricsType.DISTANCE),
                                Bracer1.get(MetricsType.STEPS_CALORIES), true);
                    }
                }
            } else if (dailyStatisticsModel.getSleepStepsCaloriesBloodModel().containsKey(DataForBraceletVersion.BRACELET_VERSION_2)) {
                BracerForOtheerOperation = (Map) dailyStatisticsModel.getSleepStepsCaloriesBloodModel().get(DataForBraceletVersion.BRACELET_VERSION_2);
                if (BracerForOtheerOperation.containsKey(MetricsType.SLEEP)) {
                    this.setSleep(BracerForOtheerOperation.get(MetricsType.SLEEP));
                }
                if (this.containsActiviryDayli(BracerForOtheerOperation)) {
                    this.setCalories(BracerForOtheerOperation.get(MetricsType.STEPS_CALORIES), DataForBraceletVersion.BRACELET_VERSION_2, true);
                    this.setWalking(BracerForOtheerOperation.get(MetricsType.STEPS),
                            BracerForOtheerOperation.get(MetricsType.DISTANCE),
                            BracerForOtheerOperation.get(MetricsType.STEPS_CALORIES),
                            BracerForOtheerOperation.get(MetricsType.JUMPS),
                            BracerForOtheerOperation.get(MetricsType.RUN), DataForBraceletVersion.BRACELET_VERSION_2, true);
                }
            }
            // Builds the chart data before the regime lines are added. If sleep is hidden, the
            // hideNightValue call inside therefore uses the regime bounds left from the previous
            // setDailyRegime call.
            this.setAllDataSetInChart();
            this.setDailyRegime(this.START_MINUTE, this.END_MINUTE);
        }
    }

    public void showInternetConnectionError() {
        Toast.makeText(getContext(), R.string.burning_calories_internet_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        if (!this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Chart and axis settings come first, and the touch listener comes last because its handlers
     * use zoomView, which initZoomViewAndBLockInfo creates.
     */
    protected void initChart() {
        this.initDiagramParams();
        this.initAxisParams();
        this.initZoomViewAndBLockInfo();
        this.initTouchListener();
    }

    /**
     * Moves the header panel by the finger's travel since ACTION_DOWN, clamped to the range from
     * fully hidden to fully shown. Example: with a 200 px panel, a starting margin of -50 and a
     * 300 px upward drag, -350 is clamped to -200. A 100 px downward drag from -50 gives 50, which
     * is clamped to 0.
     */
    private void calculateHideViewMargin(float current) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.relativeLayoutHideDayliReport.getLayoutParams();
        float distance = current - this.lastY;
        int topMargin = this.bufMarginForAppBar + ((int) distance);
        if (this.minMarginTopHideView > bufMarginForAppBar + ((int) distance)) {
            topMargin = this.minMarginTopHideView;
        }
        if (this.maxMarginTopHideView < bufMarginForAppBar + ((int) distance)) {
            topMargin = this.maxMarginTopHideView;
        }
        layoutParams.topMargin = topMargin;
        this.relativeLayoutHideDayliReport.setLayoutParams(layoutParams);
    }

    /**
     * Sets the Y range in seconds after minTime, with labelOFFSET of padding at both ends and
     * axisOFFSET more above zero for the header. Example: with axisOFFSET 3600, the axis runs from
     * -4200 to 87000. The formatter is rebuilt with the new minTime so labels show clock times,
     * and at most six hours (21600 s) can be visible at once.
     */
    private void calculateMinMaxGraph() {
        this.axisOFFSET = getTimeForAppBar() / 1000L;
        YAxis leftYAxis = this.mChart.getAxisLeft();
        this.valueFormatter = new TimeValueFormatterForDayStatistics(this.minTime);
        leftYAxis.setValueFormatter(this.valueFormatter);
        this.labelOFFSET = 10 * 60;
        leftYAxis.setAxisMinValue(-this.labelOFFSET - this.axisOFFSET);
        this.yAxisRender.setOffsetAXIS(this.axisOFFSET + this.labelOFFSET);

        leftYAxis.setAxisMaxValue((this.maxTime - this.minTime) / 1000 + this.labelOFFSET);  // последнее значение
        this.mChart.setViewPortOffsets(0.0f, 0.0f, 0.0f, 0.0f);
        this.mChart.setVisibleYRangeMaximum(6.00f * 60.00f * 60.00f, leftYAxis.getAxisDependency());
        this.mChart.invalidate();
    }

    /**
     * Applies a button flag to every dataset with the given label. It runs right after a dataset
     * is added, so new data respects the current toggle.
     */
    private void checkDataSetVisibility(boolean visible, String label) {
        for (ILineDataSet dataSet : this.dataSets) {
            if (dataSet.getLabel().equals(label)) {
                dataSet.setVisible(visible);
            }
        }
    }

    /**
     * Maps the touch to chart values and fills the info block for whatever lies there. Limit-line
     * icons are checked before columns. The second argument is subtracted from the touch Y;
     * callers pass the magnifier radius, so the point tested is the one shown in the lens above
     * the finger. It returns false when the chart has no data or nothing was hit.
     */
    private boolean checkTouchAndShowBlockInfo(MotionEvent motionEvent, float statusBarHeight) {
        if (mChart.getData() != null) {
            MPPointD motionEventPoint = this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()).getValuesByTouchPoint(motionEvent.getX(), motionEvent.getY() - statusBarHeight);
            int ID = findLimitLinesIconForZoomView(motionEventPoint);
            if (ID < 0) {
                ID = findColumnOfChartInDataSetForZoomView(motionEventPoint);
            }
            if (ID >= 0) {
                // The info block is given a fixed width of 164 dp and wrap-content height before
                // its content is switched to the found category.
                int X = (int) Utils.convertDpToPixel(164);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(X, RelativeLayout.LayoutParams.WRAP_CONTENT);
                GroopInfoView.setLayoutParams(lp);
                GroopInfoView.replaceView(ID);
                return true;
            }
        }
        return false;
    }

    /**
     * A version map counts as having daily activity only if all five activity keys are present,
     * because setWalking and setCalories read all of them.
     */
    private boolean containsActiviryDayli(Map<MetricsType, List<BasicStatisticsModel>> stringListMap) {
        return stringListMap.containsKey(MetricsType.STEPS)
                && stringListMap.containsKey(MetricsType.STEPS_CALORIES)
                && stringListMap.containsKey(MetricsType.DISTANCE)
                && stringListMap.containsKey(MetricsType.RUN)
                && stringListMap.containsKey(MetricsType.JUMPS);
    }

    /**
     * Finds which visible Walking or Calories column lies under the touch and loads its numbers
     * into the info block. It returns 2 for walking, 3 for calories and -1 for no hit.
     */
    private int findColumnOfChartInDataSetForZoomView(MPPointD motionEventPoint) {
        Paint paint = new Paint();
        paint.setTextSize(this.mChart.getAxisLeft().getTextSize());
        paint.setTypeface(this.mChart.getAxisLeft().getTypeface());
        // Width of the left time labels in pixels: the text "12:00" plus the axis X offset on both
        // sides. Bars start to the right of this strip.
        float textWidthTerms = Utils.calcTextWidth(paint, "12:00") + this.mChart.getAxisLeft().getXOffset() * 2.0f;
        int ID = -1;
        Iterator it = this.mChart.getData().getDataSets().iterator();
        while (it.hasNext()) {
            ILineDataSet iLineDataSet = (ILineDataSet) it.next();
            if (iLineDataSet.isVisible()) {
                if (iLineDataSet.getLabel().equals(CALORIES_DATASET_NAME)
                        || iLineDataSet.getLabel().equals(WALKING_DATASET_NAME)) {
                    if (iLineDataSet instanceof DataSetForDifferentColumnSizeAndDifferentColors) {
                        DataSetForDifferentColumnSizeAndDifferentColors chartData = (DataSetForDifferentColumnSizeAndDifferentColors) iLineDataSet;
                        Iterator dataSetIterator = chartData.getValues().iterator();
                        while (dataSetIterator.hasNext()) {
                            Entry entry = (Entry) dataSetIterator.next();
                            float width = chartData.getColumnSize();
                            float[] point = new float[]{textWidthTerms, 0.0f};
                            // Converts the label strip's pixel width into X-axis units, so it can
                            // be compared with entry values.
                            this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()).pixelsToValue(point);
                            // Entry X is the bar's length and entry Y its start time, and each
                            // column spans columnSize seconds downward. A version-1 column at Y
                            // 36000 (10:00) with size 600 matches touches between 36000 and 36600
                            // whose X is past the label strip but not past the bar's end.
                            if (motionEventPoint.x <= entry.getX() + point[0] && motionEventPoint.y >= entry.getY() && motionEventPoint.y <= entry.getY() + width && motionEventPoint.x > point[0]) {
                                // Walking and calories columns overlap, so a calories column
                                // counts only while walking is hidden. With walking visible, a
                                // walking hit wins.
                                if (iLineDataSet.getLabel().equals(CALORIES_DATASET_NAME) && !this.step) {
                                    ID = 3;
                                }
                                if (iLineDataSet.getLabel().equals(WALKING_DATASET_NAME)) {
                                    ID = 2;
                                }
                                // Rebuilds the epoch time of the column from its Y offset in
                                // seconds. The binary searches below rely on TimeComparator
                                // treating times within 60 s as equal.
                                long time = (long) (entry.getY() * 1000.0f) + this.minTime;
                                Date timeForFind = new Date(time);
                                BasicStatisticsModel dailyStatisticsModelForFind = new BasicStatisticsModel(timeForFind, 0.0f);
                                int index;
                                if (ID == 2) {
                                    // Depends on stepList being sorted by time. The same index is
                                    // then used in the distance, calories, jump and run lists.
                                    index = Collections.binarySearch(this.stepList, dailyStatisticsModelForFind, new TimeComparator());
                                    if (index >= 0) {
                                        ModelBlockInfoWalking modelBlockInfoWalking = null;
                                        if (isSport()) {
                                            // For sport content on a version-2 bracelet, the total
                                            // is steps plus jumps plus runs. Otherwise the step
                                            // count is already the total, and plain walking is
                                            // found by subtracting jumps and runs.
                                            if (SendToBraclet.isBrasletV2()) {
                                                modelBlockInfoWalking = new ModelBlockInfoWalking(String.format(Locale.ROOT, "%.0f", this.stepList.get(index).getValue() + this.jumpList.get(index).getValue() + this.runList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.distanceList.get(index).getValue()), String.valueOf(this.burningCalories.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.stepList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.jumpList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.runList.get(index).getValue()));
                                            } else {
                                                modelBlockInfoWalking = new ModelBlockInfoWalking(String.format(Locale.ROOT, "%.0f", this.stepList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.distanceList.get(index).getValue()), String.valueOf(this.burningCalories.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.stepList.get(index).getValue() - this.jumpList.get(index).getValue() - this.runList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.jumpList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.runList.get(index).getValue()));
                                            }
                                        } else {
                                            // Without sport content, only steps, distance and
                                            // calories are shown, so jumpList and runList are not
                                            // read.
                                            modelBlockInfoWalking = new ModelBlockInfoWalking(String.format(Locale.ROOT, "%.0f", this.stepList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.distanceList.get(index).getValue()), String.valueOf(this.burningCalories.get(index).getValue()));
                                        }
                                        this.GroopInfoView.setInfo(modelBlockInfoWalking, isSport());
                                        return ID;
                                    }
                                } else if (ID == 3) {
                                    index = Collections.binarySearch(this.burningCalories, dailyStatisticsModelForFind, new TimeComparator());
                                    if (index >= 0) {
                                        this.GroopInfoView.setInfo(new ModelBlockInfoCalories(String.valueOf(this.burningCalories.get(index).getValue())));
                                        return ID;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Finds an enabled pressure, workout or glucose icon under the touch and fills the info block
     * from that icon's time. It returns the icon's category id (4, 5 or 6) on success and -1
     * otherwise.
     */
    private int findLimitLinesIconForZoomView(MPPointD motionEventPoint) {
        float[] point = new float[]{(float) motionEventPoint.x, (float) motionEventPoint.y};
        // The touch value is converted back to pixels because icon sizes are in pixels.
        this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()).pointValuesToPixel(point);
        for (LimitLine next : this.mChart.getAxisLeft().getLimitLines()) {
            // Skips every line that is not one of the three icon classes, and any disabled line,
            // so hidden categories cannot be hit.
            if (!next.getClass().getSimpleName().equals(SIMPLE_LIMITLINE_CLASS_NAME_PRESSURE)
                    && !next.getClass().getSimpleName().equals(SIMPLE_LIMITLINE_CLASS_NAME_WORKOUT)
                    && !next.getClass().getSimpleName().equals(SIMPLE_LIMITLINE_CLASS_NAME_GLUCOSE) || !next.isEnabled()) {
                continue;
            }
            // The cast holds because setGlucose and setWorkout build their icons as subclasses of
            // IconsAsLimitLine.
            IconsAsLimitLine iconsAsLimitLine = (IconsAsLimitLine) next;
            float height = (float) iconsAsLimitLine.getIconBitmap().getHeight();
            float width = (float) iconsAsLimitLine.getIconBitmap().getWidth();
            float limit = next.getLimit();
            float xOffset = next.getXOffset();
            float[] fArr = new float[]{0.0f, limit};
            this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()).pointValuesToPixel(fArr);
            // Icons are drawn left of the content's right edge by their X offset (56.5 for
            // pressure, 86.5 for workouts, 116.5 for glucose), so each category has its own
            // column. With contentRight 1080, a 40 px wide pressure icon is hit for X between
            // 983.5 and 1023.5.
            if (point[0] >= this.mChart.getViewPortHandler().contentRight() - xOffset - width
                    && point[0] <= this.mChart.getViewPortHandler().contentRight() - xOffset) {
                // Vertically, the icon is centered on the line's pixel Y and covers half its
                // height on each side.
                if (point[1] >= fArr[1] - height / 2.0f && point[1] <= fArr[1] + height / 2.0f) {
                    int iconId = iconsAsLimitLine.getCategoryGroupInfoBlockId();
                    // These ids are the ones passed to the limit-line constructors in setCardio
                    // (4), setWorkout (5) and setGlucose (6). An icon whose lookup fails lets the
                    // search go on to the next line.
                    if (iconId == 4) {
                        Log.d(TAG, "findLimitLinesIconForZoomView: PRESSURE");
                        if (setBloodPressureIfoGroup(limit) >= 0) {
                            return iconId;
                        }
                    } else if (iconId == 5) {
                        Log.d(TAG, "findLimitLinesIconForZoomView: EXERCISES");
                        if (setWorkoutsInfoGroup(limit)) {
                            return iconId;
                        }
                    } else if (iconId == 6) {
                        Log.d(TAG, "findLimitLinesIconForZoomView: GLUCOSE");
                        if (setGlucoseInfoGroup(limit)) {
                            return iconId;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Turns chart drag events into header panel movement.
     */
    private void forAppBarTouchListener(MotionEvent motionEvent) {
        // The lower margin limit is taken from the panel's height on the first touch, once layout
        // has measured it. While the height is still 0, this is retried on later touches.
        if (this.minMarginTopHideView == 0) {
            this.minMarginTopHideView = -this.relativeLayoutHideDayliReport.getHeight();
        }
        switch (motionEvent.getAction()) {
            // ACTION_DOWN records the finger position and the current margin as the baseline for
            // the drag.
            case 0:
                this.lastY = motionEvent.getY();
                this.bufMarginForAppBar = ((RelativeLayout.LayoutParams) this.relativeLayoutHideDayliReport.getLayoutParams()).topMargin;
                return;
            // ACTION_UP and ACTION_MOVE both apply the drag relative to that baseline.
            case 1:
                calculateHideViewMargin(motionEvent.getY());
                return;
            case 2:
                calculateHideViewMargin(motionEvent.getY());
                return;
            default:
                return;
        }
    }

    /**
     * Converts the header's share of the screen into the same share of the six-hour visible
     * window, in milliseconds. Example: a 200 px panel in a 1200 px region gives 1/6 of 21,600,000
     * ms, which is 3,600,000 ms, so one hour of axis is reserved. It returns 0 before both views
     * are found.
     */
    private long getTimeForAppBar() {
        return this.relativeLayoutHideDayliReport == null || this.relativeLayoutAllRegionDayliReport == null ? 0 :
                (long) (((float) this.relativeLayoutHideDayliReport.getHeight() / this.relativeLayoutAllRegionDayliReport.getHeight()) * (6f * 60f * 60f * 1000f));
    }

    /**
     * Removes the night from the axis. If the day ends later than it starts, the axis is cropped
     * to the waking hours. Otherwise the day wraps past midnight: entries from the night are
     * parked off-screen and later entries are moved up by whole hours.
     */
    private void hideNightValue() {
        float gr;
        float hi;
        // Crops the axis to [start - axisOFFSET - labelOFFSET, end + labelOFFSET]. With a 07:00
        // start, a 23:00 end and axisOFFSET 3600, that is 21000 to 83400.
        if (this.endRegimeTimeTransform > this.startRegimeTimeTransform) {
            gr = this.mChart.getAxisLeft().mAxisRange;
            this.mChart.getAxisLeft().setAxisMinValue(this.startRegimeTimeTransform - this.axisOFFSET - this.labelOFFSET);
            this.yAxisRender.setOffsetAXIS(this.axisOFFSET + this.labelOFFSET);
            this.mChart.getAxisLeft().setAxisMaxValue(this.endRegimeTimeTransform + this.labelOFFSET);
            hi = this.mChart.getAxisLeft().mAxisRange;
            Timber.tag(TAG).d("hideNightValue: scaleY " + mChart.getViewPortHandler().getScaleY());
            this.oldScaleY = mChart.getViewPortHandler().getScaleY();
            // The maximum Y scale becomes oldScaleY × newRange / oldRange, so zoom limits stay
            // proportional to the shorter axis.
            gr = hi / (gr / this.oldScaleY);
            this.mChart.getViewPortHandler().setMaximumScaleY(gr);
            this.mChart.calculateOffsets();


        } else {
            // Without chart data there are no entries to move.
            if (this.mChart.getData() == null) {
                return;
            }
            if (minusList.size() > 0) {
                minusList.clear();
            }
            for (ILineDataSet localILineDataSet : this.mChart.getData().getDataSets()) {
                for (int i = 0; i < localILineDataSet.getEntryCount(); i++) {

                    Entry entryCopy = new Entry();
                    entryCopy.setX(localILineDataSet.getEntryForIndex(i).getX());
                    entryCopy.setY(localILineDataSet.getEntryForIndex(i).getY());

                    // Entries strictly between end and start (both shifted by labelOFFSET) belong
                    // to the night. They are copied to minusList and moved to (-999, -9999), which
                    // lies outside the axis range. showNightValue uses the -999 X value to find
                    // them again.
                    if ((localILineDataSet.getEntryForIndex(i).getY() > this.endRegimeTimeTransform - this.labelOFFSET) && (localILineDataSet.getEntryForIndex(i).getY() < this.startRegimeTimeTransform - this.labelOFFSET)) {
                        minusList.add(entryCopy);
                        localILineDataSet.getEntryForIndex(i).setX(-999.0f);
                        localILineDataSet.getEntryForIndex(i).setY(-9999.0f);

                    } else if (localILineDataSet.getEntryForIndex(i).getY() > this.startRegimeTimeTransform - this.labelOFFSET) {
                        // The shift is the gap truncated to whole hours. For a 01:00 end (3600)
                        // and a 09:00 start (32400) it is 8 h, or 28800 s, so an entry at 10:00
                        // (36000) moves to 7200, right after 01:00. A 1.5 h gap gives only 3600.
                        hourCountMinusOrPlus = (int) ((this.startRegimeTimeTransform - this.endRegimeTimeTransform) / (60f * 60f)) * 60 * 60;
                        localILineDataSet.getEntryForIndex(i).setY(localILineDataSet.getEntryForIndex(i).getY() - hourCountMinusOrPlus);
                    }
                }
            }

            // The formatter is told about the cut so labels below it still show the real clock
            // times.
            this.valueFormatter.setRegimeStartEnd(this.startRegimeTimeTransform, this.endRegimeTimeTransform);
            // The two regime lines are hidden and replaced by one line with day icons at the point
            // where the cut was made.
            hideValue(this.mChart.getAxisLeft().getLimitLines(), this.SIMPLE_LIMITLINE_CLASS_NAME_DAILY_REGIME);
            Bitmap dayIcon = BitmapFactory.decodeResource(this.getResources(), com.example.onboarding.R.drawable.ic_reg_day_copy);
            this.dayLimitLineSunAndSun = new TwoIconsWithLine(this.endRegimeTimeTransform, dayIcon, dayIcon);
            this.dayLimitLineSunAndSun.setDayIconPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            this.dayLimitLineSunAndSun.setLineColor(Color.rgb(198, 201, 207));
            this.dayLimitLineSunAndSun.enableDashedLine(10.0f, 5.0f, 10.0f);
            this.dayLimitLineSunAndSun.setLineWidth(2.0f);
            this.dayLimitLineSunAndSun.setEnabled(true);
            this.mChart.getAxisLeft().addLimitLine(this.dayLimitLineSunAndSun);
            YAxis leftYAxis = this.mChart.getAxisLeft();

            gr = this.mChart.getAxisLeft().mAxisRange;
            // The axis loses the removed hours at its end: 86400 + 600 - 28800 gives 58200 in the
            // example above.
            leftYAxis.setAxisMaxValue(((this.maxTime - this.minTime) / 1000) + this.labelOFFSET - this.hourCountMinusOrPlus);
            hi = leftYAxis.mAxisRange;

            this.oldScaleY = mChart.getViewPortHandler().getScaleY();
            gr = hi / (gr / this.oldScaleY);
            this.mChart.getViewPortHandler().setMaximumScaleY(gr);
            this.mChart.calculateOffsets();
            this.mChart.invalidate();

        }

    }

    /**
     * Hides every dataset with this label. The button background is set even when the chart has no
     * data yet.
     */
    private void hideValue(String label, int iconId, View view) {
        if (this.mChart.getData() != null) {
            Iterator it = this.mChart.getData().getDataSets().iterator();
            while (it.hasNext()) {
                ILineDataSet iLineDataSet = (ILineDataSet) it.next();
                if (iLineDataSet.getLabel().equals(label)) {
                    iLineDataSet.setVisible(false);
                }
            }
        }
        this.mChart.invalidate();
        view.setBackground(this.getResources().getDrawable(iconId));
    }

    /**
     * Disables limit lines whose simple class name matches. The button icon is left alone, so it
     * can be paired with another overload in the same click.
     */
    private void hideValue(List<LimitLine> value, String className) {
        for (LimitLine limitLine : value) {
            if (limitLine.getClass().getSimpleName().equals(className)) {
                Timber.tag("XXX").d(limitLine.getClass().getSimpleName());
                limitLine.setEnabled(false);
            }
        }
        this.mChart.invalidate();
    }

    /**
     * Same as the overload above, but also sets the button's disabled icon.
     */
    private void hideValue(List<LimitLine> value, String className, int iconId, View view) {
        for (LimitLine next : value) {
            if (next.getClass().getSimpleName().equals(className)) {
                Timber.tag("XXX").d(next.getClass().getSimpleName());
                next.setEnabled(false);
            }
        }
        view.setBackground(this.getResources().getDrawable(iconId));
        this.mChart.invalidate();
    }

    /**
     * The X axis is fixed to 0–400 and hidden. The normalize methods scale bar lengths into it.
     */
    private void initAxisParams() {
        XAxis xAxis = this.mChart.getXAxis();
        xAxis.enableGridDashedLine(10.0f, 10.0f, 0.0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMinValue(0.0f);
        xAxis.setAxisMaxValue(400.0f);
        xAxis.setEnabled(false);
        YAxis rightYAxis = this.mChart.getAxisRight();


        rightYAxis.setEnabled(false);
        YAxis leftYAxis = this.mChart.getAxisLeft();

        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawZeroLine(false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setCenterAxisLabels(true);
        leftYAxis.setDrawTopYLabelEntry(true);
        // Inverted so time grows downward. A granularity of 3600 gives at most one label per hour,
        // and labels are drawn inside the chart over the left label strip.
        leftYAxis.setInverted(true);
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setGranularity(3600.0f);
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftYAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(0));
    }

    /**
     * All six buttons route to onClick. The glucose button is wired even when the remote config
     * flag hides its frame.
     */
    private void initButtons(View view) {
        Button stepButton = (Button) view.findViewById(R.id.step);
        Button burnButton = (Button) view.findViewById(R.id.burn);
        Button sleepButton = (Button) view.findViewById(R.id.sleep);
        Button foodButton = (Button) view.findViewById(R.id.food);
        Button cardioButton = (Button) view.findViewById(R.id.cardio);
        Button glucoseButton = (Button) view.findViewById(R.id.glucose);
        FrameLayout glucoseFrameLayout = (FrameLayout) view.findViewById(R.id.glucose_frame_layout);
        Timber.tag(TAG).d("initButtons: initDiagramParams");
        stepButton.setOnClickListener(this);
        burnButton.setOnClickListener(this);
        sleepButton.setOnClickListener(this);
        foodButton.setOnClickListener(this);
        cardioButton.setOnClickListener(this);
        if (RemoteConfig.MODULE_GLUCOSE_ENABLE.getBoolean()) {
            glucoseFrameLayout.setVisibility(View.VISIBLE);
        } else {
            glucoseFrameLayout.setVisibility(View.GONE);
        }
        glucoseButton.setOnClickListener(this);
        Timber.tag(TAG).d("initButtons: add onClickListener");
    }

    private void initChartView(View view) {
        this.initButtons(view);
        this.mChart = (LineChart) view.findViewById(R.id.chart1);
        this.GroopInfoView = (GroopInfoView) view.findViewById(R.id.info_block);
        // Sport details in the info block are turned off unless the bracelet behavior is SPORT.
        if (GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId()) {
            this.GroopInfoView.setShowSportContent(false);
        }
    }

    /**
     * The picker opens on the day stored by the offset repository, and each change goes to
     * fixMinMaxDates.
     */
    private void initDateChangerView(View view) {
        Calendar calendar = iOfssetRepository.getCalendarByOffset();
        this.dateChanger = (DateChanger) view.findViewById(R.id.bpDateChanger);
        this.dateChanger.hideShadow(true);
        this.dateChanger.changeDate(calendar);
        this.dateChanger.setOnTouchListener(this::fixMinMaxDates);
    }

    /**
     * Switches to a new day: rebuilds the axis bounds, which also clears chart data and limit
     * lines, closes the info block, and starts the merged walking lists afresh. It then saves the
     * offset, logs how many days back the day is, and requests the new report.
     */
    private void fixMinMaxDates(Calendar calendar) {

        this.calculateMinMaxTime(calendar.getTime());
        if (this.GroopInfoView != null) {
            this.GroopInfoView.hide();
        }
        // These lists must be null before the next report, or setOrAddWalking would append the new
        // day's readings to the old ones.
        this.stepList = null;
        this.distanceList = null;
        this.burningCalories = null;
        this.jumpList = null;
        this.runList = null;

        iOfssetRepository.setOffsetByTimeStump(calendar.getTimeInMillis());

        // сбор аналитики

        int daysAgo = DateUtils.getOffsetFromCurrentInDays28(calendar.getTimeInMillis());
        ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_DAY_STATISTICS, EventKeys.VALUE, "" + daysAgo);

        presenter.getDailyReport(calendar.getTime());
    }

    /**
     * Scaling and pinch zoom are off, so the user can only drag. The custom renderers draw the
     * column bars and the offset left axis labels.
     */
    private void initDiagramParams() {
        this.mChart.setDescription("");
        this.mChart.setNoDataTextDescription("");
        this.mChart.setNoDataText("");
        this.mChart.setTouchEnabled(true);
        this.mChart.setDragEnabled(true);
        this.mChart.setScaleEnabled(false);
        this.mChart.setPinchZoom(false);
        // This X offset is also part of the label strip width used by the column hit test.
        this.mChart.getAxisLeft().setXOffset(8.0f);
        this.mChart.setRenderer(new CustomBarChartRender(this.mChart, this.mChart.getAnimator(), this.mChart.getViewPortHandler()));
        this.mChart.getLegend().setEnabled(false);
        this.mChart.setDrawGridBackground(true);
        this.yAxisRender = new CustomYAxisRender(this.mChart.getViewPortHandler(), this.mChart.getAxisLeft(), this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()), this.mChart);
        this.mChart.setRendererLeftYAxis(this.yAxisRender);
    }

    /**
     * Called after layout (posted from onViewCreated), so the axis offset is computed from real
     * view heights before the first report is requested.
     */
    private void initFirstData() {
        Date date = new Date(this.dateChanger.getCalendarClone().getTimeInMillis());
        this.calculateMinMaxTime(date);
        this.presenter.getDailyReport(date);
    }

    private void initHideView(View view) {
        this.relativeLayoutHideDayliReport = (RelativeLayout) view.findViewById(R.id.rLHideDayliReport);
        this.relativeLayoutAllRegionDayliReport = (RelativeLayout) view.findViewById(R.id.rLAllRegionDayliReport);
    }

    private void initSwipeToRefresh(View view) {
        this.mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.daily_burn_detailed_statistics_swipe_to_refresh);
        // The swipe gesture is disabled. The layout only shows progress through showProgress and
        // hideProgress.
        this.mSwipeRefreshLayout.setEnabled(false);
        this.mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        this.mSwipeRefreshLayout.setProgressViewOffset(false, (int) Utils.convertDpToPixel(118.0f), (int) Utils.convertDpToPixel(118.0f));
    }

    /**
     * A long press shows the magnifier and the info block and keeps them following the finger
     * until ACTION_UP. Without a long press, drags move the chart and the header panel.
     */
    private void initTouchListener() {
        final GestureDetector gestureDetector = new GestureDetector(this.getActivity(), new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent motionEvent) {
                // A long-press event carries ACTION_DOWN (0), which is the only case handled here.
                if (motionEvent.getAction() == 0) {
                    DailyStatisticsFragment.this.mIsLongPress = true; //долгое нажатие
                    Timber.tag("XXX").d("Long click");
                    DailyStatisticsFragment.this.GroopInfoView.setDiagramWidthAndHeight(DailyStatisticsFragment.this.mChart);
                    // Chart dragging is frozen while the magnifier is open, and the chart is
                    // snapshotted so the lens shows its current image.
                    DailyStatisticsFragment.this.mChart.setDragEnabled(false);
                    DailyStatisticsFragment.this.zoomView.updateBitmapPrtScn(DailyStatisticsFragment.this.mChart);
                    float zoomViewRadium = DailyStatisticsFragment.this.zoomView.getRadius();
                    // The lens is placed one radius above the finger so the finger does not cover
                    // it.
                    DailyStatisticsFragment.this.zoomView.setData(motionEvent.getX(), motionEvent.getY() - zoomViewRadium);
                    DailyStatisticsFragment.this.zoomView.show();
                    if (DailyStatisticsFragment.this.checkTouchAndShowBlockInfo(motionEvent, zoomViewRadium)) {
                        DailyStatisticsFragment.this.GroopInfoView.findLocatinInfoView(motionEvent.getX(), motionEvent.getY() - zoomViewRadium);
                        DailyStatisticsFragment.this.GroopInfoView.show();
                        return;
                    }
                    DailyStatisticsFragment.this.GroopInfoView.hide();
                }
            }
        });
        this.mChart.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // ACTION_DOWN closes any old info block. ACTION_UP restores dragging and hides
                    // the lens. Neither clears mIsLongPress; onChartGestureEnd does that.
                    case 0:
                        DailyStatisticsFragment.this.GroopInfoView.hide();
                        break;
                    case 1:
                        Timber.tag("XXX").d("Action UP");
                        DailyStatisticsFragment.this.mChart.setDragEnabled(true);
                        DailyStatisticsFragment.this.zoomView.hide();
                        break;
                    // ACTION_MOVE updates the lens and block only during a long press.
                    case 2:
                        if (DailyStatisticsFragment.this.mIsLongPress) {
                            float zoomViewRadium = DailyStatisticsFragment.this.zoomView.getRadius();
                            Timber.tag("XXX").d("Move X:" + event.getX() + " Y:" + event.getY() + " ");
                            DailyStatisticsFragment.this.zoomView.setData(event.getX(), event.getY() - zoomViewRadium);
                            DailyStatisticsFragment.this.zoomView.show();
                            if (DailyStatisticsFragment.this.checkTouchAndShowBlockInfo(event, zoomViewRadium)) {
                                DailyStatisticsFragment.this.GroopInfoView.findLocatinInfoView(event.getX(), event.getY() - zoomViewRadium);
                                DailyStatisticsFragment.this.GroopInfoView.show();
                                break;
                            } else {
                                DailyStatisticsFragment.this.GroopInfoView.hide();
                            }
                        }
                        break;
                }
                // Every event is also passed to the gesture detector so it can detect the long
                // press.
                return gestureDetector.onTouchEvent(event);
            }
        });
        this.mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartScale(MotionEvent motionEvent, float scaleX, float scaleY) {
                Timber.tag(TAG).d("onChartScale: ");
            }

            @Override
            public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
                Timber.tag(TAG).d("onChartFling: ");
            }

            @Override
            public void onChartSingleTapped(MotionEvent motionEvent) {
                Timber.tag(TAG).d("onChartSingleTapped: ");
            }

            @Override
            public void onChartLongPressed(MotionEvent motionEvent) {
                Timber.tag(TAG).d("onChartLongPressed: ");
            }

            @Override
            public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
                // Header dragging is skipped while the magnifier is active.
                if (!DailyStatisticsFragment.this.mIsLongPress) {
                    DailyStatisticsFragment.this.forAppBarTouchListener(motionEvent);
                }
            }

            @Override
            public void onChartDoubleTapped(MotionEvent motionEvent) {
                Timber.tag(TAG).d("onChartDoubleTapped: ");
            }


            @Override
            public void onChartTranslate(MotionEvent motionEvent, float dX, float dY) {
                if (!DailyStatisticsFragment.this.mIsLongPress) {
                    DailyStatisticsFragment.this.forAppBarTouchListener(motionEvent);
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
                if (!DailyStatisticsFragment.this.mIsLongPress) {
                    DailyStatisticsFragment.this.forAppBarTouchListener(motionEvent);
                }
                // The long-press state ends with every chart gesture, so the next drag moves the
                // header again.
                DailyStatisticsFragment.this.mIsLongPress = false;

            }
        });
    }

    private void initZoomViewAndBLockInfo() {
        this.zoomView = new ZoomView(this.getActivity());
        // The zoom view is added as a child of the chart so it draws over it. The info block gets
        // the same radius so it can stay clear of the lens.
        this.mChart.addView(this.zoomView);
        this.GroopInfoView.setZoomRadius(zoomView.getRadius());

    }

    /**
     * Decides whether jumps and runs are collected and shown as separate walking details.
     */
    private boolean isSport() {
        return ControlAccessHelper.checkIfComponentEnabled("SPORT_CONTENT");
    }

    /**
     * Scales a dataset's bar lengths to fit the area right of the time labels and returns the
     * factor used. The available length is two thirds of the X axis (400 → 264) minus the label
     * strip in value units. With 240 available and a largest step count of 1200, the factor is
     * 0.2, so a 600-step bar becomes 120; calories get half that, 0.1. Sleep ignores the factor
     * and maps each value into one of three bands.
     */
    private float normalizeDataSet(DataSetForDifferentColumnSizeAndDifferentColors lineData) {

        // определяю размер axiz
        Paint paint = new Paint();
        paint.setTextSize(this.mChart.getAxisLeft().getTextSize());
        paint.setTypeface(this.mChart.getAxisLeft().getTypeface());
        float textWidthTerms = Utils.calcTextWidth(paint, "12:00"); // размер axis слева
        // 16 px of padding is added to the "12:00" label width before converting it to value
        // units.
        float[] point = new float[]{textWidthTerms + 16.0f, 0.0f};
        this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()).pixelsToValue(point);

        this.maxXAxis = this.mChart.getXAxis().getAxisMaximum() * 0.66f - point[0];
        float maxX = lineData.getXMax();
        float normalize = this.maxXAxis / maxX;
        // maxXAxis is stored before this branch so setSleep can place its fill bands at the same
        // thirds.
        if (lineData.getLabel().equals(this.SLEEP_DATASET_NAME)) {
            for (int i = 0; i < lineData.getEntryCount(); i++) {
                float sleepValue = lineData.getEntryForIndex(i).getX();
                //приравниваем все значения выше 20 к 20 без ошибок
                if (sleepValue > 20) sleepValue = 20;
                //приравниваем 0 к 1
                if (sleepValue == 0) sleepValue = 1;
                // Band by the class the converter returns: the first third (0–0.33), the middle
                // third (0.33–0.66) or the last third (0.66–0.99) of maxXAxis. Within a band, a
                // larger value gives a shorter offset. With maxXAxis 240, a value of 1 in the
                // first band gives 52.8, and a value of 5 in the second gives 118.8.
                switch (Convecter.checkSleepTypeFromValue((int) sleepValue)) {
                    case DEEP:
                        // ставим в начало, deep sleep
                        lineData.getEntryForIndex(i).setX((float) (this.maxXAxis * 0.33 * (1.0F - (sleepValue / 3.0F))));
                        break;
                    case LIGHT:
                        lineData.getEntryForIndex(i).setX((float) (this.maxXAxis * 0.33 + (this.maxXAxis * 0.33 * (1.0F - (sleepValue / 10.0F)))));
                        break;
                    default:
                        lineData.getEntryForIndex(i).setX((float) (this.maxXAxis * 0.66 + (this.maxXAxis * 0.33 * (1.0F - (sleepValue / 21.0F)))));
                        break;
                }
            }
        } else {
            // Calories use half the step scale, so their bars stay shorter than the walking bars
            // they overlap.
            if (lineData.getLabel().equals(this.CALORIES_DATASET_NAME)) {
                normalize *= 0.5f;
            }
            for (int i = 0; i < lineData.getEntryCount(); i++) {
                lineData.getEntryForIndex(i).setX(lineData.getEntryForIndex(i).getX() * normalize);
            }
        }
        return normalize;
    }

    /**
     * Joint version of normalizeDataSet used when both bracelet versions report: one factor comes
     * from the largest X among all Walking sets, it is applied to every Walking set, and half of
     * it is applied to every Calories set. It does nothing if no Walking set exists.
     */
    private void normalizeJoinedStepAndCalories() {
        List<Float> maxXList = new ArrayList<Float>();
        for (int i = 0; i < this.dataSets.size(); i++) {
            if (this.dataSets.get(i).getLabel().equals(WALKING_DATASET_NAME)) {
                float maxX = this.dataSets.get(i).getXMax();
                maxXList.add(maxX);
            }
        }
        if (maxXList.isEmpty()) {
            return;
        }
        float maxX = Collections.max(maxXList);
        // определяю ремзер axiz
        Paint paint = new Paint();
        paint.setTextSize(this.mChart.getAxisLeft().getTextSize());
        paint.setTypeface(this.mChart.getAxisLeft().getTypeface());
        float textWidthTerms = Utils.calcTextWidth(paint, "12:00"); // размер axis слева
        float[] point = new float[]{textWidthTerms + 16.0f, 0.0f};
        this.mChart.getTransformer(this.mChart.getAxisLeft().getAxisDependency()).pixelsToValue(point);

        this.maxXAxis = this.mChart.getXAxis().getAxisMaximum() * 0.66f - point[0];
        float normalize = this.maxXAxis / maxX;
        float countNormal = 0.5f * normalize;
        for (int i = 0; i < this.dataSets.size(); i++) {
            if (this.dataSets.get(i).getLabel().equals(WALKING_DATASET_NAME)) {
                for (int j = 0; j < this.dataSets.get(i).getEntryCount(); j++) {
                    this.dataSets.get(i).getEntryForIndex(j).setX(this.dataSets.get(i).getEntryForIndex(j).getX() * normalize);
                }
            } else if (this.dataSets.get(i).getLabel().equals(this.CALORIES_DATASET_NAME)) {
                for (int j = 0; j < this.dataSets.get(i).getEntryCount(); j++) {
                    this.dataSets.get(i).getEntryForIndex(j).setX(this.dataSets.get(i).getEntryForIndex(j).getX() * countNormal);
                }
            }
        }
    }

    /**
     * Hands the collected datasets to the chart and reapplies the sleep toggle to the new entries.
     */
    private void setAllDataSetInChart() {
        // With no datasets, one placeholder entry is added at Y -500, inside the label margin
        // above time zero, so LineData is never built from an empty list.
        if (this.dataSets.size() == 0) {
            ArrayList entries = new ArrayList();
            entries.add(new Entry(0.0f, -500.0f));
            DataSetForDifferentColumnSizeAndDifferentColors data = new DataSetForDifferentColumnSizeAndDifferentColors(entries, "test");
            this.dataSets.add(data);
        }
        this.mChart.setData(new LineData(this.dataSets));
        // New data arrives unsqueezed, so the old maximum scale is restored before hideNightValue
        // squeezes the night out of the fresh entries.
        if (!sleep) {
            mChart.getViewPortHandler().setMaximumScaleY(oldScaleY);
            this.hideNightValue();
        }
        this.mChart.invalidate();
    }

    /**
     * Looks up the pressure reading at an icon's time and shows systolic, diastolic and pulse
     * values with colors for their levels. It returns the index found, or -1.
     */
    private int setBloodPressureIfoGroup(float healthDataX) {
        // The icon's Y value is seconds after minTime, so ×1000 + minTime gives back the epoch
        // time for the 60-second-tolerant search.
        BasicStatisticsModel dailyStatisticsModelForFind = new BasicStatisticsModel(new Date((((long) (1000.0f * healthDataX)) + this.minTime)), 0.0f);
        int index = Collections.binarySearch(this.pressureSysList, dailyStatisticsModelForFind, new TimeComparator());
        if (index >= 0) {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("HH:mm");
            BloodPressureModel bloodPressureModel = new BloodPressureModel(this.pressureSysList.get(index).getDate().getTime(),
                    (int) this.pressureSysList.get(index).getValue(),
                    (int) this.pressureDiaList.get(index).getValue(),
                    (int) this.pulseList.get(index).getValue(),
                    0,
                    "");
            int diaLevel = BloodPressureUtils.getDiaLevel(bloodPressureModel);
            int sysLevel = BloodPressureUtils.getSysLevel(bloodPressureModel);
            int diaColorId = BloodPressureUtils.getColorIdForBPLevel(diaLevel);
            int sysColorId = BloodPressureUtils.getColorIdForBPLevel(sysLevel);
            // The worse of the two levels sets the level name and the pulse color.
            int border = Math.max(diaLevel, sysLevel);
            String diaName = BloodPressureUtils.getBpLevelTypeName(border);
            int pulseColorId = BloodPressureUtils.getColorIdForBPLevel(border);
            // A pulse of 0 is shown as "-".
            String pulseString = this.pulseList.get(index).getValue() == 0.0f ? "-" : String.format(Locale.ROOT, "%.0f", this.pulseList.get(index).getValue());
            ModelBlockInfoPressure modelBlockInfoPressure = new ModelBlockInfoPressure(simpledateformat.format(Long.valueOf(this.pressureSysList.get(index).getDate().getTime())), String.format(Locale.ROOT, "%.0f", this.pressureSysList.get(index).getValue()), String.format(Locale.ROOT, "%.0f", this.pressureDiaList.get(index).getValue()), pulseString, diaName);
            GroopInfoView.setInfo(modelBlockInfoPressure, getResources().getColor(sysColorId), getResources().getColor(diaColorId), getResources().getColor(pulseColorId));
            return index;
        }
        return -1;
    }

    /**
     * Builds the Calories column dataset for one bracelet version and adds it to dataSets.
     */
    private void setCalories(List<BasicStatisticsModel> burningCalory, DataForBraceletVersion bracelet_VERSION, boolean only24hours) {
        ArrayList values = new ArrayList();
        for (int i = 0; i < burningCalory.size(); i++) {
            float value = burningCalory.get(i).getValue();
            float valueX = TimeTransformer.transformationTime(burningCalory.get(i).getDate().getTime(), this.minTime);
            // Entry(x, y) is built with the value as X and the time as Y, because on this chart
            // bars run sideways and time runs down the axis.
            values.add(new Entry(value, valueX));
        }
        DataSetForDifferentColumnSizeAndDifferentColors data = new DataSetForDifferentColumnSizeAndDifferentColors(values, CALORIES_DATASET_NAME);
        // Scaled alone only when a single version reports. Otherwise
        // normalizeJoinedStepAndCalories scales it later.
        if (only24hours) {
            normalizeDataSet(data);
        }

        int drawableId = R.drawable.fade_orange;
        data.setColor(-1);
        data.setDrawFilled(true);
        data.disableDashedLine();
        data.setLineWidth(0.7f);

        // Column height in seconds differs by bracelet version.
        if (bracelet_VERSION == DataForBraceletVersion.BRACELET_VERSION_1) {
            data.setColumnSize(600.0f);
        } else if (bracelet_VERSION == DataForBraceletVersion.BRACELET_VERSION_2) {
            data.setColumnSize(400.2f);
        }

        // Gradient fill drawables are used from API 18 on; older devices get a solid fill color.
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), drawableId);
            data.setFillDrawable(drawable);
        } else {
            data.setFillColor(-256);
        }
        this.dataSets.add(data);
        checkDataSetVisibility(this.burn, CALORIES_DATASET_NAME);
    }

    /**
     * Stores the three parallel lists for setBloodPressureIfoGroup and adds one heart icon per
     * systolic reading at its time. Each icon uses category id 4, which
     * findLimitLinesIconForZoomView expects.
     */
    private void setCardio(List<BasicStatisticsModel> pulseList2, List<BasicStatisticsModel> pressureSysList2, List<BasicStatisticsModel> pressureDiaList2) {
        this.pulseList = pulseList2;
        this.pressureSysList = pressureSysList2;
        this.pressureDiaList = pressureDiaList2;
        Bitmap heartBitmap = BitmapFactory.decodeResource(getResources(), com.example.onboarding.R.drawable.ic_heart_red);
        for (int i = 0; i < pressureSysList2.size(); i++) {
            float time = TimeTransformer.transformationTime(pressureSysList2.get(i).getDate().getTime(), this.minTime);
            IconsAsLimitLine iconsAsLimitLine = new IconsAsLimitLine(time, "", heartBitmap, 4);
            iconsAsLimitLine.setEnabled(this.cardio);
            // This X offset puts pressure icons in the column nearest the right edge; the hit test
            // uses it too.
            iconsAsLimitLine.setXOffset(56.5f);
            this.mChart.getAxisLeft().addLimitLine(iconsAsLimitLine);
        }
    }

    //метод для добавления режима дня

    private void setDailyRegime(int fromMinute, int toMinute) {
        // Adds two dashed lines at the day's start and end minutes, measured from midnight of the
        // shown day. With fromMinute 420 and toMinute 1380, the lines sit at 25200 (07:00) and
        // 82800 (23:00). The computed positions are kept in fields for hideNightValue and
        // showNightValue.
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(this.minTime);
        calendar.set(11, 0);
        calendar.set(12, 0);

        calendar.add(12, fromMinute);
        this.startRegimeTimeTransform = TimeTransformer.transformationTime(calendar.getTimeInMillis(), this.minTime);
        // Resetting to midnight before adding toMinute keeps the end measured from midnight rather
        // than from the start time.
        calendar.set(11, 0);
        calendar.set(12, 0);
        if (toMinute < fromMinute) {
            calendar.add(12, toMinute);
        } else {
            calendar.add(12, toMinute);
        }
        this.endRegimeTimeTransform = TimeTransformer.transformationTime(calendar.getTimeInMillis(), this.minTime);

        Bitmap dayIcon = BitmapFactory.decodeResource(this.getResources(), com.example.onboarding.R.drawable.ic_reg_day_copy);
        Bitmap nightIcon = BitmapFactory.decodeResource(this.getResources(), com.example.onboarding.R.drawable.ic_reg_night);
        // The top line shows its day icon below the line and the bottom line shows it above, so
        // both point into the waking hours.
        TwoIconsWithLine limitTopLine = new TwoIconsWithLine(this.startRegimeTimeTransform, dayIcon, nightIcon);
        limitTopLine.setDayIconPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitTopLine.setLineColor(Color.rgb(198, 201, 207));
        limitTopLine.enableDashedLine(10.0f, 5.0f, 10.0f);
        limitTopLine.setLineWidth(2.0f);
        TwoIconsWithLine limitBottomLine = new TwoIconsWithLine(this.endRegimeTimeTransform, dayIcon, nightIcon);
        limitBottomLine.setDayIconPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitBottomLine.setLineColor(Color.rgb(198, 201, 207));
        limitBottomLine.enableDashedLine(10.0f, 5.0f, 10.0f);
        limitBottomLine.setLineWidth(2.0f);
        // Both lines follow the sleep flag and are matched by the TwoIconsWithLine class name when
        // night is squeezed.
        limitTopLine.setEnabled(sleep);
        limitBottomLine.setEnabled(sleep);


        this.mChart.getAxisLeft().addLimitLine(limitTopLine);
        this.mChart.getAxisLeft().addLimitLine(limitBottomLine);
    }

    /**
     * Adds one red line per meal at its time, labeled with the meal name and its calories. Each
     * list item must be a BasicStatisticsModelFood, because it is cast without a check.
     */
    private void setFood(List<BasicStatisticsModel> foodList) {
        for (BasicStatisticsModel foodListModel : foodList) {
            BasicStatisticsModelFood tempModel = (BasicStatisticsModelFood) foodListModel;
            float time = TimeTransformer.transformationTime(tempModel.getDate().getTime(), this.minTime);
            String marisColName = "";
            // Types 1 to 4 are breakfast, lunch, dinner and snack. Any other type gets an empty
            // name, but the calorie label is still drawn.
            if (tempModel.getType() == 1) {
                marisColName = "ЗАВТРАК";
            } else if (tempModel.getType() == 2) {
                marisColName = "ОБЕД";
            } else if (tempModel.getType() == 3) {
                marisColName = "УЖИН";
            } else if (tempModel.getType() == 4) {
                marisColName = "ПЕРЕКУС";
            }

            Typeface labelTypeFace = ValsaRexLifeApplication.getTypefaceByIndex(0);
            String labelName = String.format(Locale.ROOT, "%.0f", tempModel.getValue());
            LimitLineWithTwoLabels limitLineWithTwoLabels = new LimitLineWithTwoLabels(time, marisColName, labelName + " ккал");
            limitLineWithTwoLabels.setLabelsPositions(LimitLine.LimitLabelPosition.RIGHT_TOP, LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            limitLineWithTwoLabels.setLineColor(Color.rgb(159, 58, 58));
            limitLineWithTwoLabels.setLineWidth(2.0f);
            limitLineWithTwoLabels.setTextSize(14.0f);
            limitLineWithTwoLabels.setXOffset(8.0f);
            limitLineWithTwoLabels.setTextColor(limitLineWithTwoLabels.getLineColor());
            limitLineWithTwoLabels.setTypeface(labelTypeFace);
            limitLineWithTwoLabels.setEnabled(this.food);
            this.mChart.getAxisLeft().addLimitLine(limitLineWithTwoLabels);
        }
    }

    /**
     * Keeps the map for later lookups and adds a drop icon with category id 6 at each key's time,
     * offset 116.5 so it sits left of the workout icons.
     */
    private void setGlucose(Map<Long, ModelBlockInfoGlucose> glucoseList) {
        Log.d(TAG, "setGlucose: ");
        Bitmap glucoseBitmap = BitmapFactory.decodeResource(getResources(), com.example.onboarding.R.drawable.blood_drop_small);
        this.glucoseMap = glucoseList;
        for (Map.Entry<Long, ModelBlockInfoGlucose> entry : glucoseList.entrySet()) {
            float valueGlucoseX = TimeTransformer.transformationTime(entry.getKey(), this.minTime);
            IconsAsLimitLine iconsAsLimitLine = new GlucoseTypeLimitLine(valueGlucoseX, "", glucoseBitmap, 6);
            iconsAsLimitLine.setEnabled(this.glucose);
            iconsAsLimitLine.setXOffset(116.5f);
            this.mChart.getAxisLeft().addLimitLine(iconsAsLimitLine);
        }
    }

    /**
     * Rebuilds the epoch key from the icon's Y value. Unlike the list searches, this map lookup
     * has no tolerance, so it only hits when the key rebuilds exactly.
     */
    private boolean setGlucoseInfoGroup(float healthDataX) {
        long findGlucokeyX = (long) (1000.0f * healthDataX) + this.minTime;
        if (this.glucoseMap.containsKey(findGlucokeyX)) {
            this.GroopInfoView.setInfoGlucose(this.glucoseMap.get(findGlucokeyX));
            return true;
        }
        return false;
    }

    /**
     * The chart is cleared only when it already holds data, because the old report's entries and
     * limit lines belong to the previous day. The axis is then rebuilt for the new range.
     */
    private void setMinMaxTimeForGraph(long startTime, long endTime) {
        long milisecsFromStartTime = startTime % 1000;
        if (milisecsFromStartTime != 0) {
            startTime = startTime - milisecsFromStartTime;
        }
        this.minTime = startTime;
        this.maxTime = endTime;
        if (this.mChart != null && this.mChart.getData() != null) {
            this.mChart.clearValues();
            this.mChart.getAxisLeft().removeAllLimitLines();
        }
        calculateMinMaxGraph();
    }

    /**
     * The first call keeps the given lists as they are. A later call for the same day, from the
     * second bracelet version, appends to all five and re-sorts each by time, so they stay
     * parallel for index lookups. When only some of the lists are set, the new values are neither
     * stored nor appended.
     */
    private void setOrAddWalking(List<BasicStatisticsModel> stepList2, List<BasicStatisticsModel> distanceList2, List<BasicStatisticsModel> burningCalory, List<BasicStatisticsModel> jumpList2, List<BasicStatisticsModel> runList2) {
        if (this.stepList != null || this.distanceList != null || this.burningCalories != null || this.jumpList != null || this.runList != null) {
            if (!(this.stepList == null || this.distanceList == null || this.burningCalories == null || this.jumpList == null || this.runList == null)) {
                this.stepList.addAll(stepList2);
                this.distanceList.addAll(distanceList2);
                this.burningCalories.addAll(burningCalory);
                this.jumpList.addAll(jumpList2);
                this.runList.addAll(runList2);
                Collections.sort(this.stepList, new TimeComparator());
                Collections.sort(this.distanceList, new TimeComparator());
                Collections.sort(this.burningCalories, new TimeComparator());
                Collections.sort(this.jumpList, new TimeComparator());
                Collections.sort(this.runList, new TimeComparator());
            }
        } else {
            this.stepList = stepList2;
            this.distanceList = distanceList2;
            this.burningCalories = burningCalory;
            this.jumpList = jumpList2;
            this.runList = runList2;
        }
    }

    /**
     * Three-list form of the merge above, for reports without jump and run data. It checks only
     * steps, distance and calories.
     */
    private void setOrAddWalking(List<BasicStatisticsModel> stepList2, List<BasicStatisticsModel> distanceList2, List<BasicStatisticsModel> burningCalory) {
        if (this.stepList != null || this.distanceList != null || this.burningCalories != null) {
            if (!(this.stepList == null || this.distanceList == null || this.burningCalories == null)) {
                this.stepList.addAll(stepList2);
                this.distanceList.addAll(distanceList2);
                this.burningCalories.addAll(burningCalory);
                Collections.sort(this.stepList, new TimeComparator());
                Collections.sort(this.distanceList, new TimeComparator());
                Collections.sort(this.burningCalories, new TimeComparator());
            }
        } else {
            this.stepList = stepList2;
            this.distanceList = distanceList2;
            this.burningCalories = burningCalory;
        }
    }

    // calculate sleep
    private void setSleep(List<BasicStatisticsModel> list) {
        // Builds the Sleep column dataset. It is always scaled on its own, because sleep values
        // are mapped into bands rather than compared with other sets.
        ArrayList sleepViewData = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            float y = list.get(i).getValue();
            float x = TimeTransformer.transformationTime(list.get(i).getDate().getTime(), this.minTime);
            sleepViewData.add(new Entry(y, x));
        }
        DataSetForDifferentColumnSizeAndDifferentColors lineDataSet = new DataSetForDifferentColumnSizeAndDifferentColors(sleepViewData, SLEEP_DATASET_NAME);
        // Must run before the fill setup below, because it sets maxXAxis, which the fill
        // thresholds read.
        normalizeDataSet(lineDataSet);
        lineDataSet.setColor(-1);
        lineDataSet.setDrawFilled(true);
        lineDataSet.disableDashedLine();
        lineDataSet.setLineWidth(0.7f);
        // Sleep columns are 120 seconds high.
        lineDataSet.setColumnSize(120.0f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this.getActivity(), R.drawable.fade_darkblue);
            Drawable drawable2 = ContextCompat.getDrawable(this.getActivity(), R.drawable.fade_white_blue);
            Drawable drawable3 = ContextCompat.getDrawable(this.getActivity(), R.drawable.fade_blue);
            // The three fills change at one third, two thirds and the full maxXAxis, the same
            // bands normalizeDataSet places sleep values in.
            lineDataSet.setFillDrawablesWithValues(new Drawable[]{drawable3, drawable2, drawable}, new float[]{this.maxXAxis * 0.33f, this.maxXAxis * 0.66f, this.maxXAxis * 1f});
        } else {
            lineDataSet.setFillColor(-16776961);
        }
        this.dataSets.add(lineDataSet);
        checkDataSetVisibility(this.sleep, this.SLEEP_DATASET_NAME);
    }

    // отрисовывает цель сна в виде горизонтальной пунктирной линии
    private void setSleepGoal(int wakeUp, int bedTime, int sleepTimeInMinute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.minTime);
        calendar.set(11, 0);
        calendar.set(12, 0);


        calendar.add(5, -1);

        if (bedTime < wakeUp) {
            calendar.add(12, bedTime);
        } else {
            calendar.add(12, bedTime);
        }
        calendar.add(12, sleepTimeInMinute);
        float limitX = TimeTransformer.transformationTime(calendar.getTimeInMillis(), this.minTime);
        LimitLine limitLine = new LimitLine(limitX, "");
        limitLine.enableDashedLine(5.0f, 5.0f, 3.0f);
        limitLine.setLineColor(Color.rgb(138, 206, 232));
        limitLine.setLineWidth(2.0f);
        limitLine.setEnabled(this.sleep);
        this.mChart.getAxisLeft().addLimitLine(limitLine);
    }

    /**
     * Walking dataset for reports without jumps and runs. It always uses 600-second columns,
     * whatever the bracelet version.
     */
    private void setWalking(List<BasicStatisticsModel> stepList2, List<BasicStatisticsModel> distanceList2, List<BasicStatisticsModel> burningCalory, boolean only24hours) {
        setOrAddWalking(stepList2, distanceList2, burningCalory);
        ArrayList<Entry> stepEntries = new ArrayList<>();
        for (int i = 0; i < stepList2.size(); i++) {
            float dailyStatisticsModelValue = stepList2.get(i).getValue();
            float valueX = TimeTransformer.transformationTime(stepList2.get(i).getDate().getTime(), this.minTime);
            stepEntries.add(new Entry(dailyStatisticsModelValue, valueX));
        }
        DataSetForDifferentColumnSizeAndDifferentColors dataSet = new DataSetForDifferentColumnSizeAndDifferentColors(stepEntries, WALKING_DATASET_NAME);
        if (only24hours) {
            normalizeDataSet(dataSet);
        }

        int drawableId = R.drawable.fade_green;
        dataSet.setColor(-1);
        dataSet.setDrawFilled(true);
        dataSet.disableDashedLine();
        dataSet.setLineWidth(0.7f);
        dataSet.setColumnSize(600.0f);

        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), drawableId);
            dataSet.setFillDrawable(drawable);
        } else {
            dataSet.setFillColor(-16711936);
        }

        this.dataSets.add(dataSet);
        checkDataSetVisibility(this.step, this.WALKING_DATASET_NAME);
    }

    /**
     * Walking dataset that also keeps jump and run lists. The column height follows the bracelet
     * version, as in setCalories.
     */
    private void setWalking(List<BasicStatisticsModel> stepList2, List<BasicStatisticsModel> distanceList2, List<BasicStatisticsModel> burningCalory, List<BasicStatisticsModel> jumpList2, List<BasicStatisticsModel> runList2, DataForBraceletVersion bracelet_VERSION, boolean only24hours) {
        setOrAddWalking(stepList2, distanceList2, burningCalory, jumpList2, runList2);
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < stepList2.size(); i++) {
            float dailyStatisticsModelValue = stepList2.get(i).getValue();
            float valueX = TimeTransformer.transformationTime(stepList2.get(i).getDate().getTime(), this.minTime);
            values.add(new Entry(dailyStatisticsModelValue, valueX));
        }
        // This literal must equal WALKING_DATASET_NAME, since lookups and toggles find the set by
        // that label.
        DataSetForDifferentColumnSizeAndDifferentColors dataSet = new DataSetForDifferentColumnSizeAndDifferentColors(values, "Walking");
        if (only24hours) {
            normalizeDataSet(dataSet);
        }
        int drawableId = R.drawable.fade_green;
        dataSet.setColor(-1);
        dataSet.setDrawFilled(true);
        dataSet.disableDashedLine();
        dataSet.setLineWidth(0.7f);

        if (bracelet_VERSION == DataForBraceletVersion.BRACELET_VERSION_1) {
            dataSet.setColumnSize(600.0f);
        } else if (bracelet_VERSION == DataForBraceletVersion.BRACELET_VERSION_2) {
            dataSet.setColumnSize(400.2f);
        }

        if (Utils.getSDKInt() >= 18) {
            Drawable drawable = ContextCompat.getDrawable(this.getActivity(), drawableId);
            dataSet.setFillDrawable(drawable);
        } else {
            dataSet.setFillColor(-16711936);
        }
        this.dataSets.add(dataSet);
        checkDataSetVisibility(this.step, this.WALKING_DATASET_NAME);
    }

    /**
     * Keeps the map for later lookups and adds a weight icon with category id 5 at each workout
     * time. The icons follow the calories flag, so the calories button shows and hides them too.
     */
    private void setWorkout(Map<Long, List<BasicStatisticsModel>> workoutsMap) {
        Bitmap workoutBitmap = BitmapFactory.decodeResource(getResources(), com.example.onboarding.R.drawable.weight_small);
        this.workoutsMap = workoutsMap;
        for (Map.Entry<Long, List<BasicStatisticsModel>> keyValuePair : workoutsMap.entrySet()) {
            float valueWorkoutX = TimeTransformer.transformationTime(keyValuePair.getKey(), this.minTime);
            IconsAsLimitLine iconsAsLimitLine = new WorkoutTypeLimitLine(valueWorkoutX, "", workoutBitmap, 5);
            iconsAsLimitLine.setEnabled(this.burn);
            iconsAsLimitLine.setXOffset(86.5f);
            this.mChart.getAxisLeft().addLimitLine(iconsAsLimitLine);
        }
    }

    /**
     * Lists the exercises stored under the icon's time. Cardio gets type 1 and everything else
     * type 2. More than three exercises also wires the show-more action to the calories screen.
     * Like glucose, the key must rebuild exactly.
     */
    private boolean setWorkoutsInfoGroup(float healthDataX) {
        long findWorkoutkeyX = (long) (1000.0f * healthDataX) + this.minTime;
        if (this.workoutsMap.containsKey(findWorkoutkeyX)) {
            List<BasicStatisticsModel> listDailyStatisticsModel = this.workoutsMap.get(findWorkoutkeyX);
            List<ModelBlockInfoWorkouts> list = new ArrayList();
            for (BasicStatisticsModel it : listDailyStatisticsModel) {
                int workoutsType = 1;
                if (((BasicStatisticsModelExercises) it).getExerciseType() != ExercisesContractModel.ExerciseType.CARDIO) {
                    workoutsType = 2;
                }
                list.add(new ModelBlockInfoWorkouts(workoutsType, ((BasicStatisticsModelExercises) it).getExerciseName(), ((BasicStatisticsModelExercises) it).getTimeDuration(), it.getValue()));
            }
            if (list.size() > 3) {
                this.GroopInfoView.setInfoWorkouts(list, this.showMoreListener);
            } else {
                this.GroopInfoView.setInfoWorkouts(list, null);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the daily statistics title only when the host is an AppCompatActivity with a support
     * action bar.
     */
    private void setupToolbar() {
        ActionBar supportActionBar;
        AppCompatActivity appCompatActivity = (AppCompatActivity) this.getActivity();
        if (appCompatActivity != null && (supportActionBar = appCompatActivity.getSupportActionBar()) != null) {
            supportActionBar.setTitle(com.example.onboarding.R.string.statistics_daily_title);
        }
    }

    /**
     * Undoes hideNightValue. For a same-day regime it restores the full axis and the old maximum
     * scale. For a regime wrapping midnight it moves the shifted entries back down, writes the
     * parked entries back from minusList in the order they were saved, clears the formatter's cut,
     * brings back the regime lines and removes the single day line.
     */
    private void showNightValue() {
        if (this.endRegimeTimeTransform > this.startRegimeTimeTransform) {
            YAxis leftYAxis = this.mChart.getAxisLeft();
            leftYAxis.setAxisMinValue(-this.labelOFFSET - this.axisOFFSET);
            leftYAxis.setAxisMaxValue(((this.maxTime - this.minTime) / 1000) + this.labelOFFSET);
            this.mChart.calculateOffsets();
            this.mChart.getViewPortHandler().setMaximumScaleY(this.oldScaleY); // вернул значения
        } else {
            if (this.mChart.getData() == null) {
                return;
            }
            List<ILineDataSet> chartDataSets = this.mChart.getData().getDataSets();
            for (ILineDataSet localILineDataSet : chartDataSets) {
                for (int i = 0; i < localILineDataSet.getEntryCount(); i++) {
                    // Only entries that were shifted can lie past the end boundary now; parked
                    // entries sit at -9999 and are not moved. Adding the same whole-hour shift
                    // returns 7200 to 36000 in the earlier example.
                    if (localILineDataSet.getEntryForIndex(i).getY() > this.endRegimeTimeTransform - this.labelOFFSET) {
                        localILineDataSet.getEntryForIndex(i).setY(localILineDataSet.getEntryForIndex(i).getY() + this.hourCountMinusOrPlus);
                    }
                }
            }
            int minusIndex = 0;
            for (ILineDataSet iLineDataSet2 : chartDataSets) {
                for (int i = 0; i < iLineDataSet2.getEntryCount(); i++) {
                    // Entries are matched to saved copies by walking the datasets in the same
                    // order hideNightValue used. A changed order would put values back on the
                    // wrong entries.
                    if (iLineDataSet2.getEntryForIndex(i).getX() == -999.0f) {
                        iLineDataSet2.getEntryForIndex(i).setX(this.minusList.get(minusIndex).getX());
                        iLineDataSet2.getEntryForIndex(i).setY(this.minusList.get(minusIndex).getY());
                        minusIndex++;
                    }
                }
            }
            // Zero bounds tell the formatter that no hours are cut.
            this.valueFormatter.setRegimeStartEnd(0.0f, 0.0f);
            YAxis leftYAxis2 = this.mChart.getAxisLeft();
            leftYAxis2.setAxisMaxValue(((this.maxTime - this.minTime) / 1000) + this.labelOFFSET);
            this.mChart.calculateOffsets();
            this.mChart.getViewPortHandler().setMaximumScaleY(this.oldScaleY); // вернул значения
            showValue(this.mChart.getAxisLeft().getLimitLines(), SIMPLE_LIMITLINE_CLASS_NAME_DAILY_REGIME);
            this.mChart.getAxisLeft().removeLimitLine(this.dayLimitLineSunAndSun);
            minusList.clear();

        }
        this.mChart.invalidate();
    }

    /**
     * Shows every dataset with this label. The button background is set even without chart data.
     */
    private void showValue(String label, int iconId, View view) {
        if (this.mChart.getData() != null) {
            Iterator it = this.mChart.getData().getDataSets().iterator();
            while (it.hasNext()) {
                ILineDataSet iLineDataSet = (ILineDataSet) it.next();
                if (iLineDataSet.getLabel().equals(label)) {
                    iLineDataSet.setVisible(true);
                }
            }
        }
        this.mChart.invalidate();
        view.setBackground(this.getResources().getDrawable(iconId));
    }

    /**
     * Enables limit lines whose simple class name matches, without touching any button icon.
     */
    private void showValue(List<LimitLine> axisLimit, String className) {
        for (LimitLine limitLine : axisLimit) {
            if (limitLine.getClass().getSimpleName().equals(className)) {
                Timber.tag("XXX").d(limitLine.getClass().getSimpleName());
                limitLine.setEnabled(true);
            }
        }
        this.mChart.invalidate();
    }

    /**
     * Same as above, but also sets the button's enabled icon.
     */
    private void showValue(List<LimitLine> axisLimit, String className, int iconId, View view) {
        for (LimitLine next : axisLimit) {
            if (next.getClass().getSimpleName().equals(className)) {
                Timber.tag("XXX").d(next.getClass().getSimpleName());
                next.setEnabled(true);
            }
        }
        view.setBackground(this.getResources().getDrawable(iconId));
        this.mChart.invalidate();
    }


    private void setPulse(List<BasicStatisticsModel> dailyStatisticsModels) {
    }

    /**
     * Orders readings by time but treats two times within one minute of each other as equal. This
     * lets binary searches find a reading from a time rebuilt from chart coordinates. Example:
     * 12:00:30 and 12:01:00 differ by 30 s and compare as 0, while 12:02:01 against 12:00:00
     * compares as 1.
     */
    private class TimeComparator implements Comparator<BasicStatisticsModel> {
        @Override
        public int compare(BasicStatisticsModel first,
                           BasicStatisticsModel second) {
            long n = first.getDate().getTime() - second.getDate().getTime();
            if (n > 60 * 1000) {
                return 1;
            } else if (Math.abs(first.getDate().getTime() - second.getDate().getTime()) <= 60 * 1000) {
                return 0;
            } else if (n < -60 * 1000) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
