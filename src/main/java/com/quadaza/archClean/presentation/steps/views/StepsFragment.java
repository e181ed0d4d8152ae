/*
 * Shows one day of step activity as a screen fragment. It takes a day's totals and 10- and
 * 15-minute step intervals from an injected presenter, then fills labels, a goal progress bar and
 * one or two stacked bar charts. The field cal holds the selected day and links the parts: it is
 * read from the offset repository when the view is created, and it is replaced when the date
 * changer is used. It is also the day the presenter is asked for on start, on refresh and on each
 * date change. showData runs in a fixed order because later steps read the view visibility that
 * earlier steps set.
 */
package com.quadaza.archClean.presentation.steps.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.Utils;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.steps.StepsModule;
import com.quadaza.archClean.presentation.steps.models.HourStepsModel;
import com.quadaza.archClean.presentation.steps.models.StepsActivityModel;
import com.quadaza.archClean.presentation.steps.models.StepsModel;
import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;
import com.quadaza.archClean.presentation.steps.steps_help.StepHelpDialog;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.steps.StepsCVModel;
import com.quadaza.presentationLayer.newpreferences.speedStepsSetting.SettingSpeedActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DateChanger;
import com.obletix.pulse.widgets.ProgressHorizontalWidget;
import com.obletix.steps.barChart.MyBarChart;
import com.obletix.steps.barChart.MyXAxisRender;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Представляет view-поле фрагмента графика шагов
 * Отвечает за все актуально связанное с отображением данных
 */
public class StepsFragment extends Fragment implements IStepsView {
    public static final String TAG = "StepsFragment";
    /**
     * Hours in a day; times the bars per hour, it gives the number of chart slots: 24 × 6 = 144
     * for the 10-minute chart and 24 × 4 = 96 for the 15-minute chart.
     */
    public static final int HOUR_IN_DAY = 24;
    @Inject
    IStepPresenter presenter;
    @Inject
    IOfssetRepository iOfssetRepository;
    @Nullable
    private StepsCVModel stepsCVModel;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<StepsModel> mModels;
    private MyBarChart mChart15mins; // График с интервалом столбика в 15 минут
    private MyBarChart mChart10mins;  // График с интервалом столбика в 10 минут
    private int mDurationInMins;

    private LinearLayout linearLayout15mins;
    private LinearLayout linearLayout10mins;
    private CustomTextView textChart1;
    private CustomTextView textChart2;

