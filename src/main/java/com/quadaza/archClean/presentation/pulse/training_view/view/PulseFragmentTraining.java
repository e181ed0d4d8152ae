/*
 * Runs a live pulse-training screen: it draws incoming pulse values on a scrolling line chart with
 * zone bands, shows the current pulse and zone, and times the session with a chronometer that can
 * be paused and resumed. Its view methods are called by the injected presenter, which it attaches
 * in onCreate and detaches in onDestroyView. The play/pause button registers the training once,
 * starts or stops the feed, and drives the chronometer through the presenter. The finish button
 * asks the presenter to open a summary dialog whose save result goes back to the presenter.
 */
package com.quadaza.archClean.presentation.pulse.training_view.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.pulse.training_view.presenter.IPulseTrainingPresenter;
import com.quadaza.archClean.presentation.pulse.utils.linechart.MyLineChart;
import com.quadaza.archClean.presentation.pulse.utils.linechart.MyXAxisRender;
import com.quadaza.archClean.presentation.pulse.utils.linechart.MyYAxisRender;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.BuildConfig;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.Calendar;
import java.util.Map;

import javax.inject.Inject;

public class PulseFragmentTraining extends Fragment implements IPulseFragmentTraining {

    private static final String TAG = "PulseFragmentTraining";

    @Inject
    public IPulseTrainingPresenter presenter;

    /**
     * True until the first start tap registers the training with the presenter, so later resumes
     * do not create it again.
     */
    private boolean clickFab = true;
    /**
     * Sets the chart's visible window to this value times 12 points (144 by default) and the
     * number of grid lines the custom X renderer draws.
     */
    private int countMinutesInHour = 12;
    /**
     * Cleared on the first real pulse, after the placeholder data drawn by initChar has been
     * replaced.
     */
    private boolean dataSetRealTime = true;
    /**
     * True only until addEntry's first call, which is the zero point initChar adds.
     */
    private boolean start = true;

