/*
 * Shows a full-screen dialog for one hour of calorie burning: a bar chart, a total, and calories
 * and times for each activity. The arguments give the hour and a date. onStart moves calendar to
 * the start of that hour and asks the injected presenter for data, and the toolbar refresh asks
 * again. The presenter answers through the ICaloriesHourDialogView methods, which fill the chart,
 * the activity card and the spinner. initView must bind every widget before any of those answers
 * arrive, and the view is detached in onDestroyView.
 */
package com.quadaza.archClean.presentation.calories.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.calories.CaloriesModule;
import com.quadaza.archClean.presentation.calories.models_view.HourCaloriesModel;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesHourPresenter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.steps.barChart.DialogXAxisRenderer;
import com.obletix.steps.barChart.MyBarChart;
import com.obletix.steps.barChart.MyYAxisRenderer;
import com.obletix.steps.barChart.chart_with_dots.MyBarDataSetWithDots;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class CaloriesHourDialog extends DialogFragment implements ICaloriesHourDialogView {

    /**
     * Callback the host sets through setDialogInter. onDismiss runs from the close button and also
     * from onPause, onStop and onDestroy, so one closing can reach it several times.
     */
    public interface DialogInter {
        void onDismiss();
    }

    public static final String FRAGMENT_TAG = "DialogFragmentPage";
    private static final String TAG = "DialogFragmentPage";
    /**
     * These counts lay out the x axis. initChar passes them to the renderer and also derives the
     * axis maximum from them, so changing one moves every bar slot.
     */
    private int count2minsBegin = 2;
    private int count2minsEnd = 2;
    private int countGraphLine = 5;
    private int countGridLine = 6;
    private CustomTextView intervalTime;
    private MyBarChart mChart;
    private CustomTextView ctvBurned, ctvBurnedCaloriesCount;
    private CustomTextView walkCount, aeroWalkCount, runCount, restCount;
    private CustomTextView walkTime, aeroWalkTime, runTime, restTime;
    /**
     * Used only for the log line in onViewCreated.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * Hour of day read from the arguments. It also goes to the x-axis renderer and to setCalendar.
     */
    private int hour;
    /**
     * Created in onViewCreated and moved by setCalendar in onStart. The refresh action reads its
     * time as the last onStart left it.
     */
    private Calendar calendar;
    /**
     * Epoch milliseconds from the "Data" argument. setCalendar keeps only its date in the device
     * time zone.
     */
    private long currentDate;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CardView mCardViewActiveSport;
    DialogInter dialogInter;

    @Inject
    ICaloriesHourPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter through injection. This must come before attachView, which would
        // otherwise run on a null field.
        DI.getInstance().componentManager().appComponent().plus(new CaloriesModule()).inject(this);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout to use as dialog or embedded fragment
        View view = inflater.inflate(R.layout.dialog_daily_burn_calories_2_minutes, container, false);
        // Attaches again here so that a view rebuilt after onDestroyView detached the presenter is
        // reconnected, since onCreate does not run a second time.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setTitle("Интервал");
        toolbar.inflateMenu(R.menu.daily_birn_dialog_menu);
        // Refresh asks again for the same hour. Returning false leaves the menu event unconsumed.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.refresh_action:
                    presenter.getDailyBurnCaloriesForHour(calendar.getTimeInMillis());
                    break;
            }
            return false;
        });
        // The host is told first, then the dialog is dismissed.
        toolbar.setNavigationOnClickListener(v-> {
            if (dialogInter != null) {
                dialogInter.onDismiss();
            }
            dismiss();
        });
        // Arguments must be set, or getArguments() is null and this line throws. The float is
        // truncated, so 9.7 gives hour 9.
        hour = (int) getArguments().getFloat("Count");
        currentDate = getArguments().getLong("Data");
        calendar = Calendar.getInstance();
        Log.d(TAG, "onViewCreated: date " + sdf.format(calendar.getTimeInMillis()));
        // initView must run first because initChar uses mChart. Both need hour, which is set
        // above.
        initView(view);
        initChar();
        // This local copy lets ++hour leave the field untouched. For example, 9 gives "09:00 -
        // 10:00" and 23 gives "23:00 - 24:00".
        int hour = this.hour;
        ctvBurned.setText("Сожжено с " + (hour < 10 ? "0" : "") + hour + ":00 - " + (++hour < 10 ? "0" : "") + hour + ":00");
    }

    @Override
    public void onStart() {
        // Sizing comes before super.onStart, which shows the dialog. MATCH_PARENT in both
        // directions makes the window fill the screen.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onStart();
        // setCalendar must run before the request, so the presenter gets the start of the hour
        // rather than the raw argument time.
        setCalendar();
        presenter.getDailyBurnCaloriesForHour(calendar.getTimeInMillis());
        Log.d(TAG, "onStart: " + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(calendar.getTimeInMillis()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        if (dialogInter != null) {
            dialogInter.onDismiss();
        }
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
    public void onDestroyView() {
        // Detaches before the view goes away, so that later presenter answers don't reach widgets
        // that are gone.
        presenter.detachView();
        super.onDestroyView();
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
     * Builds a dashed guide line at height lim, labelled with the same integer. The dashes are 4
     * on and 6 off. showDiagram adds two of these.
     */
    public LimitLine createLimitLine(int lim) {
        LimitLine limit = new LimitLine(lim, String.valueOf(lim));
        limit.setXOffset(-1f);
        limit.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
        limit.setLineColor(ContextCompat.getColor(getContext(), R.color.app_bar));
        limit.enableDashedLine(4f, 6f, 0f);
        limit.setLineWidth(1.5f);
        limit.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
        limit.setTextSize(12);
        limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);

        return limit;
    }

    @Override
    public void hideActiveSportCard() {
        mCardViewActiveSport.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // The check avoids resetting a spinner that is already stopped.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog: ");
        // requestFeature must come before any content is set on the window, which is why it runs
        // right after the Dialog is built.
        Dialog dialog = new Dialog(getContext(), R.style.MatchActivityDialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    public void setChartsData(HourCaloriesModel model) {
        // The chart shows just the one data set that the model has prepared.
        BarDataSet diagramValue = model.getCalories2Min().getDiagramValue();
        ArrayList<IBarDataSet> data = new ArrayList<>();
        data.add(diagramValue);

        BarData barData = new BarData(data);
        barData.setHighlightEnabled(false);
        barData.setValueTextSize(10f);
        barData.setBarWidth(.4f);
        barData.setDrawValues(false);
        // The gap is set only when the set is the dotted subtype. Other sets are drawn as given.
        if (diagramValue instanceof MyBarDataSetWithDots) {
            ((MyBarDataSetWithDots) diagramValue).setGap(25);
        }
        mChart.setData(barData);
        // Leaves 20 percent headroom, replacing the placeholder 15 from initChar. For example, a
        // peak of 50 gives an axis top of 60.
        mChart.getAxisLeft().setAxisMaxValue(model.getMaxInDiagram() * 1.2f);
        mChart.invalidate();
    }

    public void setDialogInter(DialogInter dialogInter) {
        this.dialogInter = dialogInter;
    }

    @Override
    public void showActiveSportData(HourCaloriesModel model) {
        mCardViewActiveSport.setVisibility(View.VISIBLE);
        walkCount.setText(String.valueOf(model.getWalkValue()) + " ккал");
        aeroWalkCount.setText(String.valueOf(model.getAeroValue()) + " ккал");
        runCount.setText(String. valueOf(model.getRunValue()) + " ккал" );
        restCount.setText(String. valueOf(model.getRestValue()) + " ккал");
        // Each time goes through getTime, so 7 shows as "07:00".
        walkTime.setText(String.valueOf(getTime(model.getWalkTime())));
        aeroWalkTime.setText(String.valueOf(getTime(model.getAeroWalkTime())));
        runTime.setText(String. valueOf(getTime(model.getRunTime())));
        restTime.setText(String.valueOf(getTime(model.getRestTime())));
        ctvBurnedCaloriesCount.setText(String.valueOf(model.getSumm()) + " ккал");
    }

    @Override
    public void showDiagram(HourCaloriesModel model) {
        // setChartsData sets the y maximum and redraws before the limit lines are replaced.
        setChartsData(model);
        Log.d(TAG, "showActiveSportData: " + mChart.getXChartMax());
        // Clearing first keeps repeated loads from piling up lines. The new lines sit at one third
        // and two thirds of the peak, truncated, so a peak of 50 gives lines at 16 and 33.
        mChart.getAxisLeft().removeAllLimitLines();
        mChart.getAxisLeft().addLimitLine(createLimitLine((int)(model.getMaxInDiagram()/3f)));
        mChart.getAxisLeft().addLimitLine(createLimitLine((int)(model.getMaxInDiagram()*2/3f)));
        ctvBurnedCaloriesCount.setText(String.valueOf(model.getSumm()) + " ккал");
    }

    @Override
    public void showInternetConnectionError() {
        Toast.makeText(getContext(), R.string.burning_calories_internet_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        // The swipe gesture is off, so the spinner appears only through this method and
        // hideProgress.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Index 0 gets the balance color, and indexes 1 and 2 get the burn color. initChar passes the
     * array to the chart.
     */
    private int[] getColors() {
        int[] cols = new int[3];
        cols[2] = ContextCompat.getColor(getContext(), R.color.new_burn);
        cols[1] = ContextCompat.getColor(getContext(), R.color.new_burn);
        cols[0] = ContextCompat.getColor(getContext(), R.color.new_balance);
        return cols;
    }

    /**
     * Pads single digits with a zero and adds ":00" plus two spaces. So 7 gives "07:00  " and 12
     * gives "12:00  ".
     */
    private String getTime(int time) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(time < 10 ? "0" : "");
        stringBuilder.append(time);
        stringBuilder.append(":00  ");
        return stringBuilder.toString();
    }

    /**
     * Sets up the empty chart once per view: styling, custom x and y renderers, and fixed axis
     * ranges. It needs mChart from initView.
     */
    private void initChar() {
        mChart.setDescription(null);
        mChart.setMinOffset(0);
        mChart.setExtraBottomOffset(15);
        mChart.setGradientColors(ContextCompat.getColor(getContext(), R.color.new_burn), ContextCompat.getColor(getContext(), R.color.new_balance));
        mChart.setColor(getColors());
        mChart.setRadius(7f);

        mChart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);

        mChart.getLegend().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        DialogXAxisRenderer xAxisRenderer = new DialogXAxisRenderer(mChart.getViewPortHandler(), xAxis, mChart.getTransformer(YAxis.AxisDependency.LEFT));
        xAxisRenderer.setBars2minIn10minsBar(countGraphLine);
        xAxisRenderer.setFirstStripeColor(ContextCompat.getColor(getContext(), R.color.stsc2));
        xAxisRenderer.setSecondStripeColor(ContextCompat.getColor(getContext(), R.color.press32));
        // hour must already be read from the arguments, otherwise the renderer gets hour 0.
        xAxisRenderer.setHour(hour);
        xAxisRenderer.setBarsFromBegin(count2minsBegin);
        xAxisRenderer.setBarsFromEnd(count2minsEnd);
        mChart.setXAxisRenderer(xAxisRenderer);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextSize(12f);
        xAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
        // 2 + 1 + 2 + 5 × 6 + 0.5 = 35.5. With the minimum at 0.5, the whole-number x values 1 to
        // 35 fit with half a slot of margin at each end.
        xAxis.setAxisMaxValue(count2minsBegin + 1 + count2minsEnd + countGraphLine * countGridLine + 0.5f);
        xAxis.setAxisMinValue(0.5f);
        xAxis.setDrawGridLines(true);

        MyYAxisRenderer yAxisRenderer = new MyYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
        yAxisRenderer.setRenderLimitLinesLabels(true);
        yAxisRenderer.setRenderGradientPanel(true, 24);
        mChart.setRendererLeftYAxis(yAxisRenderer);

        mChart.getAxisLeft().setDrawLimitLinesBehindData(true);
        // The left axis is hidden, but its minimum and maximum still scale the bars. 15 holds
        // until setChartsData sets the real top.
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setAxisMaxValue(15);
        mChart.getAxisLeft().setAxisMinValue(0.5f);

        mChart.getAxisRight().setEnabled(false);
        // An empty BarData lets the chart draw its axes before the presenter answers.
        BarData barData = new BarData(new ArrayList<IBarDataSet>());
        mChart.setData(barData);
        mChart.invalidate();
    }

    /**
     * Binds every widget that the view methods use, so it must run before any presenter answer.
     */
    private void initView(View v) {
        intervalTime = (CustomTextView) v.findViewById(R.id.intervalTime);
        mChart = (MyBarChart) v.findViewById(R.id.chartFragment);
        ctvBurned = (CustomTextView) v.findViewById(R.id.ctvActive);
        ctvBurnedCaloriesCount = (CustomTextView) v.findViewById(R.id.ctvActiveSteps);

        walkCount = (CustomTextView) v.findViewById(R.id.ctv_burning_walk);
        aeroWalkCount = (CustomTextView) v.findViewById(R.id.ctv_burning_aero_walk);
        runCount = (CustomTextView) v.findViewById(R.id.ctv_burning_run);
        restCount = (CustomTextView) v.findViewById(R.id.ctv_burning_daily_burn_rest);

        walkTime = (CustomTextView) v.findViewById(R.id.ctv_walk_time);
        aeroWalkTime = (CustomTextView) v.findViewById(R.id.ctv_aero_walk_time);
        runTime = (CustomTextView) v.findViewById(R.id.ctv_run_time);
        restTime = (CustomTextView) v.findViewById(R.id.ctv_rest_time);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.daily_burn__dialog_swipe_to_refresh);
        // Turns off the pull gesture, so the layout serves only as the spinner.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mCardViewActiveSport = (CardView) v.findViewById(R.id.dialog_daily_burn_active_sport_card_view);
    }

    /**
     * Moves to the start of `hour` on the day in currentDate, in the device time zone. For
     * example, hour 14 gives 14:00:00.000.
     */
    private void setCalendar() {
        calendar.setTimeInMillis(currentDate);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
    }


}
