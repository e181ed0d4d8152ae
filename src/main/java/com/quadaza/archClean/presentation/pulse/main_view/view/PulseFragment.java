/*
 * Shows one day of heart-rate records and, when a device is paired, its live reading, acting as
 * the view side of the injected presenter. The presenter is attached in onStart and asked for
 * device state, zone limits and the day's data, and it answers through the IPulseFragment methods
 * below to fill the screen. The selected day lives in the cal field: the date changer replaces it,
 * every data request passes it as milliseconds, and showDataBase rewrites its hour and minute.
 * initView must run before any callback touches a widget, and the zone limits stored by initChar
 * are what live readings are classified against. The setup and training dialogs are kept in fields
 * and cleared from their dismiss callbacks, so only one of each is shown at a time, while the
 * start and stop measurement states swap each other's click handlers.
 */
package com.quadaza.archClean.presentation.pulse.main_view.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.pulse.connect_view.DialogFragmentApply;
import com.quadaza.archClean.presentation.pulse.connect_view.PulseFragmentConnect;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.AutoPulseSettingActivity;
import com.quadaza.archClean.presentation.pulse.help_view.view.PulseFragmentHelp;
import com.quadaza.archClean.presentation.pulse.main_view.presenter.IPulsePresenter;
import com.quadaza.archClean.presentation.pulse.main_view.view.adapter.RecyclerAdapter;
import com.quadaza.archClean.presentation.pulse.training_view.view.DialogFragmentTraining;
import com.quadaza.archClean.presentation.pulse.training_view.view.PulseFragmentTraining;
import com.quadaza.archClean.presentation.pulse.utils.PulseFabDial;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;
import com.quadaza.archClean.presentation.pulse.utils.linechart.MyXAxisRender;
import com.quadaza.archClean.presentation.pulse.utils.linechart.MyYAxisRender;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.valsarex.onetrakshare.ShareActivity;
import com.quadaza.valsarex.onetrakshare.customViews.pulse.PulseCVModel;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DateChanger;
import com.obletix.dialog.IDialogFragment;
import com.obletix.fabspeed.SimpleMenuListenerAdapter;
import com.obletix.pulse.widgets.ProgressHorizontalWidgetPulse;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.DateUtils;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class PulseFragment extends Fragment implements IPulseFragment {
    /**
     * Public tag; in this class it only labels the log line in getDataBasePulse.
     */
    public static final String FRAGMENT_TAG = "PulseFragment_TAG";
    private static final String TAG = "PulseFragment1";
    /**
     * Its only use here is as the grid-line count handed to the X axis renderer in initChar.
     */
    public static final int countMinutesInHour = 30;

    /**
     * The apply dialog's first button must pass this exact string for doButtonClick1 to open the
     * device search; any other string is ignored.
     */
    private static final String HAVE_DEVICE = "HAVE_DEVICE";
    /**
     * Non-null while the dialog is up; showDialogApply builds a new one only when this is null,
     * and each of the dialog's callbacks sets it back to null.
     */
    private DialogFragmentApply applyDialog; // диалог, вызываемый по кнопке подключения устройства

    /**
     * The day being shown. It comes from the offset repository in onCreate, is replaced by the
     * date changer, and is passed as milliseconds to every presenter data call; showDataBase also
     * overwrites its hour and minute.
     */
    private Calendar cal; //time
    private LineChart mChart;
    private DateChanger dateChanger;
    private RelativeLayout currentPulseContainer;
    /**
     * Data handed to the share screen from the options menu; showDataBase replaces it with a fresh
     * object on each load, so a share before the first load sends the empty model created here.
     */
    @Nullable
    private PulseCVModel pulseCVModel = new PulseCVModel();

    boolean lastStateShareBtn = false;

    /**
     * Injected in onViewCreated, so it is still null in onCreate and onCreateView; the lifecycle
     * methods attach and detach this fragment as its view.
     */
    @Inject
    IPulsePresenter presenter;

    /**
     * True only between onPause and the following onResume or onStop; it tells onResume whether it
     * must reattach the view itself.
     */
    private boolean detachedOnPause;

    /**
     * Turns a live pulse value and the stored limits into a zone label and a color resource id.
     */
    @Inject
    PulseUtils mPulseUtils;

    /**
     * Formats the clock times of the day's max and min and the time spent in each zone in
     * showDataBase.
     */
    @Inject
    IDateTimeMapper mIDateTimeMapper;

    //Empty View Big Point
    private FrameLayout frConnectDevice;
    /**
     * Placeholder shown instead of llPulse when no device is paired; its button asks the presenter
     * for the apply dialog.
     */
    private CustomButton btnConnect;

    //State View
    private FrameLayout flState;
    /**
     * Start/stop toggle; startMeasure and stopMeasure each install a click listener that switches
     * it to the other state.
     */
    private CustomButton btnStartPulse;
    private CustomTextView ctvBatteryLevel;

    //Pulse View
    private LinearLayout llPulse;
    /**
     * Zone breakdown block; showDataBase hides it when the day has no records.
     */
    private FrameLayout frZone;
    private FrameLayout frTraining;
    private CustomTextView clPulseMetric;
    private CustomTextView clPulse;
    private CustomTextView clPoint;
    private CustomTextView clZone;
    private CustomTextView clMaxChSS;
    private CustomTextView clMaxChSSTime;
    private CustomTextView clMinChSS;
    private CustomTextView clMinChSSTime;
    private CustomTextView clAvgChSS;
    private RecyclerView rvTraining;
    private PulseFabDial fabPulse;

    // время в каждой зоне пульса
    private CustomTextView ctvPeaceTime;
    private CustomTextView ctvMildTime;
    private CustomTextView ctvFatTime;
    private CustomTextView ctvAerobicTime;
    private CustomTextView ctvAnaerobicTime;
    private CustomTextView ctvMaxTime;

    // доля времени в каждой зоне пульса, в процентах
    private CustomTextView ctvPeacePercent;
    /**
     * Filled with DecimalFormat "#.##" plus the percent string; the same raw numbers also drive
     * progressWidget.
     */
    private CustomTextView ctvMildPercent;
    private CustomTextView ctvFatPercent;
    private CustomTextView ctvAerobicPercent;
    private CustomTextView ctvAnaerobicPercent;
    private CustomTextView ctvMaxPercent;


    /**
     * Zone limits stored by initChar and keyed by zone; the live zone lookup reads them, so a
     * reading that arrives before initChar passes null to getZone.
     */
    private Map<PulseLimitEnum, Float> pulseLimit;

    /**
     * Диалог проверки тренировки
     */

    private DialogFragmentTraining dialogTraining;

    /**
     * анимация для точек
     */
    private static ValueAnimator sValueAnimator;

    /**
     * Receives one value per zone from the day's percentages in showDataBase.
     */
    private ProgressHorizontalWidgetPulse progressWidget;

    /**
     * сердце, анимируемое при обновлении пульса
     */
    private ImageView imgHeart;

    public static PulseFragment newInstance() {
        return new PulseFragment();
    }

    /**
     * Cycles the given view's text through empty, one, two and three dots by animating an int from
     * 0 to 4 over 3 seconds, repeated forever. Value 4 is reached only at the very end of a cycle
     * and falls into the default branch, leaving the text as it was. The animator lives in a
     * static field so stopAnimationConnect can end it from any call site; each call replaces that
     * field with a new animator.
     */
    public static void startAnimationConnect(final CustomTextView point) {
        sValueAnimator = ValueAnimator.ofInt(0, 1, 2, 3, 4);
        sValueAnimator.setDuration(3000);
        sValueAnimator.addUpdateListener(
                (ValueAnimator animation) -> {
                    switch ((Integer) animation.getAnimatedValue()) {
                        case 0:
                            point.setText("");
                            break;
                        case 1:
                            point.setText(".");
                            break;
                        case 2:
                            point.setText("..");
                            break;
                        case 3:
                            point.setText("...");
                            break;
                        default:
                            break;
                    }
                }
        );
        sValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        sValueAnimator.start();
    }

    /**
     * end() jumps to the final value, 4, which leaves the dots unchanged, so callers hide the dots
     * view alongside this call. Before any animator has been created the null check makes this a
     * no-op.
     */
    public static void stopAnimationConnect() {
        if (sValueAnimator != null) {
            sValueAnimator.end();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate");
        super.onCreate(savedInstanceState);
        // Reads the stored day so the screen opens on the last selected date; initDateChanger
        // writes that day back whenever the user changes it.
        cal = DI.getInstance().componentManager().appComponent().getOffsetRepository().getCalendarByOffset();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_pulse, container, false);
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection comes before initView and initDateChanger because the date changer's listener
        // and every later lifecycle step call the presenter and the mappers.
        DI.getInstance().componentManager().pulseComponent().inject(this);
        initView(view);
        initDateChanger();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.pulseTitleMain);
        if ("onetrack".equals("hrm")) {
            ((BaseFragmentActivity) getActivity()).setDrawerMenuOff(false);
            ((BaseFragmentActivity) getActivity()).setToggleAsBack(false);
        }
    }

    @Override
    public void onStart() {
        Timber.d("onStart");
        super.onStart();
        // Attaching comes first so the presenter has a view to answer the requests that follow;
        // the limits, the today check and both data loads all use cal.
        presenter.attachView(this);

        presenter.isHasHeartRate();
        presenter.getPulseLimit(cal.getTimeInMillis());
        presenter.isCurrentDate(cal);
        loadData(cal);

    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause alone the view is reattached here. If onStop ran, it cleared the flag and
        // onStart already reattached, so this block is skipped. Example: pause then resume
        // reattaches once here; pause, stop, start, resume reattaches once in onStart.
        if (detachedOnPause) {
            detachedOnPause = false;
            presenter.attachView(this);
            // detachView at pause cancelled the device streams; asking again restarts them.
            presenter.isHasHeartRate();
        }
    }

    @Override
    public void onPause() {
        Timber.d("onPause");
        // Stops presenter callbacks while the fragment is not in front; the flag records that
        // onResume has to undo this.
        presenter.detachView();
        detachedOnPause = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // onPause already detached; detaching again and clearing the flag hands reattachment to
        // onStart, which also reloads the data.
        presenter.detachView();
        detachedOnPause = false;
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
        if ("onetrack".equals("hrm")) {
            ((BaseFragmentActivity) getActivity()).setDrawerMenuOff(true);
            ((BaseFragmentActivity) getActivity()).setToggleAsBack(true);
        }
    }

    /**
     * Слушатель так как нам нужно обновить данные о тренировки
     */
    SimpleMenuListenerAdapter fabSimpleMenuListenerAdapter = new SimpleMenuListenerAdapter() {
        // Maps the chosen speed-dial item to an action bar title and a training type sent with an
        // analytics event, then asks the presenter to start the training screen. The listener is
        // installed only in the RESULT connection state and removed in the others, so items can be
        // picked only while a live reading is available.
        @Override
        public boolean onMenuItemSelected(MenuItem menuItem) {
            String typeTraining = "";
            int title = -1;
            switch (menuItem.getItemId()) {
                case R.id.pulse_walking:
                    title = R.string.pulseTitleWalking;
                    typeTraining = "walk";
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_TRAINING_PULSE, EventKeys.TYPE, typeTraining);
                    break;
                case R.id.pulse_running:
                    title = R.string.pulseTitleRunning;
                    typeTraining = "run";
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_TRAINING_PULSE, EventKeys.TYPE, typeTraining);
                    break;
                case R.id.pulse_shaping:
                    title = R.string.pulseTitleShaping;
                    typeTraining = "gym";
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_TRAINING_PULSE, EventKeys.TYPE, typeTraining);
                    break;
                case R.id.pulse_lifting:
                    title = R.string.pulseTitleLifting;
                    typeTraining = "strenght";
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_TRAINING_PULSE, EventKeys.TYPE, typeTraining);
                    break;
                case R.id.pulse_games:
                    title = R.string.pulseTitleGames;
                    typeTraining = "games";
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_TRAINING_PULSE, EventKeys.TYPE, typeTraining);
                    break;
            }
            presenter.createFragmentTraining();
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
            return false;
        }
    };

    @Override
    public void getDataBasePulse(boolean isPdResponse) {
        // Only a true response reloads the day's records for cal; false leaves the screen as it
        // is.
        if (isPdResponse) {
            Timber.tag(FRAGMENT_TAG).d("getDataBasePulse: Старт синки BD");
            presenter.getDataForPulseBase(cal.getTimeInMillis());
        }
    }


    @Override
    public void initChar(Map<PulseLimitEnum, Float> pulseLimit) {
        // Stored for updateCurrentPulseView. All six zone keys must be present, because their
        // values are unboxed below and a missing one throws.
        this.pulseLimit = pulseLimit;
        mChart.setDescription(null);
        mChart.setScaleEnabled(false);
        mChart.getAxisRight().setEnabled(false);

        // The bottom offset leaves room for the X axis labels. It is applied now and again from
        // post, which runs after the chart has been laid out, followed by a redraw.
        float px = getResources().getDimension(R.dimen.dp17);
        mChart.setViewPortOffsets(0, 0, 0, px);

        mChart.post(new Runnable() {
            @Override
            public void run() {
                float padding = getResources().getDimension(R.dimen.dp17);
                mChart.setViewPortOffsets(0, 0, 0, padding);
                mChart.invalidate();
            }
        });

        XAxis xAxis = mChart.getXAxis();

        xAxis.enableGridDashedLine(10f, 10f, 0f);
        // One day in minutes, 0 to 1439, matching the minute-of-day positions that showDataBase
        // splits with /60 and %60; for example 10:05 is 605.
        xAxis.setAxisMinValue(0f);
        xAxis.setAxisMaxValue(1439);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.gray1));
        xAxis.setAxisLineWidth(1);

        // At most 719 minutes, about half a day, fit in the view at once; with scaling off the
        // zoom stays fixed.
        mChart.setVisibleXRange(0f, 719);

        // The custom renderer gets two stripe colors and the grid-line count, and replaces the
        // chart's default X axis renderer.
        MyXAxisRender xAxisRenderer = new MyXAxisRender(mChart, mChart.getViewPortHandler(),
                xAxis, mChart.getTransformer(YAxis.AxisDependency.LEFT), "photo_activity");
        xAxisRenderer.setFirstStripeColor(getResources().getColor(R.color.bg));
        xAxisRenderer.setSecondStripeColor(getResources().getColor(R.color.bg2));
        xAxisRenderer.setNumGridLines(countMinutesInHour);
        mChart.setXAxisRenderer(xAxisRenderer);

        YAxis yAxis = mChart.getAxisLeft();
        yAxis.removeAllLimitLines();

        yAxis.setDrawLimitLinesBehindData(false);

        // dashed grid lines
        yAxis.enableGridDashedLine(2f, 4f, 0f);

        // One sixth of the span from resting to max pulse. Example: PEACEPULSE 60 and MAXPULSE 180
        // give a step of 20, so the axis runs from 60 - 3 * 20 = 0 to 180 + 20 - 0.5 = 199.5.
        float initStepValueLimit = (pulseLimit.get(PulseLimitEnum.MAXPULSE) - pulseLimit.get(PulseLimitEnum.PEACEPULSE)) / 6;

        // Eight bounds, ascending when the zone limits ascend: the axis floor, the six zone
        // limits, then the ceiling. The first and last set the axis range and the whole array goes
        // to the custom Y renderer.
        float[] mLimit = new float[]{pulseLimit.get(PulseLimitEnum.PEACEPULSE) - ((3.0f) * initStepValueLimit),
                pulseLimit.get(PulseLimitEnum.PEACEPULSE),
                pulseLimit.get(PulseLimitEnum.MILDPULSE),
                pulseLimit.get(PulseLimitEnum.FATPULSE),
                pulseLimit.get(PulseLimitEnum.AEROBICPULSE),
                pulseLimit.get(PulseLimitEnum.ANAEROBICPULSE),
                pulseLimit.get(PulseLimitEnum.MAXPULSE),
                pulseLimit.get(PulseLimitEnum.MAXPULSE) + initStepValueLimit - (0.5f)};
        yAxis.setAxisMinValue(mLimit[0]);
        yAxis.setAxisMaxValue(mLimit[mLimit.length - 1]);

        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setTextSize(12f);
        yAxis.setTextColor(getResources().getColor(R.color.gray3));

        MyYAxisRender yAxisRenderer = new MyYAxisRender(mChart.getViewPortHandler(), yAxis,
                mChart.getTransformer(YAxis.AxisDependency.LEFT), xAxis);

        yAxisRenderer.setPulseLimit(mLimit);
        mChart.setRendererLeftYAxis(yAxisRenderer);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Starts with an empty data object; showDataBase and invalidateValueChart replace it
        // later.
        LineData data = new LineData(new ArrayList<ILineDataSet>());
        mChart.setData(data);
        mChart.invalidate();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Timber.d("onCreateOptionsMenu");
        inflater.inflate(R.menu.pulse_help_menu, menu);

        // The settings item is removed when the current bracelet ID does not support pulse, so the
        // pulse_settings case in onOptionsItemSelected is reachable only for supported bracelets.
        if (!new BusinessFormul().isSupportPulse(SendToBraclet.braceletsID)) {
            if (menu.findItem(R.id.pulse_settings) != null) {
                menu.removeItem(R.id.pulse_settings);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("onOptionsItemSelected");
        // Every item, handled or not, returns true, so the selection is treated as consumed here.
        switch (item.getItemId()) {
            case R.id.pulse_help_menu_item:
                presenter.createFragmentHelp();
                break;
            case R.id.pulse_settings:
                openSetingsFrg();
                break;
            case R.id.share_action:
                // Shares whatever pulseCVModel holds from the last showDataBase.
                ShareActivity.Companion.activityStart(getActivity(), pulseCVModel);
            default:
                break;
        }
        return true;
    }

    @Override
    public void setPulseText(String text) {

        clPulse.setText(text);
        // The unit label shows only for whole-number text: "72" shows it, while "--" makes
        // parseInt throw and hides it.
        try {
            Integer.parseInt(text);
            clPulseMetric.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            clPulseMetric.setVisibility(View.GONE);
        }

        // The heart animation starts on every call, placeholder text included;
        // updateUIForDeviceConnectionState clears it right after in every state except RESULT.
        Animation beat = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        imgHeart.startAnimation(beat);
    }

    @Override
    public void setZoneText(String text, int colorId) {
        Timber.d("setZoneText");
        // colorId is a color resource id, resolved here into the actual color.
        clZone.setTextColor(getResources().getColor(colorId));
        clZone.setText(text);
    }

    @Override
    public void showDataBase(PulseMainModel pulseModelForChart) {
        Timber.d("showDataBase: pulseMainModel.getList().size() %s", pulseModelForChart.getList().size());
        // A fresh share model per load, so values from a previous day do not carry over into an
        // empty day.
        pulseCVModel = new PulseCVModel();
        // getPosMax is a minute of the day split into hour and minute: 605 becomes 10:05. Only
        // those two fields of cal change, so the selected date stays, but later calls that pass
        // cal.getTimeInMillis() carry this time of day. This runs even when the list is empty.
        cal.set(Calendar.HOUR_OF_DAY, pulseModelForChart.getPosMax() / 60);
        cal.set(Calendar.MINUTE, pulseModelForChart.getPosMax() % 60);
        // The share date comes from the date changer's copy, not from cal, so it does not include
        // the time written just above.
        pulseCVModel.setDate(dateChanger.getCalendarClone().getTimeInMillis());
        // An empty list takes the other branch, which shows dashes, hides the zone block and
        // clears the chart.
        if (pulseModelForChart.getList().size() != 0) {
            //MaxChCC
            String result = String.valueOf(pulseModelForChart.getMax());
            pulseCVModel.setMaxPulse(result);
            clMaxChSS.setText(result);
            // Formatted now, before cal is overwritten with the minimum's time below.
            String maxPulsTime = mIDateTimeMapper.getDateFormat().format(cal.getTime());
            clMaxChSSTime.setText(maxPulsTime);
            pulseCVModel.setMaxPulseTime(maxPulsTime);

            //MinChCC
            cal.set(Calendar.HOUR_OF_DAY, pulseModelForChart.getPosMin() / 60);
            cal.set(Calendar.MINUTE, pulseModelForChart.getPosMin() % 60);
            result = String.valueOf(pulseModelForChart.getMin());
            clMinChSS.setText(result);
            pulseCVModel.setMinPulse(result);

            String minPulsTime = mIDateTimeMapper.getDateFormat().format(cal.getTime());
            clMinChSSTime.setText(minPulsTime);
            pulseCVModel.setMinPulseTime(minPulsTime);


            //avgChCC
            result = String.valueOf(pulseModelForChart.getAvg());
            clAvgChSS.setText(result);
            pulseCVModel.setAvgPulse(result);


            frZone.setVisibility(View.VISIBLE);

            //Время зон
            String resultChart = mIDateTimeMapper.getInterval(pulseModelForChart.getTimePeace(), "Interval");
            ctvPeaceTime.setText(resultChart);
            pulseCVModel.setPulseRestTimeText(resultChart);


            resultChart = mIDateTimeMapper.getInterval(pulseModelForChart.getTimeMild(), "Interval");
            ctvMildTime.setText(resultChart);
            pulseCVModel.setPulseMediumTimeText(resultChart);


            resultChart = mIDateTimeMapper.getInterval(pulseModelForChart.getTimeFat(), "Interval");
            ctvFatTime.setText(resultChart);
            pulseCVModel.setPulseFatBurningTimeText(resultChart);


            resultChart = mIDateTimeMapper.getInterval(pulseModelForChart.getTimeAerobic(), "Interval");
            ctvAerobicTime.setText(resultChart);
            pulseCVModel.setPulseAerobicTimeText(resultChart);


            resultChart = mIDateTimeMapper.getInterval(pulseModelForChart.getTimeAnaerobic(), "Interval");
            ctvAnaerobicTime.setText(resultChart);
            pulseCVModel.setPulseAnaerobicTimeText(resultChart);


            resultChart = mIDateTimeMapper.getInterval(pulseModelForChart.getTimeMax(), "Interval");
            ctvMaxTime.setText(resultChart);
            pulseCVModel.setPulseMaxTimeText(resultChart);


            //percent
            DecimalFormat numberFormat = new DecimalFormat("#.##");
            resultChart = numberFormat.format(pulseModelForChart.getPercentPeace()) + getResources().getString(R.string.percent);
            ctvPeacePercent.setText(resultChart);
            //percentWidget
            float value = pulseModelForChart.getPercentPeace();
            progressWidget.setValuePeace(value);
            pulseCVModel.setPulseRestPercent(resultChart);
            pulseCVModel.setPulseRestPercentValue(value);


            resultChart = numberFormat.format(pulseModelForChart.getPercentMild()) + getResources().getString(R.string.percent);
            ctvMildPercent.setText(resultChart);
            pulseCVModel.setPulseMediumPercent(resultChart);
            value = pulseModelForChart.getPercentMild();
            progressWidget.setValueMild(value);
            pulseCVModel.setPulseMediumPercentValue(value);

            resultChart = numberFormat.format(pulseModelForChart.getPercentFat()) + getResources().getString(R.string.percent);
            ctvFatPercent.setText(resultChart);
            pulseCVModel.setPulseFatBurningPercent(resultChart);
            value = pulseModelForChart.getPercentFat();
            progressWidget.setValueFat(value);
            pulseCVModel.setPulseFatBurningPercentValue(value);

            resultChart = numberFormat.format(pulseModelForChart.getPercentAerobic()) + getResources().getString(R.string.percent);
            ctvAerobicPercent.setText(resultChart);
            pulseCVModel.setPulseAerobicPercent(resultChart);
            value = pulseModelForChart.getPercentAerobic();
            pulseCVModel.setPulseAerobicPercentValue(value);
            progressWidget.setValueAerobic(value);


            resultChart = numberFormat.format(pulseModelForChart.getPercentAnaerobic()) + getResources().getString(R.string.percent);
            ctvAnaerobicPercent.setText(resultChart);
            pulseCVModel.setPulseAnaerobicPercent(resultChart);
            value = pulseModelForChart.getPercentAnaerobic();
            progressWidget.setValueAnaerobic(value);
            pulseCVModel.setPulseAnaerobicPercentValue(value);


            resultChart = numberFormat.format(pulseModelForChart.getPercentMax()) + getResources().getString(R.string.percent);
            ctvMaxPercent.setText(resultChart);
            pulseCVModel.setPulseMaxPercent(resultChart);
            value = pulseModelForChart.getPercentMax();
            pulseCVModel.setPulseMaxPercentValue(value);
            progressWidget.setValueMax(value);

            // The presenter turns the records into lists of chart entries, and each returned list
            // is drawn as a separate line.
            invalidateValueChart(presenter.invalidateCharts(pulseModelForChart.getList()));

        } else {
            clMaxChSS.setText("--");
            clMaxChSSTime.setText("");
            clMinChSS.setText("--");
            clMinChSSTime.setText("");
            clAvgChSS.setText("--");
            frZone.setVisibility(View.GONE);
            // Empty data removes the lines of the previously shown day.
            LineData data = new LineData(new ArrayList<ILineDataSet>());
            mChart.setData(data);
        }

        mChart.invalidate();
    }

    @Override
    public void showDataTraining(List<PulseTrainingContractModel> pulseTrainingContractModels) {
        Timber.d("showDataTraining: ");
        // Null or empty hides the training block.
        if (pulseTrainingContractModels != null && pulseTrainingContractModels.size() > 0) {
            Timber.d("frTraining is visible");
            // A new adapter and layout manager are set on every call.
            RecyclerAdapter recyclerAdapter = new RecyclerAdapter(pulseTrainingContractModels);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvTraining.setLayoutManager(layoutManager);
            // The click handler reads from this call's list, so a position maps to the same item
            // the adapter built from that list shows.
            ItemClickSupport.addTo(rvTraining).setOnItemClickListener((recyclerView, position, v) -> {
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_FINISHED_TRAINING_PULSE);
                presenter.createDialogTraining(pulseTrainingContractModels.get(position));
            });
            rvTraining.setAdapter(recyclerAdapter);
            frTraining.setVisibility(View.VISIBLE);
            recyclerAdapter.notifyDataSetChanged();
        } else {
            Timber.d("frTraining is invisible");
            frTraining.setVisibility(View.GONE);
        }
    }


    @Override
    public void showDialogApply() {
        // Keeps a second dialog from being stacked while one is open.
        if (applyDialog == null) {
            applyDialog = new DialogFragmentApply();

            applyDialog.setDialogApply(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object data) {
                    // data must be a non-null String; only HAVE_DEVICE opens the device search,
                    // and the field is cleared either way.
                    switch ((String) data) {
                        case HAVE_DEVICE:
                            Timber.d("doButtonClick1: ");
                            showSeachFragment();
                            break;
                        default:
                            break;
                    }
                    applyDialog = null;
                }

                @Override
                public void doButtonClick2() {
                    applyDialog = null;
                    // Clears the field, then opens the URL from a string resource through the web
                    // view helper.
                    WebViewHelper.openUrl(getContext(),getString(R.string.url_valsarex_shop));
                }

                @Override
                public void doByDismissed() {
                    applyDialog = null;
                }
            });
            applyDialog.show(getFragmentManager(), "apply");
        }
    }

    @Override
    public void showDialogTraining(PulseTrainingContractModel pulseTrainingContractModel) {
        // Same guard as the apply dialog, but here only doByDismissed clears the field.
        if (dialogTraining == null) {
            dialogTraining = new DialogFragmentTraining();
            Bundle args = new Bundle();
            // The model travels in the arguments bundle under the key "model", so it must be
            // Serializable.
            args.putSerializable("model", pulseTrainingContractModel);
            dialogTraining.setArguments(args);
            dialogTraining.setDismissListener(new DialogFragmentTraining.OnDismissListener() {
                @Override
                public void onSaveDismiss(PulseTrainingContractModel pulseTrainingContractModel) {

                }

                @Override
                public void onDeleteDismiss(long timeId) {
                    // Sends the training's time id with 0 and the shown day; the undo action in
                    // showSnackBar sends 1 for the same id.
                    presenter.updateTrainingPulseModel(timeId, 0, cal.getTimeInMillis());
                }

                @Override
                public void doByDismissed() {
                    dialogTraining = null;
                }


            });
            dialogTraining.show(getFragmentManager(), "mainFragment");


        }
    }

    @Override
    public void showErrorToast() {
        Toast.makeText(getContext(), "Ошибка связи с сервером", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFragmentConnect() {
        // Replacing takes this fragment's view down; going back recreates it, so onViewCreated and
        // onStart run again, reinjecting and reloading.
        PulseFragmentConnect pulseFragment = new PulseFragmentConnect();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, pulseFragment, "pulseConnect")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showFragmentHelp() {
        Timber.d("showFragmentHelp: ");
        PulseFragmentHelp fragmentHelp = new PulseFragmentHelp();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragmentHelp, "pulseHelp")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showFragmentTraining() {
        // Added on top rather than replacing, so this fragment keeps its view; when the training
        // screen is dismissed, only the trainings for cal are reloaded.
        PulseFragmentTraining pulseFragmentTraining = new PulseFragmentTraining();
        pulseFragmentTraining.setArguments(new Bundle());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, pulseFragmentTraining, "pulseTraining")
                .addToBackStack(null)
                .commit();
        pulseFragmentTraining.setDismissListener(() -> {
            presenter.getDataForPulseTraining(cal.getTimeInMillis());
        });
    }

    @Override
    public void showSnackBar(long timeID) {
        // Without a view nothing is shown and no undo is offered.
        if (getView() != null) {
            Snackbar.make(getView(), "Тренировка удалена", Snackbar.LENGTH_LONG)
                    .setAction("ОТМЕНА", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends 1 where the delete path sent 0, for the same id and the shown
                            // day.
                            presenter.updateTrainingPulseModel(timeID, 1, cal.getTimeInMillis());
                        }
                    })
                    .show();
        }
    }

    @Override
    public void stopMeasure() {
        // Puts the toggle into its stop state; a click stops measuring on the device and returns
        // the button to its start state.
        btnStartPulse.setEnabled(true);
        btnStartPulse.setVisibility(View.VISIBLE);
        btnStartPulse.setText("ОСТАНОВИТЬ ИЗМЕРЕНИЕ ЧСС");
        btnStartPulse.setTextColor(getResources().getColor(R.color.pulse));
        btnStartPulse.setOnClickListener(view -> {
            presenter.stopDeviceMeasure();
            startMeasure();
        });
    }

    @Override
    public void updateCurrentPulseView(int newValue) {
        // Uses the limits stored by initChar; zone.first is the label text and zone.second the
        // color resource id passed on to setZoneText.
        Pair<String, Integer> zone = mPulseUtils.getZone(newValue, pulseLimit);
        setPulseText(String.valueOf(newValue));
        setZoneText(zone.first, zone.second);
    }


    @Override
    public void updateUIForDeviceConnectionState(PulseConnectResponse pulseConnectResponse) {
        // Each non-live state writes "--" through setPulseText, which starts the heart animation,
        // then clears that animation, hides the speed dial and removes its listener so no training
        // can be started. Only CONNECTION and CONNECTION_TO_BRACELET run the dots animation; the
        // others stop it.
        switch (pulseConnectResponse) {
            case RESULT:
                Timber.d("Connect");

                clPoint.setVisibility(View.GONE);
                PulseFragment.stopAnimationConnect();

                // Only the live state shows the speed dial and wires its menu.
                fabPulse.setVisibility(View.VISIBLE);
                fabPulse.setMenuListener(fabSimpleMenuListenerAdapter);

                btnStartPulse.setVisibility(View.VISIBLE);
                break;
            case GOOD_BATTERY:
                Timber.d("good battery");
                setPulseText("--");
                setZoneText("Зона не определена", R.color.gray2);
                clPoint.setVisibility(View.GONE);
                PulseFragment.stopAnimationConnect();

                imgHeart.clearAnimation();

                fabPulse.setVisibility(View.GONE);
                fabPulse.setMenuListener(null);

                // The battery states set the start button through updateViewHasBatteryLevel: good
                // battery shows it in its start state, while low battery hides it and shows the
                // battery notice.
                updateViewHasBatteryLevel(true);
                break;
            case LOW_BATTERY:
                Timber.d("low battery");
                setPulseText("--");
                setZoneText("Зона не определена", R.color.gray2);
                clPoint.setVisibility(View.GONE);
                PulseFragment.stopAnimationConnect();

                imgHeart.clearAnimation();

                fabPulse.setVisibility(View.GONE);
                fabPulse.setMenuListener(null);

                updateViewHasBatteryLevel(false);
                break;
            case STOP_MEASURE:
                Timber.d("Disconnect");
                setPulseText("--");
                setZoneText("Измерения отключены", R.color.gray2);
                clPoint.setVisibility(View.GONE);
                PulseFragment.stopAnimationConnect();

                imgHeart.clearAnimation();

                fabPulse.setVisibility(View.GONE);
                fabPulse.setMenuListener(null);

                btnStartPulse.setVisibility(View.VISIBLE);
                break;
            case CONNECTION:
                Timber.d("Disconnect");
                setPulseText("--");
                setZoneText("Подключение", R.color.gray2);
                clPoint.setVisibility(View.VISIBLE);
                // This state leaves the start button as it was, unlike CONNECTION_TO_BRACELET and
                // BLE_DISABLE, which hide it.
                PulseFragment.startAnimationConnect(clPoint);

                imgHeart.clearAnimation();

                fabPulse.setVisibility(View.GONE);
                fabPulse.setMenuListener(null);
                break;
            case CONNECTION_TO_BRACELET:
                Timber.d("Disconnect");
                setPulseText("--");
                setZoneText("Подключение к браслету", R.color.gray2);
                clPoint.setVisibility(View.VISIBLE);
                PulseFragment.startAnimationConnect(clPoint);

                imgHeart.clearAnimation();

                fabPulse.setVisibility(View.GONE);
                fabPulse.setMenuListener(null);

                btnStartPulse.setVisibility(View.GONE);
                break;
            case BLE_DISABLE:
                Timber.d("Disconnect");
                setPulseText("--");
                setZoneText("BLE выключен", R.color.gray2);
                clPoint.setVisibility(View.GONE);
                PulseFragment.stopAnimationConnect();

                imgHeart.clearAnimation();

                fabPulse.setVisibility(View.GONE);
                fabPulse.setMenuListener(null);

                btnStartPulse.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void updateViewHasDevice(boolean isHasDevice) {
        // Without a device the placeholder replaces the pulse layout and its button asks for the
        // apply dialog; with one, the presenter is asked via getStatePulse for the current
        // measuring state.
        if (!isHasDevice) {
            frConnectDevice.setVisibility(View.VISIBLE);
            llPulse.setVisibility(View.GONE);
            btnConnect.setOnClickListener(view -> {
                presenter.createDialogApply();
            });
        } else {
            llPulse.setVisibility(View.VISIBLE);
            frConnectDevice.setVisibility(View.GONE);
            presenter.getStatePulse();
        }
    }

    @Override
    public void updateVisibleRealTime(boolean isVisible) {
        // The current pulse, the zone label and the state block are shown or hidden together.
        if (isVisible) {
            currentPulseContainer.setVisibility(View.VISIBLE);
            clZone.setVisibility(View.VISIBLE);
            flState.setVisibility(View.VISIBLE);
        } else {
            currentPulseContainer.setVisibility(View.GONE);
            clZone.setVisibility(View.GONE);
            flState.setVisibility(View.GONE);
        }
    }

    private void initDateChanger() {
        // Shows the starting day before the listener is set.
        dateChanger.changeDate(cal);
        dateChanger.setOnTouchListener(calendar -> {
            // The changer's calendar replaces cal, so later presenter calls and dialog callbacks
            // use the new day.
            cal = calendar;
            // Days back from today, sent as text with the date-change analytics event.
            int daysAgo = DateUtils.getOffsetFromCurrentInDays28(calendar.getTimeInMillis());

            ValsarexAnalytics.Companion.send(EventAnalytics.CHANGE_DATE_PULSE, EventKeys.VALUE, daysAgo + "");
            // Stores the day so that onCreate of a later instance opens on it.
            DI.getInstance().componentManager().appComponent().getOffsetRepository().
                    setOffsetByTimeStump(calendar.getTimeInMillis());
            // Same requests as onStart for the new day, without the device and limit queries.
            presenter.isCurrentDate(calendar);
            loadData(calendar);
        });
    }

    private void initView(View view) {

        // Each lookup expects its id in fragment_pulse; a missing id leaves the field null, and
        // the first use of that field then throws.
        mChart = (LineChart) view.findViewById(R.id.lineChart);
        dateChanger = (DateChanger) view.findViewById(R.id.date_changer_pulse);
        imgHeart = (ImageView) view.findViewById(R.id.imgHeart);

        //Big Point ViewWrap
        llPulse = (LinearLayout) view.findViewById(R.id.llPulse);
        frConnectDevice = (FrameLayout) view.findViewById(R.id.frConnectDevice);
        btnConnect = (CustomButton) view.findViewById(R.id.btnConnect);

        //State ViewWrap
        flState = (FrameLayout) view.findViewById(R.id.flState);
        btnStartPulse = (CustomButton) view.findViewById(R.id.btnStartPulse);
        ctvBatteryLevel = (CustomTextView) view.findViewById(R.id.ctvBatteryLevel);

        frZone = (FrameLayout) view.findViewById(R.id.frZone);
        frTraining = (FrameLayout) view.findViewById(R.id.frTraining);

        rvTraining = (RecyclerView) view.findViewById(R.id.rvTraining);

        fabPulse = (PulseFabDial) view.findViewById(R.id.fabPulse);
        clPulse = (CustomTextView) view.findViewById(R.id.clPulse);
        clPulseMetric = (CustomTextView) view.findViewById(R.id.clPulseMetric);
        clZone = (CustomTextView) view.findViewById(R.id.clZone);
        clPoint = (CustomTextView) view.findViewById(R.id.clPoint);

        clMaxChSS = (CustomTextView) view.findViewById(R.id.clMaxChSS);
        clMaxChSSTime = (CustomTextView) view.findViewById(R.id.clMaxChSSTime);

        clMinChSS = (CustomTextView) view.findViewById(R.id.clMinChSS);
        clMinChSSTime = (CustomTextView) view.findViewById(R.id.clMinChSSTime);
        clAvgChSS = (CustomTextView) view.findViewById(R.id.clAvgChSS);
        progressWidget = (ProgressHorizontalWidgetPulse) view.findViewById(R.id.progressHorizontalWidgetPulse);
        currentPulseContainer = (RelativeLayout) view.findViewById(R.id.fragment_pulse_current_pulce_container);


        //заполнение полей по времени зон

        ctvPeaceTime = (CustomTextView) view.findViewById(R.id.ctvPeaceTime);
        ctvMildTime = (CustomTextView) view.findViewById(R.id.ctvMildTime);
        ctvFatTime = (CustomTextView) view.findViewById(R.id.ctvFatTime);
        ctvAerobicTime = (CustomTextView) view.findViewById(R.id.ctvAerobicTime);
        ctvAnaerobicTime = (CustomTextView) view.findViewById(R.id.ctvAnaerobicTime);
        ctvMaxTime = (CustomTextView) view.findViewById(R.id.ctvMaxTime);

        //заполнение полей по процент времени зон

        ctvPeacePercent = (CustomTextView) view.findViewById(R.id.ctvPeacePercent);
        ctvMildPercent = (CustomTextView) view.findViewById(R.id.ctvMildPercent);
        ctvFatPercent = (CustomTextView) view.findViewById(R.id.ctvFatPercent);
        ctvAerobicPercent = (CustomTextView) view.findViewById(R.id.ctvAerobicPercent);
        ctvAnaerobicPercent = (CustomTextView) view.findViewById(R.id.ctvAnaerobicPercent);
        ctvMaxPercent = (CustomTextView) view.findViewById(R.id.ctvMaxPercent);
    }


    /**
     * Обновляем Линии на чарте
     *
     * @param entriesList - значения
     */
    private void invalidateValueChart(List<ArrayList<Entry>> entriesList) {
        // Null clears the chart. Otherwise each entry list becomes its own line in the pulse color
        // without point circles, and value labels are turned off for the whole data object.
        if (entriesList != null) {
            List<ILineDataSet> dataSets = new ArrayList<>();

            Timber.d("invalidateValueChart:entries.size() " + entriesList.size());
            for (int i = 0; i < entriesList.size(); i++) {
                LineDataSet l = new LineDataSet(entriesList.get(i), " ");
                l.setColor(getResources().getColor(R.color.pulse));

                // sets the line to be drawn like cubic-spline
                l.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                l.setDrawCircles(false);

                dataSets.add(l);
            }

            LineData data = new LineData(dataSets);
            data.setDrawValues(false);
            mChart.setData(data);
        } else {
            // clear all DataSets
            LineData data = new LineData(new ArrayList<ILineDataSet>());
            mChart.setData(data);
        }
        mChart.invalidate();
    }

    private void loadData(Calendar calendar) {
        // Trainings are requested before the day's records, and both use the same day.
        presenter.getDataForPulseTraining(calendar.getTimeInMillis());
        presenter.getDataForPulseBase(calendar.getTimeInMillis());
    }

    private void openSetingsFrg() {
        Intent intent = new Intent(getActivity(), AutoPulseSettingActivity.class);
        startActivity(intent);
    }

    private void showSeachFragment() {
        // getActivity returns null once the fragment is detached, so nothing starts then;
        // otherwise the search opens in bracelet mode on the UI thread.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> SearchDeviceActivity.Companion.activityStart(getActivity(),
                    SearchDeviceActivity.SearchDeviceType.BRACELET, false));
        }
    }

    /**
     * Start state of the toggle: a click logs an analytics event, starts measuring on the device
     * and switches the button to stopMeasure's state.
     */
    private void startMeasure() {
        btnStartPulse.setVisibility(View.VISIBLE);
        btnStartPulse.setText("НАЧАТЬ ИЗМЕРЕНИЕ ЧСС");
        btnStartPulse.setTextColor(getResources().getColor(R.color.gold3));

        btnStartPulse.setOnClickListener(view -> {
            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_START_MEASURE_PULSE);
            presenter.startDeviceMeasure();
            stopMeasure();
        });
    }

    private void updateViewHasBatteryLevel(boolean hasBatteryLevel) {
        // True hides the battery notice and resets the toggle to its start state; false shows the
        // notice and hides the button.
        if (hasBatteryLevel) {
            ctvBatteryLevel.setVisibility(View.GONE);
            btnStartPulse.setVisibility(View.VISIBLE);
            startMeasure();
        } else {
            ctvBatteryLevel.setVisibility(View.VISIBLE);
            btnStartPulse.setVisibility(View.GONE);
        }
    }

}