    private int mCountGraphLine;
    /**
     * Selected day, shared by the loads, the chart slot layout and the hour dialog; onCreateView
     * overwrites this initial value with the repository's stored offset day.
     */
    private Calendar cal = Calendar.getInstance();
    private CardView cardView;
    private ImageView ivStar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to come first: iOfssetRepository is read on the next lines and presenter
        // is used from onViewCreated onward.
        DI.getInstance().componentManager().appComponent().plus(new StepsModule()).inject(this);
        ValsarexAnalytics.Companion.logContentView("Daily Steps Scene");
        cal = iOfssetRepository.getCalendarByOffset();
        View view = inflater.inflate(R.layout.nik_steps_fragment, container, false);
        ((StepsActivity) getActivity()).getSupportActionBar().setTitle("Шаги");
        ((StepsActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(com.example.onboarding.R.drawable.ic_arrow_back_black);
        // initView must run before initDateChanger and initChar, because both read the dateChanger
        // and chart fields that it assigns.
        initView(view);
        initDateChanger();
        // Only the 10-minute chart is passed isFirst = true, so only its taps open the hour steps
        // dialog; the 15-minute chart gets a null call.
        initChar(mChart10mins, 6, 10, true);
        initChar(mChart15mins, 4, 15, false);
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached only after onCreateView has bound every widget, so presenter
        // callbacks such as showData find non-null fields.
        presenter.attachView(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.tag(TAG).d("onStart: ");
        // Reloads the selected day each time the fragment starts, so data is fetched again when
        // the user returns to the screen.
        presenter.getStepsForDay(cal.getTimeInMillis());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.tag(TAG).d("onDestroy: ");

        // Detaching in onDestroy pairs with the attach in onViewCreated, so the presenter holds no
        // reference to a destroyed fragment.
        presenter.detachView();

    }

    /**
     * Отображает нужный график в зависимости от моделки
     *
     * @param models
     */
    public void changeChartVisability(StepsActivityModel models) {

        // When both interval lists are non-empty, both charts and both captions are shown,
        // whatever the bracelet type; otherwise the type decides. The V1 and V2 branches set only
        // some views, so any view they do not touch keeps the visibility it had from the previous
        // call.
        if (models.getStep10MinModels() != null && models.getStep10MinModels().size() > 0 && models.getStep15MinModels() != null && models.getStep15MinModels().size() > 0) {
            linearLayout10mins.setVisibility(View.VISIBLE);
            textChart1.setVisibility(View.VISIBLE);
            textChart2.setVisibility(View.VISIBLE);
            linearLayout15mins.setVisibility(View.VISIBLE);
        } else if (models.getType() == BraceletType.TYPE_V1) {
            linearLayout10mins.setVisibility(View.GONE);
            linearLayout15mins.setVisibility(View.VISIBLE);
            textChart1.setVisibility(View.GONE);
        } else if (models.getType() == BraceletType.TYPE_V2) {
            linearLayout15mins.setVisibility(View.GONE);
            linearLayout10mins.setVisibility(View.VISIBLE);
            textChart2.setVisibility(View.GONE);
        } else {
            // With no usable lists and any other type, nothing is changed, so the charts stay as
            // the previous call left them.
            Timber.tag(TAG).d("changeChartVisability: ERROR у модели этого фрагмента должен быть указан тип браслета");
        }
    }


    /**
     * инициализация дополнительного View для шаги
     *
     * @param models
     */
    public void initAddInfoV2(StepsActivityModel models) {
        // Counts are shown as raw integers; the calories, distance and time labels below depend on
        // whether the day has any steps at all.
        ctvWalk.setText(String.valueOf(models.getSumWalkingValue()));
        ctvAerobic.setText(String.valueOf(models.getSumAerobicWalkingValue()));
        ctvRun.setText(String.valueOf(models.getSumRunValue()));

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // A day with zero total steps skips every per-type value and shows zeros, even if the
        // model carries non-zero calories or distances.
        if (models.getSumStepsValue() != 0) {
            float ctvWalkCalories_ = models.getWalkCalories();
            if (ctvWalkCalories_ != 0) {
                // Calories are rounded to the nearest whole number, e.g. 123.6 becomes "124 ккал".
                ctvWalkCalories.setText(Math.round(ctvWalkCalories_) + " ккал");
            } else {
                ctvWalkCalories.setText("0  ккал");
            }
            float ctvAerobicCalories_ = models.getAerobicCalories();
            if (ctvAerobicCalories_ != 0) {
                ctvAerobicCalories.setText(Math.round(ctvAerobicCalories_) + " ккал");
            } else {
                ctvAerobicCalories.setText("0  ккал");
            }
            float ctvRunCalories_ = models.getRunCalories();
            if (ctvRunCalories_ != 0) {
                ctvRunCalories.setText(Math.round(ctvRunCalories_) + " ккал");
            } else {
                ctvRunCalories.setText("0  ккал");
            }

            float ctvWalkDistance_ = models.getWalkDistance();
            if (ctvWalkDistance_ != 0) {
                // "#.##" keeps at most two decimals and drops trailing zeros, e.g. 3.456 becomes
                // "3.46" and 2.0 becomes "2", with the decimal separator taken from the default
                // locale.
                ctvWalkDistance.setText(decimalFormat.format(ctvWalkDistance_) + " км");
            } else {
                ctvWalkDistance.setText("0 км");
            }
            float ctvAerobicDistance_ = models.getAerobicDistance();
            if (ctvAerobicDistance_ != 0) {
                ctvAerobicDistance.setText(decimalFormat.format(ctvAerobicDistance_) + " км");
            } else {
                ctvAerobicDistance.setText("0 км");
            }
            float ctvRunDistance_ = models.getRunDistance();
            if (ctvRunDistance_ != 0) {
                ctvRunDistance.setText(decimalFormat.format(ctvRunDistance_) + " км");
            } else {
                ctvRunDistance.setText("0 км");
            }

            float ctvWalkTime_ = models.getWalkTime();
            // Walk time is treated as seconds and split into mm:ss, e.g. 125 gives 2 minutes and 5
            // seconds, shown as "02:05"; more than 99 minutes just prints more digits.
            int minutesW = (Math.round(ctvWalkTime_) / 60);
            int secunds = (Math.round(ctvWalkTime_) - (minutesW * 60));
            ctvWalkTime.setText("" + ((minutesW < 10) ? "0" : "") + minutesW + ":" + ((secunds < 10) ? "0" : "") + secunds);
            float ctvAerobicTime_ = models.getAerobicTime();
            int minutesA = (Math.round(ctvAerobicTime_) / 60);
            int secundsA = (Math.round(ctvAerobicTime_) - (minutesA * 60));
            ctvAerobicTime.setText("" + ((minutesA < 10) ? "0" : "") + minutesA + ":" + ((secundsA < 10) ? "0" : "") + secundsA);
            // Run time is already an int, so it is split without rounding; 59 gives "00:59".
            int ctvRunTime_ = models.getRunTime();
            int minutesR = (ctvRunTime_ / 60);
            int secundsR = (ctvRunTime_ - (minutesR * 60));
            ctvRunTime.setText("" + ((minutesR < 10) ? "0" : "") + minutesR + ":" + ((secundsR < 10) ? "0" : "") + secundsR);
        } else {
            ctvWalkCalories.setText("0 ккал");
            ctvAerobicCalories.setText("0 ккал");
            ctvRunCalories.setText("0 ккал");
            ctvWalkDistance.setText("0 км");
            ctvAerobicDistance.setText("0 км");
            ctvRunDistance.setText("0 км");
            ctvWalkTime.setText("00:00");
            ctvAerobicTime.setText("00:00");
            ctvRunTime.setText("00:00");
        }
    }

    /**
     * Labels for the per-type calories, distances and times, used only by initAddInfoV2 and bound
     * in initView.
     */
    private CustomTextView ctvWalkCalories;
    private CustomTextView ctvAerobicCalories;
    private CustomTextView ctvRunCalories;

    private CustomTextView ctvWalkDistance;
    private CustomTextView ctvAerobicDistance;
    private CustomTextView ctvRunDistance;

    private CustomTextView ctvWalkTime;
    private CustomTextView ctvAerobicTime;
    private CustomTextView ctvRunTime;

    /**
     * Создание OptionMenu
     *
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


        // Inflates the menu first so the speed item exists before it may be removed.
        inflater.inflate(R.menu.menu_steps_frg_speed_setting, menu);

        // The speed settings item stays only when the "AUTO_STEPS" component is enabled; the null
        // check keeps removal from running on a menu that lacks the item.
        if (!ControlAccessHelper.checkIfComponentEnabled("AUTO_STEPS")) {
            if (menu.findItem(com.valsarex.competitions.R.id.speed) != null) {
                menu.removeItem(com.valsarex.competitions.R.id.speed);
            }
        }
    }

    /**
     * Обработка нажатий в OptionMenu
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.help:
                // Help goes through the presenter, which calls back into openHelpStep on this
                // view.
                presenter.openHelpStep();
                return true;
            case R.id.refresh_action:
                // Manual refresh reloads the same selected day; swipe refresh is disabled in
                // initView, so this menu item is the only manual trigger.
                presenter.getStepsForDay(cal.getTimeInMillis());
                return true;
            case R.id.share_action:
                // stepsCVModel is built at the end of each showData, so it is passed as @Nullable
                // until the first data arrives.
                ShareActivity.Companion.activityStart(getActivity(), stepsCVModel); // Sharing to custom View
                return true;
            case com.valsarex.competitions.R.id.speed:
                startActivity(new Intent(getActivity(), SettingSpeedActivity.class));
                return true;
            case R.id.statistics: {
                mRouter.handle(getActivity(), new DetailedStatisticModule(StatisticCategoryTag.STEPS));
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Открывает информативное окно
     */
    @Override
    public void openHelpStep() {
        // Checking the tag first keeps repeated help taps from stacking a second dialog on top of
        // an open one.
        if (getChildFragmentManager().findFragmentByTag("StepHelpDialog") == null) {
            StepHelpDialog.newInstance().show(getChildFragmentManager(), "StepHelpDialog");
        }
    }

    @Override
    public void showData(HourStepsModel hourStepsModel) {

    }

    @Override
    public void showData(StepsActivityModel models) {
        Timber.tag(TAG).d("showData: ");

        // Chart visibility must be set before the charts are filled below, because each chart is
        // filled only when its layout is visible.
        changeChartVisability(models); // Определяет модель графика и визуализация согласно этой модели
        // This must also come before the additional-info block, which chooses the V2 or V1 layout
        // by the visibility set here.
        setVisabilityDependOnBraceletType(models.getType(), models.getSportBehaviorState());

        // A Formatter appends each format call to its own buffer, which is why a second Formatter,
        // fmt2, is used for the goal text further down.
        Formatter fmt = new Formatter(Locale.FRANCE);

        // CLSteps
        long sumStepsValue = models.getSumStepsValue();
        // "%,d" groups digits with the French locale's separator, e.g. 12345 becomes "12 345" with
        // that locale's space-like character.
        String cltSteps = fmt.format("%,d", sumStepsValue).toString();
        clStepsValue.setText(cltSteps);

        // progressHorizontalWidgetSteps
        float percent = ((float) sumStepsValue / models.getGoalsStespValue());
        // Percent is a ratio of steps to goal, e.g. 7500 of 10000 gives 0.75; at 1 or more the
        // star is shown below.
        progressHorizontalWidgetSteps.setPercent(percent);

        if (percent >= 1) {
            ivStar.setVisibility(View.VISIBLE);
        } else {
            ivStar.setVisibility(View.GONE);
        }


        // ctvStepsAllBurnCalories
        String ct = Math.round(models.getStepsAllBurnCalories()) + " ккал";
        ctvStepsAllBurnCalories.setText(ct);

        // ctvDistance
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Distance is divided by 1000 for kilometers, e.g. 5234 becomes "5.23 км" with the default
        // locale's decimal separator; the zero case bypasses formatting and writes "0 км"
        // directly.
        float ctDistance = models.getDistance() / 1000.0f;
        String ctDistanceText;
        if (models.getDistance() == 0) {
            ctDistanceText = "0 км";
            ctvDistance.setText("0 км");
        } else {
            ctDistanceText = decimalFormat.format(ctDistance) + " км";
            ctvDistance.setText(ctDistanceText);
        }

        // ctvTime
        int hout = (models.getTimeActivMinutes() / 60);
        int minutes = (models.getTimeActivMinutes() - (hout * 60));
        String myCtvActiveTimeText = "" + ((hout < 10) ? "0" : "") + hout + ":" + ((minutes < 10) ? "0" : "") + minutes;
        ctvTime.setText(myCtvActiveTimeText);

        // clSteps
        Formatter fmt2 = new Formatter(Locale.FRANCE);
        // Over the goal the surplus is shown, e.g. goal 10000 and 12500 steps gives "на 2 500
        // больше"; steps equal to the goal fall to the else branch and give "0 осталось".
        if (sumStepsValue > models.getGoalsStespValue()) {
            long stepsOver = sumStepsValue - models.getGoalsStespValue();
            fmt2.format("%,d", stepsOver);
            clSteps.setText("на " + fmt2 + " больше");
        } else {
            Timber.tag(TAG).d("showData: models.getGoalsStespValue()=" + models.getGoalsStespValue());
            long stepsLeft = models.getGoalsStespValue() - sumStepsValue;
            fmt2.format("%,d", stepsLeft);
            clSteps.setText(fmt2 + " осталось");
        }

        // Дополнительная информация Текст
        String walkValue = models.getSportBehaviorState() == BehaviorState.ENABLED ? String.valueOf(models.getSumWalkingValue()) : null;
        String aerobicValue = models.getSportBehaviorState() == BehaviorState.ENABLED && linearLayout10mins.getVisibility() == View.VISIBLE ? String.valueOf(models.getSumAerobicWalkingValue()) : null;
        String runValue = models.getSportBehaviorState() == BehaviorState.ENABLED ? String.valueOf(models.getSumRunValue()) : null;


        // Дополнительная информация Текст v1
        if (linearLayoutV2.getVisibility() == View.VISIBLE) {
            initAddInfoV2(models);
        } else if (linearLayoutV1.getVisibility() == View.VISIBLE) {
            ctvWalk1.setText("" + models.getSumWalkingValue());
            ctvAerobic1.setText(String.valueOf(models.getSumAerobicWalkingValue()));
            ctvRun1.setText(String.valueOf(models.getSumRunValue()));
        }

        // Обновляет и вставляет данные в графики (согласно видимости графиков распределяет данные по графикам)
        if (linearLayout10mins.getVisibility() == View.VISIBLE) {
            modelsToBarEntryCharts(mChart10mins, models.getStep10MinModels(), 10, 6, models.getSportBehaviorState(), models.getType());
        }
        if (linearLayout15mins.getVisibility() == View.VISIBLE) {
            modelsToBarEntryCharts(mChart15mins, models.getStep15MinModels(), 15, 4, models.getSportBehaviorState(), models.getType());
        }
        // Built last so the share action gets the texts just shown, dated by the date changer's
        // current calendar.
        stepsCVModel = new StepsCVModel(dateChanger.getCalendarClone().getTimeInMillis(), cltSteps, ct,
                ctDistanceText, myCtvActiveTimeText, walkValue, runValue, aerobicValue);

    }

    public void showDialog(float count) {
        // An earlier hour dialog with the same tag is removed first, so only one is open at a
        // time.
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("hourStepsDialog");
        if (prev != null) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(prev);
            ft.addToBackStack(null);
            ft.commit();
        }

        DialogFragmentPage dialogFragment =
                new DialogFragmentPage();
        Bundle args = new Bundle();
        // The tap count is scaled as shown and stored under "Count"; "Data" carries the selected
        // day's time so the dialog works on the same day as the charts.
        args.putFloat("Count", count / (6 + 0.01f));
        args.putLong("Data", cal.getTimeInMillis());
        dialogFragment.setArguments(args);
        // When the dialog calls back, the highlight is cleared on the 10-minute chart, the only
        // chart wired to open this dialog.
        dialogFragment.setDialogInter(() -> mChart10mins.highlightValue(null));
        dialogFragment.setTargetFragment(this, 790);
        ValsarexAnalytics.Companion.send(EventAnalytics.TAP_INTERVAL_STEPS);

        dialogFragment.show(getActivity().getSupportFragmentManager(), "hourStepsDialog");
    }

    /**
     * Callback for the bracelet choice dialog; each choice asks the presenter to load data for
     * that bracelet type.
     */
    public interface BraclestDialogCallback {
        void onBracletV1Choice();

        void onBracletV2Choice();
    }

    /**
     * вызов диалогового меню для выбора типа браслета
     */
    @Override
    public void showDialog() {
        // The dialog is set non-cancelable, so it can only be closed by picking one of the two
        // bracelet types.
        BracletChoiceDialog dialog = BracletChoiceDialog.getInstance();
        dialog.setDialogCallback(new BraclestDialogCallback() {

            @Override
            public void onBracletV1Choice() {
                presenter.getDataForStepsActivity(BraceletType.TYPE_V1);
            }

            @Override
            public void onBracletV2Choice() {
                presenter.getDataForStepsActivity(BraceletType.TYPE_V2);
            }
        });
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), "bracletChoiceDialog");
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startRefresh() {
        // Both refresh methods check the current state first, so a start or stop that is already
        // in effect is not sent again.
        if (!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefresh() {
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Colors are by stack index: index 0 is the run segment, 1 aerobic and 2 walk, matching the
     * order of the float arrays built in modelsToBarEntryCharts; a single total step count goes in
     * index 2.
     */
    private int[] getColors() {
        int[] colors = new int[3];
        colors[2] = getResources().getColor(com.example.onboarding.R.color.steps);
        colors[1] = getResources().getColor(com.example.onboarding.R.color.steps1);
        colors[0] = getResources().getColor(com.example.onboarding.R.color.steps2);
        return colors;
    }

    /**
     * Two highlight colors for the chart's highlighted bars.
     */
    private int[] getColorsHighlight() {
        return new int[]{
                getResources().getColor(com.example.onboarding.R.color.white_80),
                getResources().getColor(com.example.onboarding.R.color.gold3)};
    }

    /**
     * Returns x unchanged when it is 0 or at least a hundredth of curValue; otherwise raises it to
     * ceil(curValue / 100). E.g. x = 3 and curValue = 1000: 1000 / 3 = 333 > 100, so x becomes 10.
     * The integer division means x = 9 with curValue = 1000 gives 111 and is raised to 10, while x
     * = 10 gives 100 and is kept.
     */
    private int getProperMinValueForV2(int x, int curValue) {
        if (x > 0 && (curValue / x > 100)) {
            x = (int) Math.ceil(curValue / 100.0);
        }
        return x;
    }


    /**
     * colum is bars per hour and intervalMinutes is minutes per bar; colum sets the x range, the
     * highlight group size and the renderer's bars per hour stripe.
     */
    private void initChar(MyBarChart chart, int colum, int intervalMinutes, boolean isFirst) {
        Timber.tag(TAG).d("initChar: ");
        MyBarChart.Call callMyChart = this::showDialog;
        if (isFirst) {
            chart.setCall(callMyChart);
            chart.getXAxis().setTextSize(10f);
        } else {
            chart.setCall(null);
            chart.getXAxis().setTextSize(11.5f);
        }
        chart.setDescription(null);
        chart.setScaleEnabled(false);
        chart.setMinOffset(0);
        chart.setExtraBottomOffset(15);
        chart.getLegend().setEnabled(false);
        // The custom x-axis renderer needs the chart's left-axis transformer to place labels and
        // background stripes in value space.
        MyXAxisRender myXaxisRender = new MyXAxisRender(chart.getViewPortHandler(),
                chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT), chart);

        myXaxisRender.setFirstStripeColor(getResources().getColor(com.example.onboarding.R.color.bg));
        myXaxisRender.setSecondStripeColor(getResources().getColor(com.example.onboarding.R.color.bg2));
        myXaxisRender.set2minsBarsInHourBar(colum);
        myXaxisRender.setHour(0);

        chart.setXAxisRenderer(myXaxisRender);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(com.example.onboarding.R.color.gray1));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawLimitLinesBehindData(false);
        xAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
        xAxis.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray5));
        // With bars at x = 1 to 24 × colum, the axis from 0.5 to 24 × colum + 0.5 gives each bar
        // half a unit of margin on both sides, e.g. 0.5 to 144.5 for the 10-minute chart.
        xAxis.setAxisMaxValue(HOUR_IN_DAY * colum + 0.5f);
        xAxis.setAxisMinValue(0.5f);
        xAxis.setDrawGridLines(true);
        chart.setColor(getColors());         // Устанавливает цвета для диаграммы
        chart.setRadius(10f);

