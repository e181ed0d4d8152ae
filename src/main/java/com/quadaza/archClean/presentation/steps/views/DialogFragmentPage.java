/*
 * Shows a full-screen dialog with one hour of step activity: summary figures, a coloured progress
 * bar and a bar chart of 2-minute intervals. The host passes the hour and the day as arguments,
 * which onViewCreated reads. Each onStart then sets the shared calendar to that hour, attaches the
 * injected presenter and requests that hour's steps. Results arrive through the IStepsView
 * methods: showData(HourStepsModel) fills the texts and hands the model to setChartsData, which
 * walks the calendar forward in 2-minute steps to build the bars. The toolbar close, onPause,
 * onStop and onDestroy each notify the optional DialogInter listener, so it can fire more than
 * once for one dialog.
 */
package com.quadaza.archClean.presentation.steps.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.steps.StepsModule;
import com.quadaza.archClean.presentation.steps.models.HourStepsModel;
import com.quadaza.archClean.presentation.steps.models.StepsActivityModel;
import com.quadaza.archClean.presentation.steps.models.StepsModel;
import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;
import com.quadaza.presentationLayer.statistics.detailed.timepickers.BaseDialogFragment;
import com.quadaza.presentationLayer.statistics.detailed.views.ColouredProgressBar;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.steps.barChart.DialogXAxisRenderer;
import com.obletix.steps.barChart.MyBarChart;
import com.obletix.steps.barChart.MyYAxisRenderer;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class DialogFragmentPage extends BaseDialogFragment implements IStepsView {
    private static final String TAG = "DialogFragmentPage";
    public static final String FRAGMENT_TAG = "DialogFragmentPage";
    /**
     * Together these four values fix the chart layout. 6 markup lines times 5 data bars, plus 2
     * leading and 2 trailing bars, gives the 34 two-minute bars built in setChartsData. 5 bars of
     * 2 minutes make each 10-minute stripe passed to the x-axis renderer.
     */
    private int count2minsBegin = 2; // количество столбцов в первой линии
    private int count2minsEnd = 2; // количество столбцов в последней линии
    private int countGraphLine = 5; // количество линий с данными
    private int countGridLine = 6; // количество часовых линий для разметки

    @Inject
    IStepPresenter presenter;

    /**
     * Shared cursor: setCalendar puts it on the selected hour, and setChartsData moves it to
     * HH-1:56 and then 68 minutes forward, so setChartsData is only correct when it runs right
     * after setCalendar.
     */
    private Calendar calendar;
    /**
     * Day from the "Data" argument; only its date part matters, because setCalendar overwrites the
     * hour, minute, second and millisecond.
     */
    private long currentDate;
    /**
     * Selected hour from the float "Count" argument; the cast truncates, so 14.0f gives 14. It
     * drives the title, the x-axis renderer and setCalendar.
     */
    private int count;
    /**
     * Used only to format log output.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    private MyBarChart mChart;
    private CustomTextView ctvActive;
    private LinearLayout llTypeBraslet;
    private CustomTextView ctvActiveSteps;
    private CustomTextView ctvAerobic;
    private CustomTextView ctvRun;
    private CustomTextView ctvWalk;
    private CustomTextView ctvCalories;
    private CustomTextView ctvDistance;
    private CustomTextView ctvMaxSteps;
    private CustomTextView ctvMaxStepsTime;
    private ColouredProgressBar progressBar;
    private Toolbar toolbar;


    public interface DialogInter {
        void onDismiss();
    }

    /**
     * Optional close listener set through setDialogInter; every call site checks it for null.
     */
    DialogInter dialogInter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects presenter through a StepsModule subcomponent; this must happen before onStart
        // uses presenter.
        DI.getInstance().componentManager().appComponent().plus(new StepsModule()).inject(this);
        Log.d(TAG, "onCreate: ");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ValsarexAnalytics.Companion.logContentView("Daily Steps Detail Scene - 2 min");
        View view = inflater.inflate(R.layout.dialog_layout, container, false);
        Log.d(TAG, "onCreateView: ");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");
        toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_close);
        toolbar.setTitle("Интервал");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInter != null) {
                    dialogInter.onDismiss();
                }
                DialogFragmentPage.this.dismiss();
            }
        });
        // Requires arguments holding a float "Count" and a long "Data"; without arguments
        // getArguments() returns null and this line throws.
        count = (int) getArguments().getFloat("Count");

        currentDate = getArguments().getLong("Data");
        // Created here but positioned only in onStart by setCalendar, so the log below shows the
        // current time, not the selected hour.
        calendar = Calendar.getInstance();

        Log.d(TAG, "onViewCreated: date " + sdf.format(calendar.getTimeInMillis()));

        // initView must run first, because initChar configures mChart, which initView looks up.
        initView(view);
        initChar();

        // The same flag decides in setChartsData whether bars are split into run, aerobic and
        // walk, so this row appears only when the split is drawn.
        if (ControlAccessHelper.isStepDivision()) {
            llTypeBraslet.setVisibility(View.VISIBLE);
        } else {
            llTypeBraslet.setVisibility(View.GONE);
        }

        int hour = count;
        // Pads single digits: hour 9 gives "09:00 - 10:00" and hour 23 gives "23:00 - 24:00".
        ctvActive.setText("Активность с " + (hour < 10 ? "0" : "") + hour + ":00 - " + (hour + 1 < 10 ? "0" : "") + (hour + 1) + ":00");
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to full screen before the base class shows it.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        super.onStart();
        // Resets the shared calendar to the selected hour before the request, since setChartsData
        // expects it there when data arrives.
        setCalendar(currentDate);
        presenter.attachView(this);
        // Requests data for the start of the hour in milliseconds, e.g. the selected day at
        // 14:00:00.000.
        presenter.getStepsForHour(calendar.getTimeInMillis());
        Log.d(TAG, "onStart: " + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(calendar.getTimeInMillis()));

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    /**
     * Any pause of the host closes the dialog and notifies the listener, so the dialog does not
     * outlive a pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (dialogInter != null) {
            dialogInter.onDismiss();
        }
        this.dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        if (dialogInter != null) {
            dialogInter.onDismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (dialogInter != null) {
            dialogInter.onDismiss();
        }
    }

    /**
     * Builds a dashed horizontal guide at height y labelled with y itself: 100 draws a line
     * labelled "100" at its top-left. showData adds guides at 100 and 200.
     */
    public LimitLine createLimitLine(int y) {
        LimitLine ll1 = new LimitLine(y, String.valueOf(y));
        ll1.setXOffset(-1f);
        ll1.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray2));
        ll1.setLineColor(getResources().getColor(com.example.onboarding.R.color.app_bar));
        ll1.enableDashedLine(4f, 6f, 0f);
        ll1.setLineWidth(1.5f);
        ll1.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
        ll1.setTextSize(12f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        return ll1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog: ");
        // Uses a full-window style. The no-title feature has to be requested before the dialog
        // gets content, and the soft keyboard stays hidden.
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    /**
     * Turns the hour's 2-minute models into 34 stacked bars and updates the peak texts and the
     * y-axis top. If the 2-minute list is null it returns at once, leaving the chart and the peak
     * texts as they were.
     */
    public void setChartsData(HourStepsModel hourStepsModel) {
        // Indexes models by timestamp. A model lands on a bar only if its time equals a 2-minute
        // slot with zero seconds and milliseconds in the device's time zone, and a later model
        // with the same time replaces an earlier one.
        Map<Long, StepsModel> tm = new TreeMap<>();
        if (hourStepsModel.getModels2mins() == null) {
            return;
        }
        for (StepsModel stepsModel : hourStepsModel.getModels2mins()) {
            tm.put(stepsModel.getTime(), stepsModel);
        }

        // Largest total across all models, including any outside the drawn window; it is the base
        // for the 1% floor below.
        float maxStepsValue = 0;

        for (StepsModel stepsModel : tm.values()) {
            if (stepsModel.getStepsValue() > maxStepsValue) {
                maxStepsValue = stepsModel.getStepsValue();
            }
        }

        int max = 0;

        ArrayList<BarEntry> yvals = new ArrayList<BarEntry>();

        // 6 * 5 + 2 + 2 = 34 bars.
        int graphBarCount = countGridLine * countGraphLine + count2minsBegin + count2minsEnd;

        int xRef = count2minsBegin;
        int maxHour = 0;
        int maxMin = 0;

        // start at HH-1:56 so the first bars precede the selected hour
        calendar.set(Calendar.MILLISECOND, 0);
        // Seconds and milliseconds are cleared so slot times can equal model keys exactly. With
        // hour 14 the slots run 13:56, 13:58, 14:00 through 14:58, then 15:00 and 15:02.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 56);
        calendar.add(Calendar.HOUR_OF_DAY, -1);
        long time = calendar.getTimeInMillis();
        int xIndex = 0;
        // Each position advances 2 minutes whether or not a model exists, so empty slots leave
        // gaps. Bar n sits at x = n + 1.5, so the 14:00 slot at position 2 lands at 3.5.
        for (int position = 0; position < graphBarCount; position++) {
            if (tm.containsKey(calendar.getTimeInMillis())) {
                StepsModel stepsModel = tm.get(calendar.getTimeInMillis());
                int stepsCount = stepsModel.getStepsValue();
                if (ControlAccessHelper.isStepDivision()) {
                    int walk = stepsModel.getWalkingValue();
                    int run = stepsModel.getRunValue();
                    int aerobic = stepsModel.getAerobicWalkingValue();

                    // Raises the first small segment, checked in the order run, aerobic, walk, to
                    // one hundredth of the maximum. With maxStepsValue 1500 and run 10, 1500 / 10
                    // = 150 > 100, so run becomes 15. At most one segment changes per bar, and
                    // stepsCount, which is used for the peak, is left unchanged.
                    if (run > 0 && (maxStepsValue / run) > 100) {
                        run = ((int) maxStepsValue) / 100;
                    } else if (aerobic > 0 && (maxStepsValue / aerobic) > 100) {
                        aerobic = ((int) maxStepsValue) / 100;
                    } else if (walk > 0 && (maxStepsValue / walk) > 100) {
                        walk = ((int) maxStepsValue) / 100;
                    }

                    // Stack values go bottom to top as run, aerobic, walk.
                    yvals.add(new BarEntry(xIndex + 1 + 0.5f, new float[] { run, aerobic, walk }));
                } else {
                    // Without the split, the total takes the walking position in the stack.
                    yvals.add(new BarEntry(xIndex + 1 + 0.5f, new float[] { 0, 0, stepsCount }));
                }

                // The strict comparison keeps the earliest of equal peaks. The peak covers all 34
                // slots, including the 2 before and the 2 after the hour.
                if (max < stepsCount) {
                    max = stepsCount;
                    maxHour = calendar.get(Calendar.HOUR_OF_DAY);
                    maxMin = calendar.get(Calendar.MINUTE);
                }
            }
            calendar.add(Calendar.MINUTE, 2);
            xIndex++;
       }

        BarDataSet set1;

        // The label is never shown because initChar disables the legend.
        set1 = new BarDataSet(yvals, "The year 2017");
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setHighlightEnabled(false);
        data.setValueTextSize(10f);
        // Bars are 0.4 wide against a slot spacing of 1 unit.
        data.setBarWidth(0.4f);
        data.setDrawValues(false);

        ctvMaxSteps.setText(max + "");
        // The time is hidden when the window has no steps (max stays 0) and also when the peak
        // falls exactly at 00:00.
        if (maxHour == 0 && maxMin == 0) {
            ctvMaxStepsTime.setVisibility(View.GONE);
        } else {
            ctvMaxStepsTime.setVisibility(View.VISIBLE);
            ctvMaxStepsTime.setText((maxHour < 10 ? "0" : "") + maxHour + ":" + (maxMin < 10 ? "0" : "") + maxMin);
        }

        mChart.setData(data);
        // The axis top is 1.2 times the peak, with a floor of 240: a peak of 150 gives 200 * 1.2 =
        // 240, and a peak of 500 gives 600.
        float maxLimit = max > 200 ? max : 200;
        mChart.getAxisLeft().setAxisMaxValue(maxLimit * 1.2f);
        mChart.invalidate();

    }

    public void setDialogInter(DialogInter dialogInter) {
        this.dialogInter = dialogInter;
    }

    @Override
    public void showData(StepsActivityModel stepsActivityModel) {

    }


    @Override
    public void showData(HourStepsModel hourStepsModel) {
        int steps = hourStepsModel.getSteps();
        ctvActiveSteps.setText(String.valueOf(steps) + " шагов");
        ctvWalk.setText(hourStepsModel.getWalk() + "");
        ctvAerobic.setText(hourStepsModel.getAerobic() + "");
        ctvRun.setText(hourStepsModel.getRun() + "");
        double calories = hourStepsModel.getCalories();
        // Rounds to whole kilocalories, so 87.6 gives "88 ккал".
        ctvCalories.setText(calories != 0.0 ? Math.round(calories) + " ккал" : "0 ккал");
        float distance = hourStepsModel.getDistance();
        if (hourStepsModel.getDistance() == 0) {
            ctvDistance.setText("0 м");
        } else {
            // The cast drops the fraction, so 152.9 gives "152 м".
            ctvDistance.setText(((int) distance) + " м");
        }

        progressBar.setColors(new int[] {
                ContextCompat.getColor(getContext(), com.example.onboarding.R.color.steps),
                ContextCompat.getColor(getContext(), com.example.onboarding.R.color.steps1),
                ContextCompat.getColor(getContext(), com.example.onboarding.R.color.steps2)
        });
        // Values walk, aerobic and run pair by index with the colours steps, steps1 and steps2.
        progressBar.setValues(new float[] { hourStepsModel.getWalk(), hourStepsModel.getAerobic(), hourStepsModel.getRun() });

        setChartsData(hourStepsModel);

        // Adds the 100 and 200 guides only while the axis top is below 1200, i.e. for a peak under
        // 1000. A peak of 500 gives 600 / 200 = 3, so the guides are added.
        if (mChart.getYChartMax() / 200f < 6) {
            Log.d(TAG, "showData: " + mChart.getXChartMax());
            mChart.getAxisLeft().addLimitLine(createLimitLine(100));
            mChart.getAxisLeft().addLimitLine(createLimitLine(200));
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), "ошибка связи с сервером", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void openHelpStep() {

    }

    /**
     * The progress bar's colours in reverse order, because chart stacks hold run, aerobic, walk
     * where the bar holds walk, aerobic, run, so each activity keeps one colour by position.
     */
    private int[] getColors() {

        int[] colors = {
                getResources().getColor(com.example.onboarding.R.color.steps2),
                getResources().getColor(com.example.onboarding.R.color.steps1),
                getResources().getColor(com.example.onboarding.R.color.steps)
        };
        return colors;
    }

    /**
     * Configures the chart once, before any data arrives: zoom and legend are off, custom
     * renderers are set, and the axis range is a placeholder that setChartsData replaces.
     */
    private void initChar() {
        mChart.setRender(mChart.createRender());

        mChart.setDescription(null);

        mChart.setMinOffset(0f);
        mChart.setExtraBottomOffset(15);
        mChart.setColor(getColors());
        mChart.setRadius(10);
        mChart.setBackgroundColor(getResources().getColor(com.example.onboarding.R.color.white));

        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();

        // Gives the renderer the same layout numbers that setChartsData uses: the hour, 5 bars per
        // 10-minute stripe, and 2 leading and 2 trailing bars.
        DialogXAxisRenderer xAxisRenderer = new DialogXAxisRenderer(
                mChart.getViewPortHandler(), xAxis, mChart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRenderer.setBars2minIn10minsBar(countGraphLine);
        xAxisRenderer.setFirstStripeColor(getResources().getColor(com.example.onboarding.R.color.stsc2));
        xAxisRenderer.setSecondStripeColor(getResources().getColor(com.example.onboarding.R.color.press32));
        xAxisRenderer.setHour(count);
        xAxisRenderer.setBarsFromBegin(count2minsBegin);
        xAxisRenderer.setBarsFromEnd(count2minsEnd);

        mChart.setXAxisRenderer(xAxisRenderer);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(12f);
        xAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
        // 2 + 1 + 2 + 30 + 0.5 = 35.5. With the minimum at 0.5, bars from 1.5 to 34.5 get one unit
        // of margin on each side.
        xAxis.setAxisMaxValue(count2minsBegin + 1 + count2minsEnd + countGraphLine * countGridLine + 0.5f);
        xAxis.setAxisMinValue(0.5f);
        xAxis.setDrawGridLines(true);

        // left axis renderer
        MyYAxisRenderer yAxisRenderer = new MyYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        yAxisRenderer.setRenderLimitLinesLabels(true);
        yAxisRenderer.setRenderGradientPanel(true, 24);
        mChart.setRendererLeftYAxis(yAxisRenderer);

        mChart.getAxisLeft().setDrawLimitLinesBehindData(true);
        mChart.getAxisLeft().setEnabled(false);
        // Placeholder top of 15 until setChartsData sets at least 240.
        mChart.getAxisLeft().setAxisMaxValue(15);
        mChart.getAxisLeft().setAxisMinValue(0.5f);

        mChart.getAxisRight().setEnabled(false);

        mChart.setData(new BarData(new ArrayList<IBarDataSet>()));
        mChart.invalidate();

    }

    private void initView(View view) {
        mChart = (MyBarChart) view.findViewById(com.valsarex.competitions.R.id.chartFragment);
        ctvActive = (CustomTextView) view.findViewById(R.id.ctvActive);
        llTypeBraslet = (LinearLayout) view.findViewById(R.id.llTypeBraslet);
        ctvActiveSteps = (CustomTextView) view.findViewById(R.id.ctvActiveSteps);
        ctvAerobic = (CustomTextView) view.findViewById(R.id.ctvAerobic);
        ctvRun = (CustomTextView) view.findViewById(R.id.ctvRun);
        ctvWalk = (CustomTextView) view.findViewById(R.id.ctvWalk);
        ctvCalories = (CustomTextView) view.findViewById(R.id.ctvCalories);
        ctvDistance = (CustomTextView) view.findViewById(R.id.ctvDistance);
        ctvMaxSteps = (CustomTextView) view.findViewById(R.id.ctvMaxSteps);
        ctvMaxStepsTime = (CustomTextView) view.findViewById(R.id.ctvMaxStepsTime);
        progressBar = (ColouredProgressBar) view.findViewById(R.id.colouredPb);
    }

    /**
     * Moves the shared calendar to the selected hour of the stored day, reading currentDate and
     * count from the fields; count 14 gives that day at 14:00:00.000.
     */
    private void setCalendar(long time) {
        calendar.setTimeInMillis(currentDate);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, count);
    }

}
