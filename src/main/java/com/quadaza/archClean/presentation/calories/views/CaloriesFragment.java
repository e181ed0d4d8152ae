/*
 * Shows one day's calorie burn: passive and active calories, the balance against food eaten, bar
 * charts across the day, a pie of walking, aerobic and running shares, and that day's workouts.
 * Injection and presenter attachment happen in onCreate. onCreateView builds the views and charts
 * and then asks the presenter for the day stored in the offset repository. The presenter answers
 * through showData, showProgress, hideProgress and showInternetConnectionError. A date change, the
 * refresh menu item, or a return from a started activity or dialog all call presenter.getCalories
 * again with the chosen day's time in milliseconds. Each showData also refills mCaloriesCVModel,
 * which the share menu item passes to ShareActivity.
 */
package com.quadaza.archClean.presentation.calories.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.calories.CaloriesModule;
import com.quadaza.archClean.presentation.announcements.router.ModuleTag;
import com.quadaza.archClean.presentation.calories.adapters.DailyWorkoutsRVAdapter;
import com.quadaza.archClean.presentation.calories.models_view.ActiveCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.ActiveSportCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.BurningCaloriesModel;
import com.quadaza.archClean.presentation.calories.models_view.CaloriesBurnedFromWorkoutModel;
import com.quadaza.archClean.presentation.calories.models_view.DayWorkoutModel;
import com.quadaza.archClean.presentation.calories.models_view.PassiveCaloriesModel;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutActivity;
import com.quadaza.archClean.presentation.scalesMockScreens.router.MockDialogCreator;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.calories.CaloriesCVModel;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DateChanger;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.obletix.steps.barChart.MyBarChart;
import com.obletix.steps.barChart.MyXAxisRender;
import com.obletix.steps.barChart.chart_with_dots.MyBarDataSetWithDots;
import com.obletix.text_font.CustomTypeface;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;

import javax.inject.Inject;

public class CaloriesFragment extends Fragment implements ICaloriesFragmentView {
    private static final String TAG = "CaloriesFragment";
    /**
     * Public tag that callers can use to find this fragment in a fragment manager; this class
     * itself never reads it.
     */
    public static final String FRAGMENT_TAG = "DailyBurnFrg";
    /**
     * Filled by the injection call in onCreate, so the presenter, router and offset repository are
     * null until onCreate has run.
     */
    @Inject ICaloriesPresenter presenter;
    @Inject IRouter mRouter;

    /**
     * Holds the selected day as an offset. It seeds the date changer and the first load, and every
     * date change writes back to it.
     */
    @Inject IOfssetRepository iOfssetRepository;

    private LinearLayout stepsCaloriesInfo;

    private CustomTextView walkCount;
    private CustomTextView walkTime;
    private CustomTextView aeroWalkCount;
    private CustomTextView aeroWalkTime;
    private CustomTextView runCount;
    private CustomTextView runTime;

    private PieChart stepsCaloriesChart;
    private PieChart stepsCaloriesChartDisabled;

    private MyBarChart mChartV1;
    private MyBarChart mChartV2;
    private CustomTextView customTextViewChart1Label;
    private CustomTextView customTextViewChart2Label;
    private View deliverChart1;
    private View deliverChart2;

    private DateChanger dateChanger;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CustomTextView ctvWakingTimeInMinutes; //Active
    private CustomTextView ctvWakingCalories;
    private CustomTextView ctvSleepTimeInMinutes;
    private CustomTextView ctvSleepCalories;
    private CustomTextView ctvAllBurnCalories;
    private CustomTextView ctvEatCalories;
    private CustomTextView ctvAllActiveBurnCalories; //Active
    private CustomTextView ctvAllPassiveBurnCalories;
    private CustomTextView clvBalance;
    private CustomTextView clvCalName;
    private CustomTextView clvCalDescription;
    private ProgressHorizontalWidget progressHorizontalWidgetBurnVal;
    private CustomTextView workoutSumCalories;
    private RecyclerView rvWorkouts;
    /**
     * Last workout list shown by showWorkouts. The list click handler reads rows from it by
     * adapter position, so it must be the same list the adapter holds.
     */
    private DayWorkoutModel mCaloriesBurnedFromWorkoutModel;
    private LinearLayout burnedCaloriesActiveEnabled;
    private LinearLayout burnedCaloriesActiveDisabled;
    private LinearLayout chartsLayout;
    private DailyWorkoutsRVAdapter mWorkoutsRVAdapter;
    /**
     * Bars per hour group on each chart: 4 on the 15-minute chart (V1) and 6 on the 10-minute
     * chart (V2). initChart sets the x range to 24 groups, so 96 and 144 bar slots.
     */
    private int countGraphLineV1 = 4;
    private int countGraphLineV2 = 6;

    /**
     * Hour groups visible at once. Multiplied by the bar counts above, both charts show 60 x
     * units: 4 × 15 and 6 × 10.
     */
    private int countGridLineV1 = 15;
    private int countGridLineV2 = 10;
    /**
     * Created empty in initViews and refilled by createCaloriesCVModel on each showData. Sharing
     * before the first data arrives passes the empty model.
     */
    private CaloriesCVModel mCaloriesCVModel;
    private Formatter formatter = new Formatter();