        chart.setHighlightCount(colum);
        chart.setHighlightColors(getColorsHighlight());

        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);

        chart.setVisibleXRange(0, intervalMinutes * colum);
        // A temporary maximum for the left axis; setBarEntryChart replaces it with a value based
        // on the day's largest bar.
        chart.getAxisLeft().setAxisMaxValue(15);
        chart.getAxisLeft().setAxisMinValue(0);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        // An empty data set is set so the chart has data before the first showData arrives.
        BarData data = new BarData(new ArrayList<>());
        chart.setData(data);
    }

    /**
     * инициализация  DateChanger
     */
    private DateChanger dateChanger;
    private LinearLayout linearLayoutV1;

    /**
     * Shows the selected day, then on each pick stores the new day, saves its offset so the next
     * onCreateView starts on that day, logs the day offset for analytics and asks the presenter
     * for the new day.
     */
    private void initDateChanger() {
        dateChanger.changeDate(cal);
        dateChanger.setOnTouchListener(dateISO -> {
            cal = dateISO;
            iOfssetRepository.setOffsetByTimeStump(dateISO.getTimeInMillis());
            int offsetFromCurrentInDays28 = DateUtils.getOffsetFromCurrentInDays28(cal.getTimeInMillis());
            ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_STEPS,  EventKeys.VALUE, "" + offsetFromCurrentInDays28);
            presenter.getStepsForDay(cal.getTimeInMillis());
        });
    }

    /**
     * initView
     *
     * @param view
     */
    private CustomTextView clStepsValue;
    private CustomTextView clSteps;
    private CustomTextView ctvStepsAllBurnCalories;
    private CustomTextView ctvDistance;
    private CustomTextView ctvTime;
    private CustomTextView ctvWalk;
    private CustomTextView ctvAerobic;
    private CustomTextView ctvRun;
    private CustomTextView ctvWalk1;
    private CustomTextView ctvAerobic1;
    private View aerobiccFrame;
    private CustomTextView ctvRun1;

    private ProgressHorizontalWidget progressHorizontalWidgetSteps;


    private LinearLayout linearLayoutV2;


    @Inject
    IRouter mRouter;

    /**
     * Binds every widget the fragment uses; it must run before any method that sets text or
     * visibility, or those fields are null.
     */
    private void initView(View view) {
        Timber.tag(TAG).d("initView: ");
        mChart15mins = (MyBarChart) view.findViewById(R.id.chart1);
        mChart10mins = (MyBarChart) view.findViewById(R.id.chart2);
        textChart1 = (CustomTextView) view.findViewById(R.id.nik_steps_fragment_text_view_v1);
        textChart2 = (CustomTextView) view.findViewById(R.id.nik_steps_fragment_text_view_v2);
        ivStar = (ImageView) view.findViewById(R.id.view_my_track_frame_for_card_image_ic_star);
        linearLayout15mins = (LinearLayout) view.findViewById(R.id.layout_chart1);
        linearLayout10mins = (LinearLayout) view.findViewById(R.id.layout_chart2);
        dateChanger = (DateChanger) view.findViewById(R.id.date_changer);

        progressHorizontalWidgetSteps = (ProgressHorizontalWidget) view.findViewById(R.id.progressHorizontalWidgetSteps);  // Получение ссылки

        clStepsValue = (CustomTextView) view.findViewById(R.id.clStepsValue);
        clSteps = (CustomTextView) view.findViewById(R.id.clSteps);

        // ctvStepsAllBurnCalories
        ctvStepsAllBurnCalories = (CustomTextView) view.findViewById(R.id.ctvStepsAllBurnCalories);
        ctvDistance = (CustomTextView) view.findViewById(R.id.ctvDistance);
        ctvTime = (CustomTextView) view.findViewById(R.id.ctvTime);
        ctvWalk = (CustomTextView) view.findViewById(R.id.ctvWalk);
        ctvAerobic = (CustomTextView) view.findViewById(R.id.ctvAerobic);
        ctvRun = (CustomTextView) view.findViewById(R.id.ctvRun);
        ctvWalk1 = (CustomTextView) view.findViewById(R.id.walkk);   // Для версии браслета v1
        ctvAerobic1 = (CustomTextView) view.findViewById(R.id.aerobicc);   // Для версии браслета v1
        aerobiccFrame = view.findViewById(R.id.aerobicc_frame);   // Для версии браслета v1
        ctvRun1 = (CustomTextView) view.findViewById(R.id.runn);   // Для версии браслета v1

        ctvWalkCalories = (CustomTextView) view.findViewById(R.id.ctvWalkCalories);
        ctvAerobicCalories = (CustomTextView) view.findViewById(R.id.ctvAerobicCalories);
        ctvRunCalories = (CustomTextView) view.findViewById(R.id.ctvRunCalories);
        ctvWalkDistance = (CustomTextView) view.findViewById(R.id.ctvWalkDistance);
        ctvAerobicDistance = (CustomTextView) view.findViewById(R.id.ctvAerobicDistance);
        ctvRunDistance = (CustomTextView) view.findViewById(R.id.ctvRunDistance);
        ctvWalkTime = (CustomTextView) view.findViewById(R.id.ctvWalkTime);
        ctvAerobicTime = (CustomTextView) view.findViewById(R.id.ctvAerobicTime);
        ctvRunTime = (CustomTextView) view.findViewById(R.id.ctvRunTime);

        linearLayoutV2 = (LinearLayout) view.findViewById(R.id.ll_additionInfo);
        linearLayoutV1 = (LinearLayout) view.findViewById(R.id.ll_addInfoV1);
        // The V1 block starts hidden; setVisabilityDependOnBraceletType decides it once data
        // arrives.
        linearLayoutV1.setVisibility(View.GONE);


        cardView = (CardView) view.findViewById(R.id.ctvSteps_SportContent);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        // With swipe disabled, the spinner only shows through startRefresh and stopRefresh.
        mSwipeRefreshLayout.setEnabled(false);  // Обновление свайпом отключено
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Рисует столбики на BarChart при помощи List<BarEntry>
     * Входные параметры
     *
     * @param chart            - MyBarChart
     * @param models           - List<StepsModel>
     * @param screenWidthDelta - количество минут, которые вместятся на одном столбике
     * @param barLength        - количество столбиков на 1 час
     * @param state
     * @param type
     */
    private void modelsToBarEntryCharts(MyBarChart chart, List<StepsModel> models, int screenWidthDelta, int barLength, BehaviorState state, BraceletType type) {
        // The TreeMap keys each model by its exact time in milliseconds, so models with the same
        // time keep only the last one in the list, while maxY still counts every model; with an
        // empty list maxY stays 0.
        Map<Long, StepsModel> uniqueModels = new TreeMap<>();

        float maxY = 0f;

        for (StepsModel m : models) {
            uniqueModels.put(m.getTime(), m);
            if (maxY < m.getStepsValue())
                maxY = m.getStepsValue();
        }

        // The local calendar below shadows the field; it starts at midnight of the selected day,
        // and the field itself is not changed.
        long timeStart = cal.getTimeInMillis();
        ArrayList<BarEntry> entries = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStart);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        // Builds exactly barLength × 24 entries, one per slot, advancing screenWidthDelta minutes
        // each time; a slot with no model whose time exactly equals the slot start gets an
        // all-zero bar.
        for (int i = 0; i < barLength * HOUR_IN_DAY; i++) {
            if (uniqueModels.containsKey(cal.getTimeInMillis())) {
                StepsModel step = uniqueModels.get(cal.getTimeInMillis());
                if (state == BehaviorState.ENABLED) {
                    int oddSteps = step.getWalkingValue();
                    int bodyMotion1 = step.getRunValue();
                    int joggingSteps = step.getAerobicWalkingValue();

                    // Each segment smaller than a hundredth of the slot's largest segment is
                    // raised by getProperMinValueForV2, e.g. 5 walk steps next to 900 run steps
                    // becomes 9.
                    int max = Math.max(Math.max(bodyMotion1, oddSteps), joggingSteps);
                    oddSteps = getProperMinValueForV2(oddSteps, max);
                    joggingSteps = getProperMinValueForV2(joggingSteps, max);
                    bodyMotion1 = getProperMinValueForV2(bodyMotion1, max);
                    // x is i + 1, so bars sit at 1 to 144 (or 96), inside the axis range that
                    // initChar sets; the stack order is run, aerobic, walk.
                    BarEntry barEntry = new BarEntry(i + 1, new float[]{bodyMotion1, joggingSteps, oddSteps});
                    entries.add(barEntry);
                } else {
                    // With sport behavior not ENABLED, the total goes in the last stack slot
                    // alone, so it takes the walk color from getColors.
                    BarEntry barEntry = new BarEntry(i + 1, new float[]{0, 0, step.getStepsValue()});
                    entries.add(barEntry);
                }
            } else {
                BarEntry barEntry = new BarEntry(i + 1, new float[]{0, 0, 0});
                entries.add(barEntry);
            }
            cal.add(Calendar.MINUTE, screenWidthDelta);
        }
        // maxY comes from the total step values, not from the adjusted segments, so the axis
        // height stays the same whatever the segment sizes.
        setBarEntryChart(chart, entries, maxY, type);
    }

    private void setBarEntryChart(MyBarChart chart, ArrayList<BarEntry> entries, float maxY, BraceletType type) {


        BarDataSet dataset = new BarDataSet(entries, "bardata");
        dataset.setHighlightEnabled(true);
        BarData data = new BarData(dataset);
        // Bar values are not drawn as text above the bars.
        data.setDrawValues(false);

        mChart15mins.getTransformer(dataset.getAxisDependency()).pixelsToValue(
                new float[]{Utils.convertDpToPixel(4f), 0});
        // Bars take 0.625 of one x unit, leaving a gap between adjacent slots.
        data.setBarWidth(0.625f);


        // Leaves 20 % headroom above the tallest bar, e.g. 500 steps gives an axis maximum of 600;
        // with maxY 0 the maximum is 0.
        chart.getAxisLeft().setAxisMaxValue(maxY * 1.2f);

        chart.setData(data);
        // invalidate redraws the chart with the new data.
        chart.invalidate();
    }

    private void setVisabilityDependOnBraceletType(BraceletType type, BehaviorState behaviorState) {
        // TYPE_V1 uses the V1 block without the aerobic frame; every other type uses the V2 block.
        // In both cases the sport card and the block are hidden unless behavior is ENABLED.
        if (type == BraceletType.TYPE_V1) {
            linearLayoutV2.setVisibility(View.GONE);
            if (behaviorState == BehaviorState.ENABLED) {
                linearLayoutV1.setVisibility(View.VISIBLE);
                aerobiccFrame.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
            } else {
                linearLayoutV1.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
            }
        } else {
            linearLayoutV1.setVisibility(View.GONE);
            if (behaviorState == BehaviorState.ENABLED) {
                linearLayoutV2.setVisibility(View.VISIBLE);
                cardView.setVisibility(View.VISIBLE);
            } else {
                linearLayoutV2.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
            }
        }
    }
}