    /**
     * Negative until the first pause, which tells onStartClick to start from zero; later it holds
     * the elapsed-realtime stamp of the last pause.
     */
    private long lastStopTime;
    /**
     * True while the session is not running (before the first start or while paused), so the next
     * tap on the main button starts it.
     */
    private boolean pauseFab;
    private FloatingActionButton fabTraining;
    private CustomTextView ctvPulse, clPulseMetric, ctvZone;
    private MyLineChart mChart;
    private FloatingActionButton fabStopTraining;
    private FrameLayout flStop;
    private XAxis xAxis;
    private DialogFragmentTraining dialogTraining;
    private Chronometer chronometer;
    private ImageView imgHeart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Injection must come before attachView, because presenter is an injected field and is
        // null until then.
        DI.getInstance().componentManager().pulseComponent().inject(this);
        // -5000 gives lastStopTime % 5000 == 0 for the first feedMultipleStart call and keeps the
        // value negative for onStartClick.
        lastStopTime = -5000;
        pauseFab = true;
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_training, container, false);
        // initView must run first because chronometerSettings uses the chronometer it finds.
        initView(view);
        chronometerSettings();
        Calendar calendar = Calendar.getInstance();
        presenter.getPulseLimit(calendar.getTimeInMillis());
        presenter.listenerFab();
        presenter.listenerFabStop();
        // Only the "hrm" flavor switches the drawer off and shows the toggle as back, which
        // requires the host to be a BaseFragmentActivity.
        if(BuildConfig.FLAVOR.equals("hrm")) {
            ((BaseFragmentActivity) getActivity()).setDrawerMenuOff(false);
            ((BaseFragmentActivity) getActivity()).setToggleAsBack(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: ");
        super.onDestroyView();
        // Resets the action bar title when the view is torn down.
        presenter.detachView();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.pulseTitleMain);
    }

    @Override
    public void addEntry(float pulse) {
        // The first call (the zero from initChar) draws on the initial data; the second call swaps
        // in fresh LineData once, so the placeholder point is dropped when real pulse values
        // arrive.
        if(start) {
            start = false;
        } else {
            if(dataSetRealTime) {
                mChart.setData(new LineData());
                dataSetRealTime = false;
            }
        }
        LineData data = mChart.getData();
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            // When the set is created, the point is added here and again below, so a new set
            // starts with two points.
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
                data.addEntry(new Entry(set.getEntryCount(), pulse), 0);
            }

            // X is the set's current entry count, so points are numbered 0, 1, 2 and so on in
            // arrival order.
            data.addEntry(new Entry(set.getEntryCount(), pulse), 0);
            // Once more than 144 points exist the axis end grows with them, for example 150 points
            // give 144 + 6 = 150.
            if(data.getEntryCount() > countMinutesInHour * 12)
                xAxis.setAxisMaxValue(countMinutesInHour * 12 + (data.getEntryCount() - countMinutesInHour * 12));
            data.notifyDataChanged();
            mChart.notifyDataSetChanged();
            // Limits the visible span to 144 points and scrolls to the newest one, so the chart
            // follows the live data.
            mChart.setVisibleXRangeMaximum(countMinutesInHour * 12);
            mChart.moveViewToX(data.getEntryCount());
        }
    }

    @Override
    public void initChar(Map<PulseLimitEnum, Float> pulseLimit) {
        mChart.setDescription(null);
        mChart.setTouchEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(false);
        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        // Set now and again after layout via post, so the bottom offset also holds once the chart
        // has been measured.
        mChart.setViewPortOffsets(0f, 0f, 0f, getResources().getDimension(com.example.onboarding.R.dimen.dp17));
        mChart.post(() -> {
            mChart.setViewPortOffsets(0f, 0f, 0f, getResources().getDimension(com.example.onboarding.R.dimen.dp17));
            mChart.invalidate();
        });
        xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisMaxValue(countMinutesInHour * 12);
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(com.example.onboarding.R.color.gray1));
        xAxis.setAxisLineWidth(1f);
        MyXAxisRender myXAxisRender = new MyXAxisRender(mChart, mChart.getViewPortHandler(), xAxis, mChart.getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT), "training");
        myXAxisRender.setFirstStripeColor(getResources().getColor(com.example.onboarding.R.color.bg));
        myXAxisRender.setSecondStripeColor(getResources().getColor(com.example.onboarding.R.color.bg2));
        myXAxisRender.setNumGridLines(countMinutesInHour);
        mChart.setXAxisRenderer(myXAxisRender);
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.enableGridDashedLine(2f, 4f, 0f);
        // Each of the six limits must be present in the map, as the Float values are unboxed. The
        // padding step is a sixth of the range, for example MAXPULSE 180 and PEACEPULSE 60 give
        // step 20, a Y minimum of 60 - 60 = 0 and a maximum of 180 + 20 - 0.5 = 199.5.
        float step = (pulseLimit.get(PulseLimitEnum.MAXPULSE) - pulseLimit.get(PulseLimitEnum.PEACEPULSE)) / 6f;
        float[] limit = {
                pulseLimit.get(PulseLimitEnum.PEACEPULSE) - 3 * step,
                pulseLimit.get(PulseLimitEnum.PEACEPULSE),
                pulseLimit.get(PulseLimitEnum.MILDPULSE),
                pulseLimit.get(PulseLimitEnum.FATPULSE),
                pulseLimit.get(PulseLimitEnum.AEROBICPULSE),
                pulseLimit.get(PulseLimitEnum.ANAEROBICPULSE),
                pulseLimit.get(PulseLimitEnum.MAXPULSE),
                pulseLimit.get(PulseLimitEnum.MAXPULSE) + step - 0.5f
        };
        leftAxis.setAxisMinValue(limit[0]);
        leftAxis.setAxisMaxValue(limit[limit.length - 1]);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray3));
        MyYAxisRender myYAxisRender = new MyYAxisRender(mChart.getViewPortHandler(), leftAxis, mChart.getTransformer(YAxis.AxisDependency.LEFT), xAxis);
        // The limit array, including the padded ends, becomes the band boundaries drawn by the
        // custom Y renderer.
        myYAxisRender.setPulseLimit(limit);
        mChart.setRendererLeftYAxis(myYAxisRender);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setOnDrawListener(null);
        // Starts with empty data and plots a zero point so the axes render before any pulse
        // arrives.
        mChart.setData(new LineData());
        mChart.invalidate();
        addEntry(0);
    }

    @Override
    public void listenerFab() {
        fabTraining.setOnClickListener(view -> {
            // A start tap registers the training once, with the time truncated to whole seconds
            // and the action bar title as its name, then starts the feed and chronometer. A pause
            // tap stops both and shows the finish button.
            if (pauseFab) {
                    if (clickFab) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.MILLISECOND, 0);
                        presenter.setTraining(calendar.getTimeInMillis(), String.valueOf(((AppCompatActivity) getActivity()).getSupportActionBar().getTitle()));
                        clickFab = false;
                    }
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_START_TRAINING_PULSE);
                    // Passes the pause stamp modulo 5000 ms; on the first start this is -5000 %
                    // 5000 = 0.
                    presenter.feedMultipleStart(lastStopTime % 5000);
                    flStop.setVisibility(View.INVISIBLE);
                    fabTraining.setImageResource(com.example.onboarding.R.drawable.ic_pause_black_24_px);
                    pauseFab = false;
                    presenter.onStartChronometer();
                } else{
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STOP_TRAINING_PULSE, EventKeys.TYPE, "pause");
                    fabTraining.setImageResource(com.example.onboarding.R.drawable.ic_play_arrow_black_24_px);
                    flStop.setVisibility(View.VISIBLE);
                    pauseFab = true;
                    presenter.onStopChronometer();
                    presenter.feedMultipleStop();
                }
        });
    }

    @Override
    public void listenerFabStop() {
        fabStopTraining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ValsarexAnalytics.Companion.send(EventAnalytics.TAP_STOP_TRAINING_PULSE, EventKeys.TYPE, "finish");
                // The presenter builds the model and is expected to call showDialogTraining.
                presenter.createDialogTraining();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStartClick() {
        // On the first start the base is now; after a pause the base moves forward by the paused
        // span, so elapsed time leaves out pauses. For example base 1000, paused at 61000 and
        // resumed at 71000 gives base 11000 and still shows 60 s.
        if(lastStopTime < 0) {
            chronometer.setBase(SystemClock.elapsedRealtime());
        }
        else {
            long intervalOnPause = (SystemClock.elapsedRealtime() - lastStopTime);
            chronometer.setBase(chronometer.getBase() + intervalOnPause);
        }
        chronometer.start();
    }

    @Override
    public void onStopClick() {
        chronometer.stop();
        // Recorded so the next onStartClick can measure how long the pause lasted.
        lastStopTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void setPulseText(String message) {
        ctvPulse.setText(message);
        try {
            // The unit label is shown only when the text parses as an integer, so non-numeric
            // messages appear without it.
            Integer pulse = Integer.parseInt(message);
            clPulseMetric.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            clPulseMetric.setVisibility(View.GONE);
        }
        // The heart animation restarts on every update, one beat per received value.
        Animation animPulse = AnimationUtils.loadAnimation(getContext(), com.example.onboarding.R.anim.pulse);
        imgHeart.startAnimation(animPulse);
    }

    @Override
    public void setZoneText(String message, int color) {
        // color is a color resource id, not a color value.
        ctvZone.setTextColor(getResources().getColor(color));
        ctvZone.setText(message);
    }

    @Override
    public void showDialogTraining(PulseTrainingContractModel model) {
        // The null check keeps a second dialog from opening while one is shown; doByDismissed
        // clears the reference so a later finish can open it again.
        if (dialogTraining == null) {
            dialogTraining = new DialogFragmentTraining();
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", model);
            dialogTraining.setArguments(bundle);
            dialogTraining.setDismissListener(new DialogFragmentTraining.OnDismissListener() {
                @Override
                public void doByDismissed() {
                    dialogTraining = null;
                }

                @Override
                public void onDeleteDismiss(long id) {

                }

                @Override
                public void onSaveDismiss(PulseTrainingContractModel tempModel) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_SAVE_TRAINING_PULSE);
                    presenter.saveTrainingPulseModel(tempModel);
                }
            });
            // Leaves the training screen and notifies the listener set by the host through
            // setDismissListener.
            dialogTraining.show(getFragmentManager(), "training");
        }
    }

    @Override
    public void showErrorToast() {
        Toast.makeText(getContext(), "Ошибка связи с сервером", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showGoodToast() {
        Toast.makeText(getContext(), "Тренировка сохранена!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateListOfTrains() {
        getFragmentManager().popBackStack();
        Log.d(TAG, "updateListOfTrains: ");
        onDismissListener.doByDismissed();
    }

    private void chronometerSettings() {
        chronometer.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal()));
        chronometer.setText("00:00:00");
        // pad the chronometer text to a constant HH:MM:SS form
        chronometer.setOnChronometerTickListener(chronometer1 -> {
            CharSequence charSequence = chronometer1.getText();
            if (charSequence.length() == 5)
                chronometer1.setText("00:" + charSequence);
            else if (charSequence.length() == 7)
                chronometer1.setText("0" + charSequence);
        });
    }

    private void initView(View view) {
        mChart = (MyLineChart) view.findViewById(R.id.lineChart);
        fabTraining = (FloatingActionButton) view.findViewById(R.id.fabTraining);
        imgHeart = (ImageView) view.findViewById(R.id.imgHeart);
        flStop = (FrameLayout) view.findViewById(R.id.flStop);
        fabStopTraining = (FloatingActionButton) view.findViewById(R.id.fabStopTraining);
        ctvPulse = (CustomTextView) view.findViewById(R.id.ctvPulse);
        clPulseMetric = (CustomTextView) view.findViewById(R.id.clPulseMetric);
        ctvZone = (CustomTextView) view.findViewById(R.id.ctvZone);
        chronometer = (Chronometer) view.findViewById(R.id.chronometer);
    }

    private LineDataSet createSet() {
        // The set starts empty; points are added through LineData.addEntry with index 0.
        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);
        set.setColor(getResources().getColor(com.example.onboarding.R.color.pulse));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setLineWidth(1f);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Set by the host; updateListOfTrains calls it after popping this fragment.
     */
    private OnDismissListener onDismissListener;
    public void setDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }
    public interface OnDismissListener {
        void doByDismissed();
    }

}