    public static CaloriesFragment newInstance() {
        return new CaloriesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attachView, because presenter is null until this line
        // assigns it.
        DI.getInstance().componentManager().appComponent().plus(new CaloriesModule()).inject(this);
        // Attached here and again in onCreateView. onDestroyView detaches the presenter, so when
        // the view is rebuilt the second attach links it to the new views.
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily_burn, container, false);
        // initViews has to run first, because the initChart calls below use mChartV1 and mChartV2,
        // which it looks up.
        initViews(rootView);
        initDateChanger(rootView);
        initChart(mChartV1, countGraphLineV1, countGridLineV1, false);
        // Only the 10-minute chart gets the tap callback (withCall true), so only its bars open
        // the hourly dialog.
        initChart(mChartV2, countGraphLineV2, countGridLineV2, true);
        setHasOptionsMenu(true);
        presenter.attachView(this);
        // The data request comes last so every view is already bound when showData is called. The
        // day comes from the offset repository, so a day chosen earlier is kept.
        presenter.getCalories(iOfssetRepository.getCalendarByOffset().getTimeInMillis());
        return rootView;
    }

    /**
     * Called after WorkoutActivity (request 0) or the hourly dialog (request 790) returns. The
     * request code is not checked, so any result reloads the day shown in the date changer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getCalories(dateChanger.getCalendarClone().getTimeInMillis());
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * настройка погрузочки
     */

    @Override
    public void hideProgress() {
        // Only stops the spinner if it is running. Because the swipe gesture is disabled in
        // initViews, the spinner is driven only by showProgress and hideProgress.
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before inflating so items from earlier inflations or from the host
        // are not kept next to this screen's items.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.daily_burn_menu, menu);

        MenuItem item = menu.findItem(R.id.daily_burn_menu_go_to_statistic);
        // The detailed statistics item is shown only when the DETAILED_STATS component is enabled,
        // and hidden otherwise.
        if (ControlAccessHelper.checkIfComponentEnabled("DETAILED_STATS")) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh_action:
                // Manual refresh reloads whichever day the date changer currently shows.
                presenter.getCalories(dateChanger.getCalendarClone().getTimeInMillis());
                return true;
            case R.id.daily_burn_menu_go_to_statistic:
                mRouter.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.CALORIES));
                return true;
            case R.id.daily_burn_share:
                // Shares the model filled by the most recent createCaloriesCVModel call.
                ShareActivity.Companion.activityStart(getActivity(), mCaloriesCVModel);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * С помощью этого метода View получает данные
     */

    public void show10MinutesDiagramData(BarDataSet barDataSet, float maximumInDiagram) {
        // Does nothing while chartsLayout is hidden, which happens in the no-active-calories mode
        // set by showPassive.
        if (chartsLayout.getVisibility() == View.VISIBLE) {
            BarData barData = new BarData(barDataSet);
            // Highlighting is turned on for this chart only; the tap callback set in initChart
            // depends on it.
            barDataSet.setHighlightEnabled(true);
            barData.setDrawValues(false);
            mChartV2.getTransformer(barDataSet.getAxisDependency())
                    .pixelsToValue(new float[]{Utils.convertDpToPixel(4), 0});
            // Each bar takes 0.625 of one x unit, which leaves a gap between bars in the same hour
            // group.
            barData.setBarWidth(0.625f);
            if (barDataSet instanceof MyBarDataSetWithDots) ((MyBarDataSetWithDots) barDataSet).setGap(25);
            // Headroom for the y axis: the maximum is raised by 25 and then by 20%. For example, a
            // maximum of 100 gives a y axis top of (100 + 25) × 1.2 = 150.
            maximumInDiagram += 25;
            mChartV2.getAxisLeft().setAxisMaxValue(maximumInDiagram * 1.2f);
            mChartV2.setData(barData);
            mChartV2.invalidate();
        }
    }

    /**
     * Same steps as show10MinutesDiagramData, but on mChartV1 and with highlighting off, so its
     * bars cannot be selected.
     */
    public void show15MinutesDiagramData(BarDataSet barDataSet, float maximumInDiagram) {
        if (chartsLayout.getVisibility() == View.VISIBLE) {
            BarData barData = new BarData(barDataSet);
            barDataSet.setHighlightEnabled(false);
            barData.setDrawValues(false);
            mChartV1.getTransformer(barDataSet.getAxisDependency())
                    .pixelsToValue(new float[]{Utils.convertDpToPixel(4), 0});
            barData.setBarWidth(0.625f);
            if (barDataSet instanceof MyBarDataSetWithDots) ((MyBarDataSetWithDots) barDataSet).setGap(25);
            maximumInDiagram += 25;
            mChartV1.getAxisLeft().setAxisMaxValue(maximumInDiagram * 1.2f);
            mChartV1.setData(barData);
            mChartV1.invalidate();
        }
    }

    /**
     * showPassive runs before the charts are filled, so the chartsLayout visibility checked inside
     * show10/15MinutesDiagramData is this day's. In the no-active-calories mode, the hidden
     * charts get no diagram data.
     */
    @Override
    public void showData(BurningCaloriesModel burningCaloriesModel) {
        showPassive(burningCaloriesModel);
        // The view type picks the charts: the 15-minute chart, the 10-minute chart, or both.
        // showData then fills balance, active, workouts and the shared-card model.
        if (burningCaloriesModel.getViewType() == BurningCaloriesModel.ViewType.DIAGRAM15MINUTES) {
            // The flags say which charts are shown, and the calls that follow fill only those
            // charts.
            changeDiagramVisibility(true, false);
            show15MinutesDiagramData(burningCaloriesModel.getDiagramModelBV1().getDiagramValue(), burningCaloriesModel.getDiagramModelBV1().getMaximumInDiagram());
        } else if (burningCaloriesModel.getViewType() == BurningCaloriesModel.ViewType.DIAGRAM10MINUTES) {
            changeDiagramVisibility(false, true);
            show10MinutesDiagramData(burningCaloriesModel.getDiagramModelBV2().getDiagramValue(), burningCaloriesModel.getDiagramModelBV2().getMaximumInDiagram());
        } else {
            changeDiagramVisibility(true, true);
            show15MinutesDiagramData(burningCaloriesModel.getDiagramModelBV1().getDiagramValue(), burningCaloriesModel.getDiagramModelBV1().getMaximumInDiagram());
            show10MinutesDiagramData(burningCaloriesModel.getDiagramModelBV2().getDiagramValue(), burningCaloriesModel.getDiagramModelBV2().getMaximumInDiagram());
        }
        showBalance(burningCaloriesModel.getBalanceCaloriesModel());
        showActive(burningCaloriesModel.getActiveCaloriesModel());
        showWorkouts(burningCaloriesModel.getCaloriesBurnedFromWorkoutModel());
        // Runs last, after the views are updated. It uses the same scale-mode test as showPassive,
        // so the shared card matches the screen.
        createCaloriesCVModel(burningCaloriesModel);
    }


    /**
     * Callback for taps on the 10-minute chart: y is the value the chart passes in. The dialog
     * gets that value scaled into Count, plus the shown day's time as Data.
     */
    public void showDialog(float y) {
        CaloriesHourDialog caloriesHourDialog = new CaloriesHourDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("Count", y / (6 + 0.01f));
        bundle.putLong("Data", dateChanger.getCalendarClone().getTimeInMillis());
        caloriesHourDialog.setArguments(bundle);
        // Setting this fragment as target with request code 790 sends the dialog's result to
        // onActivityResult, which reloads the day.
        caloriesHourDialog.setTargetFragment(this, 790);
        // Clears the bar selection on the 10-minute chart when the dialog reports back, so the
        // tapped bar does not stay highlighted.
        caloriesHourDialog.setDialogInter(() -> {
            mChartV2.highlightValue(null);
        });
        caloriesHourDialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    @Override
    public void showInternetConnectionError() {
        Toast.makeText(getContext(), R.string.burning_calories_internet_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        if (!mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Turns minutes into a zero-padded hours:minutes string. For example, 125 gives hours 2 and
     * min 5, so "02:05"; 600 gives "10:00". Hours above 23 are not wrapped, so 1500 gives "25:00".
     */
    public String timeFormatter(int time) {
        StringBuilder builder = new StringBuilder();
        int hours = time / 60;
        builder.append((hours > 9) ? "" : "0");
        builder.append(hours);
        builder.append(":");
        int min = time % 60;
        builder.append((min > 9) ? "" : "0");
        builder.append(min);
        return builder.toString();
    }

    /**
     * Both true shows both charts with their labels. If only one is true, that chart and its
     * divider are shown and both labels are hidden. If both are false, only a log line is written
     * and the views keep their earlier visibility.
     */
    private void changeDiagramVisibility(boolean grafV1IsPopulated, boolean graphV2IsPopulated) {
        if (grafV1IsPopulated && graphV2IsPopulated) {
            mChartV1.setVisibility(View.VISIBLE);
            mChartV2.setVisibility(View.VISIBLE);
            deliverChart1.setVisibility(View.VISIBLE);
            deliverChart2.setVisibility(View.VISIBLE);

            customTextViewChart1Label.setVisibility(View.VISIBLE);
            customTextViewChart2Label.setVisibility(View.VISIBLE);
        } else if (grafV1IsPopulated) {
            mChartV1.setVisibility(View.VISIBLE);
            mChartV2.setVisibility(View.GONE);
            deliverChart1.setVisibility(View.VISIBLE);
            deliverChart2.setVisibility(View.GONE);

            customTextViewChart1Label.setVisibility(View.GONE);
            customTextViewChart2Label.setVisibility(View.GONE);
        } else if (graphV2IsPopulated) {
            mChartV1.setVisibility(View.GONE);
            mChartV2.setVisibility(View.VISIBLE);
            deliverChart1.setVisibility(View.GONE);
            deliverChart2.setVisibility(View.VISIBLE);

            customTextViewChart1Label.setVisibility(View.GONE);
            customTextViewChart2Label.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "Должна быть видна хотя бы одна диаграмма");
        }
    }

    /**
     * Fills the shared-card model with the shown date and formatted totals. Every string ends in
     * the " ккал" suffix.
     */
    private void createCaloriesCVModel(BurningCaloriesModel burningCaloriesModel) {
        mCaloriesCVModel.setDate(dateChanger.getCalendarClone().getTimeInMillis());
        mCaloriesCVModel.setStepsBurn(burningCaloriesModel.getActiveCaloriesModel().getFormattedTotalActiveCaloriesCount() + " ккал");
        mCaloriesCVModel.setPassiveBurn(burningCaloriesModel.getPassiveCaloriesModel().getFormattedTotalPassiveCalories() + " ккал");
        mCaloriesCVModel.setExercisesBurn(burningCaloriesModel.getCaloriesBurnedFromWorkoutModel().getCountSumCalories() + " ккал");
        // Scale mode: the day has no active calories, a scale or blood-pressure device is enabled,
        // and no bracelet is enabled. This is the same test as in showPassive.
        if ((burningCaloriesModel.getActiveCaloriesModel().getTotalActiveCaloriesCount() == 0) && (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") ||  ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) && (!ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE"))) {
            mCaloriesCVModel.setScaleMode(true);
            // In scale mode the total is passive calories plus workouts; otherwise it is active
            // calories plus workouts. Java evaluates + left to right, so the numbers add up before
            // the suffix is appended, for example 1500 + 300 gives "1800 ккал".
            mCaloriesCVModel.setTotalBurn(burningCaloriesModel.getPassiveCaloriesModel().getTotalPassiveCalories()+burningCaloriesModel.getCaloriesBurnedFromWorkoutModel().getCountSumCalories()+ " ккал");
        } else {
            mCaloriesCVModel.setTotalBurn(burningCaloriesModel.getActiveCaloriesModel().getTotalActiveCaloriesCount() + burningCaloriesModel.getCaloriesBurnedFromWorkoutModel().getCountSumCalories() + " ккал");
        }
        // The pie is hidden on the card under the same condition that hides the sport breakdown in
        // showActive: no sport model, or zero active calories.
        if ((burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel() == null) || (burningCaloriesModel.getActiveCaloriesModel().getTotalActiveCaloriesCount()==0)) {
            mCaloriesCVModel.setShowPieChart(false);
        } else {
            mCaloriesCVModel.setShowPieChart(true);
            mCaloriesCVModel.setWalkingStepsValue((int) burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel().getWalk());
            mCaloriesCVModel.setAerobicStepsValue((int) burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel().getAerobic());
            mCaloriesCVModel.setRunningStepsValue((int) burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel().getRunning());
            mCaloriesCVModel.setWalkingStepsDuration(timeFormatter(burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel().getWalkTime()));
            mCaloriesCVModel.setAerobicStepsDuration(timeFormatter(burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel().getAerobicTime()));
            mCaloriesCVModel.setRunningStepsDuration(timeFormatter(burningCaloriesModel.getActiveCaloriesModel().getActiveSportCaloriesModel().getRunningTime()));
        }
    }

    /**
     * Appends the unit and draws its last four characters (" ккал" minus the space) at 75% size.
     * For example, 250 gives "250 ккал" with the span over characters 4 to 8.
     */
    private SpannableString formatCalories(int calories) {
        String str = String.valueOf(calories) + " ккал";
        SpannableString spanStr = new SpannableString(str);
        spanStr.setSpan(new RelativeSizeSpan(.75f), str.length() - 4, str.length(), 0);
        return spanStr;
    }

    /**
     * Shared setup for both bar charts. The bar count per hour sets the x range, the highlight
     * width and the x-axis stripes; the grid count sets how much of the day is visible.
     */
    private void initChart(MyBarChart chart, int countGraphLine, int countGridLine, boolean withCall) {
        chart.setDescription(null); //убираем описание диаграммы
        chart.setScaleEnabled(false);
        chart.setMinOffset(0f);
        chart.setExtraBottomOffset(15f);
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        chart.setGradientColors(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_burn), ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_balance));
        MyXAxisRender myXAxisRender = new MyXAxisRender(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT), chart);
        myXAxisRender.setFirstStripeColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.bg));
        myXAxisRender.setSecondStripeColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.bg2));
        myXAxisRender.set2minsBarsInHourBar(countGraphLine);
        myXAxisRender.setHour(0);
        chart.setXAxisRenderer(myXAxisRender);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray1));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setTextSize(10f);
        xAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
        xAxis.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
        // The x axis runs from 0.5 to 24 × bars + 0.5, so bars at whole x values 1 to 96 (or 1 to
        // 144) sit centred in their slots.
        xAxis.setAxisMaxValue(24 * countGraphLine + 0.5f);
        xAxis.setAxisMinValue(0.5f);
        xAxis.setDrawGridLines(true);

        chart.setColor(new int[] {ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_burn), ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_burn), ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_burn)}
        );
        chart.setRadius(5f); // радиус полосы на графике
        // цвета выбраной полосы
        chart.setHighlightCount(countGraphLine);
        chart.setHighlightColors(new int[] {ContextCompat.getColor(getContext(), com.example.onboarding.R.color.white_80), ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gold3)});
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);
        chart.setVisibleXRange(0, countGraphLine * countGridLine);
        // A starting y range for the empty chart; show10/15MinutesDiagramData replace the top with
        // a value based on the data.
        chart.getAxisLeft().setAxisMaxValue(15f);
        chart.getAxisLeft().setAxisMinValue(0f);
        chart.getAxisRight().setEnabled(false); // убираем правую вертикаль диаграммы
        chart.getAxisLeft().setEnabled(false);

        // An empty data set lets the chart draw its axes before the presenter's first answer.
        BarData data = new BarData(new ArrayList<>()); // пустые данные диаграммы
        chart.setData(data); // указываем нашу диаграмму
        MyBarChart.Call call = this::showDialog; // добавление(ссылка) дейтствия на график
        if (withCall) {
            chart.setCall(call);
            xAxis.setTextSize(10f);
        } else {
            chart.setCall(null);
            xAxis.setTextSize(9f);
        }

        // These settings are applied again at the end, after the custom x-axis renderer is
        // installed. The renderer is read back through getRendererXAxis, so it matches the bar
        // count given for this chart.
        chart.setHighlightCount(countGraphLine); // количество полос на "большой" полосе
        ((MyXAxisRender) chart.getRendererXAxis()).set2minsBarsInHourBar(countGraphLine);
        chart.getXAxis().setAxisMaxValue(24 * countGraphLine + 0.5f);
        chart.setVisibleXRange(0, countGraphLine * countGridLine);

    }

    private void initDateChanger(View rootView) {
        dateChanger = (DateChanger) rootView.findViewById(R.id.daily_burn_date_changer);
        Calendar offsetCalendar = iOfssetRepository.getCalendarByOffset();
        // Shows the day stored in the offset repository, matching the first load in onCreateView.
        dateChanger.changeDate(offsetCalendar);

        dateChanger.setOnTouchListener(calendar -> {
            // The selected day's offset from today is sent to analytics. The time is then stored
            // in the repository before the data is loaded, so a rebuilt view opens on that day.
            int offset = DateUtils.getOffsetFromCurrentInDays28(calendar.getTimeInMillis());
            ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_CAL_BURN, EventKeys.VALUE, "" + offset);
            iOfssetRepository.setOffsetByTimeStump(calendar.getTimeInMillis());
            presenter.getCalories(calendar.getTimeInMillis());
        });
    }

    /**
     * Read-only pie: values as percentages, no hole, no labels or legend, no rotation or tap
     * highlight, starting at 270 degrees with a 1.4-second Y animation.
     */
    private void initPieChart() {
        stepsCaloriesChart.setUsePercentValues(true);
        stepsCaloriesChart.setDescription("");
        stepsCaloriesChart.setDragDecelerationFrictionCoef(0.95f);
        stepsCaloriesChart.setDrawHoleEnabled(false);
        stepsCaloriesChart.setHoleColor(Color.WHITE);
        stepsCaloriesChart.setTransparentCircleColor(Color.WHITE);
        stepsCaloriesChart.setTransparentCircleAlpha(110);
        stepsCaloriesChart.setHoleRadius(58f);
        stepsCaloriesChart.setTransparentCircleRadius(61f);
        stepsCaloriesChart.setDrawCenterText(false);
        stepsCaloriesChart.setDrawSliceText(false);

        stepsCaloriesChart.setRotationAngle(270);
        stepsCaloriesChart.setHighlightPerTapEnabled(false);
        stepsCaloriesChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = stepsCaloriesChart.getLegend();
        l.setEnabled(false);

        stepsCaloriesChart.setRotationEnabled(false);
    }

    /**
     * Same look as initPieChart for the grey pie shown in the no-active-calories mode. It is
     * called again each time that mode is entered, so the animation runs on every load.
     */
    private void initPieChartDisabled() {
        stepsCaloriesChartDisabled.setUsePercentValues(true);
        stepsCaloriesChartDisabled.setDescription("");
        stepsCaloriesChartDisabled.setDragDecelerationFrictionCoef(0.95f);
        stepsCaloriesChartDisabled.setDrawHoleEnabled(false);
        stepsCaloriesChartDisabled.setTransparentCircleRadius(61f);
        stepsCaloriesChartDisabled.setDrawCenterText(false);
        stepsCaloriesChartDisabled.setDrawSliceText(false);

        stepsCaloriesChartDisabled.setRotationAngle(270);
        stepsCaloriesChartDisabled.setHighlightPerTapEnabled(false);
        stepsCaloriesChartDisabled.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = stepsCaloriesChartDisabled.getLegend();
        l.setEnabled(false);
        stepsCaloriesChartDisabled.setRotationEnabled(false);
    }

    private void initViews(View rootView) {
        //инициализируем вьюхи и обрабатываем их
        progressHorizontalWidgetBurnVal = (ProgressHorizontalWidget) rootView.findViewById(R.id.progressHorizontalWidgetBurnVal);
        ImageView ivStar = (ImageView) rootView.findViewById(R.id.ivStar);
        ivStar.setVisibility(View.GONE);
        // Блок "Сегодня сожгли"
        ctvAllPassiveBurnCalories = (CustomTextView) rootView.findViewById(R.id.ctvAllPassiveBurnCalories);

        clvBalance = (CustomTextView) rootView.findViewById(R.id.clvBalance);
        clvCalName = (CustomTextView) rootView.findViewById(R.id.clvCalName);
        clvCalDescription = (CustomTextView) rootView.findViewById(R.id.clvCalDescription);

        ctvWakingTimeInMinutes = (CustomTextView) rootView.findViewById(R.id.ctvActiveTimeInMinutes);
        ctvWakingCalories = (CustomTextView) rootView.findViewById(R.id.ctvActiveCalories);
        ctvSleepTimeInMinutes = (CustomTextView) rootView.findViewById(R.id.ctvSleepTimeInMinutes);
        ctvSleepCalories = (CustomTextView) rootView.findViewById(R.id.ctvSleepCalories);
        ctvAllActiveBurnCalories = (CustomTextView) rootView.findViewById(R.id.ctvAllActiveBurnCalories);
        ctvEatCalories = (CustomTextView) rootView.findViewById(R.id.ctvEatCalories);
        ctvAllBurnCalories = (CustomTextView) rootView.findViewById(R.id.ctvAllBurnCalories);

        stepsCaloriesInfo = (LinearLayout) rootView.findViewById(R.id.step_calories_info);
        walkCount = (CustomTextView) rootView.findViewById(R.id.walk_cal);
        aeroWalkCount = (CustomTextView) rootView.findViewById(R.id.aerobic_cal);
        runCount = (CustomTextView) rootView.findViewById(R.id.run_cal);
        walkTime = (CustomTextView) rootView.findViewById(R.id.walk_time);
        aeroWalkTime = (CustomTextView) rootView.findViewById(R.id.aerobic_time);
        runTime = (CustomTextView) rootView.findViewById(R.id.run_time);
        stepsCaloriesChart = (PieChart) rootView.findViewById(R.id.calories_item_chart);
        stepsCaloriesChartDisabled = (PieChart) rootView.findViewById(R.id.steps_pie_chart_disabled);
        initPieChart(); // настраиваем круговую диаграмму

        mChartV1 = (MyBarChart) rootView.findViewById(R.id.chart1);
        mChartV2 = (MyBarChart) rootView.findViewById(R.id.chart2);

        customTextViewChart1Label = (CustomTextView) rootView.findViewById(R.id.daily_burn_chart_15_min_label);
        customTextViewChart2Label = (CustomTextView) rootView.findViewById(R.id.daily_burn_chart_10_min_label);
        deliverChart1 = rootView.findViewById(R.id.deliver_chart_15_min);
        deliverChart2 = rootView.findViewById(R.id.deliver_chart_10_min);

        // свайп для обновления
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.daily_burn_swipe_to_refresh);
        // The swipe gesture is turned off; the layout is used only for its spinner, and reloading
        // goes through the menu.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        workoutSumCalories = (CustomTextView) rootView.findViewById(R.id.burned_calories_from_workouts);
        rvWorkouts = (RecyclerView) rootView.findViewById(R.id.rv_workout_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvWorkouts.setLayoutManager(layoutManager); // указываем layoutManager
        // Nested scrolling is turned off so the list scrolls with the page instead of by itself.
        rvWorkouts.setNestedScrollingEnabled(false);
        mWorkoutsRVAdapter = new DailyWorkoutsRVAdapter();
        rvWorkouts.setAdapter(mWorkoutsRVAdapter); // добавляем адаптер
        // создаем обработчик нажатий на карточку
        ItemClickSupport.addTo(rvWorkouts).setOnItemClickListener((recyclerView, position, v) -> {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_EXERCISE_CAL_BURN);
            Intent intent = new Intent(getContext(), WorkoutActivity.class);
            intent.putExtra("workout_params", WorkoutModel.WorkoutParams.EDIT_WORKOUT);
            intent.putExtra("workout_id", mCaloriesBurnedFromWorkoutModel.getListTrain().get(position).getId());
            // Request code 0; when the edit screen returns, onActivityResult reloads the day, so
            // changes to the workout show up.
            startActivityForResult(intent, 0);

        });
        burnedCaloriesActiveEnabled = (LinearLayout) rootView.findViewById(R.id.burned_calories_active_enabled);
        burnedCaloriesActiveDisabled = (LinearLayout) rootView.findViewById(R.id.burned_calories_active_disabled);
        chartsLayout = (LinearLayout) rootView.findViewById(R.id.charts_layout);

        // Created here instead of in a field initializer, so each new view starts with a fresh
        // share model.
        mCaloriesCVModel = new CaloriesCVModel();
    }

    /**
     * Методы ниже переключают экран в режим без активных калорий (весы или тонометр без браслета)
     * и показывают диалог-заглушку по нажатию.
     */

    private void invertVisibilityAndSetListener(View visible, View gone, @Nullable View.OnClickListener onClickListener) {
        visible.setVisibility(View.VISIBLE);
        gone.setVisibility(View.GONE);
        if (onClickListener != null) visible.setOnClickListener(onClickListener);
    }

    private void openMockDialogBurnedCalories() {
        new MockDialogCreator(getActivity()).showDialog(ModuleTag.CALORIES_DAYLY_BURN);
    }

    /**
     * Builds the pie slices in the order aerobic, running, walking, adding the colour in the same
     * step, so each colour matches its slice. Zero or negative shares are left out. Shares between
     * 0 and 2 are raised to 2, so a small share stays visible; for example 0.5 is drawn as 2.
     */
    private void setDataInPieChart(float walk, float aerobic, float running) {
        ArrayList<PieEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        if (aerobic > 0) {
            yVals.add(new PieEntry(aerobic < 2 ? 2 : aerobic, 1));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_balance));
        }
        if (running > 0){
            yVals.add(new PieEntry(running < 2 ? 2 : running, 2));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.run_steps));
        }
        if (walk > 0) {
            yVals.add(new PieEntry(walk < 2 ? 2 : walk, 0));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.new_burn2));
        }
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        stepsCaloriesChart.setData(data);
        stepsCaloriesChart.highlightValues(null);
        stepsCaloriesChart.invalidate();
    }

    /**
     * Same slice rules as setDataInPieChart, but in grey shades for the no-active-calories
     * placeholder.
     */
    private void setDataInPieChartDisabled(float walk, float aerobic, float running) {
        ArrayList<PieEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        if (aerobic > 0) {
            yVals.add(new PieEntry(aerobic < 2 ? 2 : aerobic, 1));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray1));
        }
        if (running > 0){
            yVals.add(new PieEntry(running < 2 ? 2 : running, 2));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray2));
        }
        if (walk > 0) {
            yVals.add(new PieEntry(walk < 2 ? 2 : walk, 0));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.bg));
        }
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        stepsCaloriesChartDisabled.setData(data);
        stepsCaloriesChartDisabled.highlightValues(null);
        stepsCaloriesChartDisabled.invalidate();
    }

    /**
     * Если браслета нет, то показывается UI без активной подкатегории.
     *
     * @param scaleMode - true, если нужно показать режим без браслета
     */

    private void setVisibilityToUiElementsIfScalesDevice(boolean scaleMode) {
        if (scaleMode){
            // Clicks on the disabled block open the mock dialog for the daily-burn module.
            invertVisibilityAndSetListener(burnedCaloriesActiveDisabled, burnedCaloriesActiveEnabled, view -> openMockDialogBurnedCalories());
            initPieChartDisabled();
            // Fixed proportions that do not come from the day's data; this pie is only a
            // placeholder.
            setDataInPieChartDisabled(15, 4, 1);
            // Hiding chartsLayout makes show10/15MinutesDiagramData skip their work for this day.
            chartsLayout.setVisibility(View.GONE);
        } else {
            invertVisibilityAndSetListener(burnedCaloriesActiveEnabled, burnedCaloriesActiveDisabled, null);
            // The enabled block gets no listener; a listener set earlier on the disabled block
            // stays, but that block is now hidden.
            chartsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showActive(ActiveCaloriesModel activeCaloriesModel) {
        // The total is always written. The breakdown, times and pie are filled only when a sport
        // model exists and the total is nonzero.
        ctvAllActiveBurnCalories.setText(activeCaloriesModel.getFormattedTotalActiveCaloriesCount());
        if (activeCaloriesModel.getActiveSportCaloriesModel() == null || activeCaloriesModel.getTotalActiveCaloriesCount() == 0) {
            stepsCaloriesInfo.setVisibility(View.GONE);
        } else {
            stepsCaloriesInfo.setVisibility(View.VISIBLE);
            ActiveSportCaloriesModel activeSportCaloriesModel = activeCaloriesModel.getActiveSportCaloriesModel();
            walkCount.setText(activeSportCaloriesModel.getFormattedWalk());
            aeroWalkCount.setText(activeSportCaloriesModel.getFormattedAeroWalk());
            runCount.setText(activeSportCaloriesModel.getFormattedRunning());
            walkTime.setText(timeFormatter(activeSportCaloriesModel.getWalkTime()));
            aeroWalkTime.setText(timeFormatter(activeSportCaloriesModel.getAerobicTime()));
            runTime.setText(timeFormatter(activeSportCaloriesModel.getRunningTime()));
            // The pie uses percentage shares, while the text fields above use formatted calories
            // and durations.
            setDataInPieChart(activeSportCaloriesModel.getWalkPercent(), activeSportCaloriesModel.getAerobicPercent(), activeSportCaloriesModel.getRunningPercent());
        }
    }

    private void showBalance(BalanceCaloriesModel balanceCaloriesModel) {
        clvBalance.setText(balanceCaloriesModel.getFormattedBalance());
        // The sign is tested after rounding. For example, -0.4 rounds to 0 and still shows grey
        // "осталось", while -0.6 rounds to -1 and shows the food-coloured warning.
        if (Math.round(balanceCaloriesModel.getBurningWithGoalMinusConsumed()) >= 0) {
            clvCalName.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
            clvBalance.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray5));
            clvCalDescription.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.gray3));
            clvCalDescription.setText("осталось");
        } else {
            clvCalName.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            clvBalance.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            clvCalDescription.setTextColor(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
            clvCalDescription.setText("Потреблено больше!");
        }
        ctvAllBurnCalories.setText(balanceCaloriesModel.getFormattedBurningCaloriesCount());
        ctvEatCalories.setText(balanceCaloriesModel.getFormattedConsumedCaloriesCount());
        // The progress bar gets the model's balance value as a percent.
        progressHorizontalWidgetBurnVal.setPercent(balanceCaloriesModel.getBalanceInValue());
    }

    private void showPassive(BurningCaloriesModel burningCaloriesModel) {
        PassiveCaloriesModel passiveCaloriesModel = burningCaloriesModel.getPassiveCaloriesModel();
        boolean scaleMode = false;
        // This is the scale-mode test also used in createCaloriesCVModel. In that mode, waking and
        // sleep values come from the day's start and end times instead of from the model's own
        // fields.
        if ((ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") ||  ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) && (!ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) && (burningCaloriesModel.getActiveCaloriesModel().getTotalActiveCaloriesCount() == 0)) {
            showPassiveIfScales(passiveCaloriesModel);
            scaleMode = true;
        } else {
            ctvAllPassiveBurnCalories.setText(passiveCaloriesModel.getFormattedTotalPassiveCalories());
            ctvWakingTimeInMinutes.setText(timeFormatter(passiveCaloriesModel.getWakingTime()));
            ctvWakingCalories.setText(passiveCaloriesModel.getFormattedCaloriesInWaking());
            ctvSleepTimeInMinutes.setText(timeFormatter(passiveCaloriesModel.getSleepTime()));
            ctvSleepCalories.setText(passiveCaloriesModel.getFormattedCaloriesInSleep());
        }
        // Runs for both branches. It switches the active block and chartsLayout before showData
        // fills the charts.
        setVisibilityToUiElementsIfScalesDevice(scaleMode);
    }

    /**
     * In scale mode, waking and sleep minutes come from the day's start and end minutes, and each
     * total is split across 1440 minutes.
     */
    private void showPassiveIfScales(PassiveCaloriesModel passiveCaloriesModel) {
        ctvAllPassiveBurnCalories.setText(passiveCaloriesModel.getFormattedTotalPassiveCalories());
        Log.d(TAG, "showPassive: getEndDayTimeInMins = " + passiveCaloriesModel.getEndDayTimeInMins());
        Log.d(TAG, "showPassive: getStartDayTimeInMins = " + passiveCaloriesModel.getStartDayTimeInMins());
        int wakingMin, sleepMin;
        // If the end is after the start, waking is the span between them. Otherwise sleep is that
        // span. For example, start 420 and end 1380 give 960 waking minutes and 480 sleep minutes.
        // Equal values give 0 sleep minutes and 1440 waking minutes.
        if (passiveCaloriesModel.getEndDayTimeInMins() > passiveCaloriesModel.getStartDayTimeInMins()) {
            wakingMin = passiveCaloriesModel.getEndDayTimeInMins() - passiveCaloriesModel.getStartDayTimeInMins();
            sleepMin = 24*60 - wakingMin;
        } else {
            sleepMin = passiveCaloriesModel.getStartDayTimeInMins() - passiveCaloriesModel.getEndDayTimeInMins();
            wakingMin = 24*60 - sleepMin;
        }
        ctvWakingTimeInMinutes.setText(timeFormatter(wakingMin));
        // Integer math truncates toward zero. Continuing the example with getCaloriesInWaking
        // 1500: waking is 1500 × 960 / 1440 = 1000 and sleeping is 1500 × 480 / 1440 = 500.
        int wakingCalories = passiveCaloriesModel.getCaloriesInWaking() * wakingMin / (24 * 60);
        int sleepingCalories = passiveCaloriesModel.getCaloriesInWaking() * sleepMin / (24 * 60);
        ctvWakingCalories.setText(formatCalories(wakingCalories));

        ctvSleepTimeInMinutes.setText(timeFormatter(sleepMin));
        // The sleep figure is the share from the line above plus the model's sleep calories. With
        // 500 and 200 it shows "700 ккал".
        ctvSleepCalories.setText(formatCalories(sleepingCalories + passiveCaloriesModel.getCaloriesInSleep()));
    }

    private void showWorkouts(DayWorkoutModel caloriesBurnedFromWorkoutModel){
        workoutSumCalories.setText(caloriesBurnedFromWorkoutModel.getCountSumCalories()+"");
        // Kept for the list click handler, which reads rows from it by position.
        mCaloriesBurnedFromWorkoutModel = caloriesBurnedFromWorkoutModel;
        List<CaloriesBurnedFromWorkoutModel> trainigsOfDay = caloriesBurnedFromWorkoutModel.getListTrain();
        // Sorts the model's own list in place by ascending start time. The adapter and
        // mCaloriesBurnedFromWorkoutModel share this list, so tapped positions match the rows
        // shown.
        Collections.sort(trainigsOfDay, (one, two) ->{
            return (one.getStartTimeMs() > two.getStartTimeMs())?1:-1;
        });
        mWorkoutsRVAdapter.setData(trainigsOfDay);
        // The adapter gets the same list object each time, so the full refresh makes it redraw
        // after the sort.
        mWorkoutsRVAdapter.notifyDataSetChanged();
    }
}
