/*
 * Backs a RecyclerView of blood pressure readings. Adapter positions 0 and 1 hold a summary card
 * and a chart, and every position from 2 on shows one reading from pressureModelList at index
 * position - 2. onBindViewHolder gives the whole list to the summary and chart holders and one
 * model to each row. The summary holder computes averages, extremes and a day/night index, shows
 * them, and sends a sharing model, or null when the list is empty, to the SharingListener. Chart
 * hours and norm limits are static fields of BpChartVH, so setDayNightHours and
 * setPressureLimitsLines must run before the chart holder is created, because its constructor
 * builds the axes and limit lines from them.
 */
package com.quadaza.archClean.presentation.bloodPressure.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.presentation.bloodPressure.BloodPressureUtils;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureCVModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.combinedchart.CustomCombinedChart;
import com.obletix.combinedchart.axis.CustomYAxis;
import com.obletix.combinedchart.dataset.DumbbellDataSet;
import com.obletix.combinedchart.entry.DumbbellEntry;
import com.obletix.combinedchart.limitlines.CustomLimitLine;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter whose item count is always the list size plus two, because positions 0 and 1 are fixed
 * header items. Every method that takes an adapter position converts it to a list index by
 * subtracting 2.
 */
public class BloodPressureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marker annotation kept only in source. It declares no members, and the view type constants
     * below are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemViewType {
    }

    /**
     * These are view type codes, not positions. getItemViewType maps position 0 to
     * ITEM_TYPE_DAY_AVERAGE (0) and position 1 to ITEM_TYPE_CHART (2), and every later position to
     * ITEM_TYPE_BP_PRESSURE (1).
     */
    public static final int ITEM_TYPE_DAY_AVERAGE = 0;
    public static final int ITEM_TYPE_BP_PRESSURE = 1;
    public static final int ITEM_TYPE_CHART = 2;

    private static final String TAG = "BloodPressureAdapter";

    /**
     * Static, so it is shared by every adapter instance, and each constructor call replaces it.
     * The static nested BpChartVH reads it for colours and dimensions when it builds its axis and
     * data sets.
     */
    private static Context context;

    private List<BloodPressureModel> pressureModelList = new ArrayList<>();
    private OnItemClickListener listener;
    private SharingListener sharingListener;
    /**
     * One shared 24-hour "HH:mm" formatter in the device locale, used by both the summary card and
     * the reading rows. It formats in the default time zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface SharingListener {
        void update(BloodPressureCVModel model);
    }

    /**
     * sharingListener must not be null, because the summary holder calls update on it at every
     * bind.
     */
    public BloodPressureAdapter(OnItemClickListener listener, Context context, @NonNull SharingListener sharingListener) {
        this.listener = listener;
        this.context = context;
        this.sharingListener = sharingListener;
    }

    /**
     * Takes an adapter position, so position 5 inserts at list index 3. A position below 2 gives a
     * negative index, which ArrayList.add rejects with an exception.
     */
    public void addItemToPosition(int position, BloodPressureModel model) {
        pressureModelList.add(position - 2, model);
        notifyItemInserted(position);
    }

    /**
     * Same position-to-index shift as the other accessors. For example, getItemAtPosition(2)
     * returns the first reading.
     */
    public BloodPressureModel getItemAtPosition(int position) {
        return pressureModelList.get(position - 2);
    }

    public void removeItemAtPosition(int position) {
        //while 2 first item reserved for AllDayItem and Chart item.
        pressureModelList.remove(position - 2);
        // The notification uses the adapter position, not the list index, so RecyclerView removes
        // the correct row below the two header items.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // The two header items are counted even when there are no readings, so the summary card,
        // showing placeholders, and the empty chart are always present.
        int size = 2;
        if (pressureModelList != null) size += pressureModelList.size();
        return size;
    }

    /**
     * Returns the backing list itself. Changes a caller makes to it reach the adapter without any
     * change notification.
     */
    public List<BloodPressureModel> getPressureModelList() {
        return pressureModelList;
    }

    /**
     * Keeps the same list object and replaces its contents. The full refresh also rebinds both
     * header items, so the summary and the chart are recomputed.
     */
    public void setPressureModelList(List<BloodPressureModel> list) {
        pressureModelList.clear();
        pressureModelList.addAll(list);
        notifyDataSetChanged();
    }

    // Appends the models that are not yet among the items present before the call
    public void updateExistingListWithNewItems(List<BloodPressureModel> list) {
        // The size is captured before the loop, so models appended during this call are not
        // compared against. Two equal models in the incoming list are therefore both appended.
        // Matching uses BloodPressureModel.equals. No change notification is sent here.
        int size = pressureModelList.size();
        for (BloodPressureModel model : list) {
            boolean isNew = true;
            for (int index = 0; index < size; index++) {
                if (pressureModelList.get(index).equals(model)) {
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                pressureModelList.add(model);
            }
        }
    }

    /**
     * Writes static chart state, so it affects every chart holder. Axis limit lines change only
     * for holders constructed after this call, while drawChart reads the new values at every bind.
     */
    public void setDayNightHours(float dayNightHours, float fromClientTimeHour) {
        BpChartVH.setDayNightHour(dayNightHours, fromClientTimeHour);
    }

    public void setPressureLimitsLines(float daySystLimit1, float daySystLimit2,
                                       float dayDiastLimit1, float dayDiastLimit2,
                                       float nightSystLimit1, float nightSystLimit2,
                                       float nightDiastLimit1, float nightDiastLimit2) {
        // Same static behaviour as setDayNightHours. The new norms reach existing holders through
        // drawChart and the min/max axis checks, but their y-axis limit lines were fixed when they
        // were constructed.
        BpChartVH.setLimitLines(daySystLimit1, daySystLimit2, dayDiastLimit1, dayDiastLimit2,
                nightSystLimit1, nightSystLimit2, nightDiastLimit1, nightDiastLimit2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both header holders receive the entire list at every bind. A single insert or remove
            // therefore leaves the summary and the chart stale until they are rebound.
            switch (getItemViewType(position)) {
                case ITEM_TYPE_DAY_AVERAGE:
                    ((BpDayAverageVH) holder).bindModel(pressureModelList);
                    break;
                case ITEM_TYPE_CHART:
                    ((BpChartVH) holder).drawChart(pressureModelList);
                    break;
                case ITEM_TYPE_BP_PRESSURE:
                    // The view type is ITEM_TYPE_BP_PRESSURE only for positions 2 and above, so
                    // this index is never negative.
                    BloodPressureModel item = pressureModelList.get(position - 2);
                    ((BloodPressureVH) holder).bindModel(item);
                    break;
            }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This stays null for any view type other than the three constants. getItemViewType never
        // produces another value.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case ITEM_TYPE_DAY_AVERAGE:
                View viewBlock = inflater.inflate(R.layout.blood_pressure_day_average_layout, parent, false);
                viewHolder = new BpDayAverageVH(viewBlock, sharingListener);
                break;
            case ITEM_TYPE_CHART:
                viewBlock = inflater.inflate(R.layout.blood_pressure_chart_item, parent, false);
                viewHolder = new BpChartVH(viewBlock);
                break;
            case ITEM_TYPE_BP_PRESSURE:
                viewBlock = inflater.inflate(R.layout.list_item_blood_pressure, parent, false);
                viewHolder = new BloodPressureVH(viewBlock, listener);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the position, not on the data, so the summary and chart
        // keep their places even when the list is empty.
        switch (position) {
            case 0:
                return ITEM_TYPE_DAY_AVERAGE;
            case 1:
                return ITEM_TYPE_CHART;
            default:
                return ITEM_TYPE_BP_PRESSURE;
        }
    }

    /**
     * Combined chart whose x axis is hours of the day. Each reading is drawn as a dumbbell for
     * systolic and diastolic, pulse is drawn as a line, and there is a row of zero-height hourly
     * bars. Readings earlier than the day start are shifted by 24 hours, so one measuring day
     * reads left to right across midnight. Norm values and the day/night hours are static, shared
     * by all instances.
     */
    public static class BpChartVH extends RecyclerView.ViewHolder {

        /**
         * 24 is used both to shift times past midnight and to step repeated limit lines by one
         * day.
         */
        private static int HOURS_IN_DAY24 = 24;
        private static final int extra = 2;
        /**
         * Used as a divisor, so it adds or removes a third of a value as headroom. For example, a
         * maximum of 150 becomes an axis top of 200.
         */
        private static float topOffset = 3f;

        /**
         * Default lower and upper norms, used until setLimitLines replaces them. Limit1 is the
         * lower bound and Limit2 the upper bound. Only the Limit2 values are drawn as horizontal
         * lines.
         */
        private static float daySystLimit1 = 100f;
        private static float daySystLimit2 = 135f;

        private static float dayDiastLimit1 = 65f;
        private static float dayDiastLimit2 = 85f;

        private static float nightSystLimit1 = 90f;
        private static float nightSystLimit2 = 120f;

        private static float nightDiastLimit1 = 50f;
        private static float nightDiastLimit2 = 70f;

        /**
         * dayTimePos is one less than the day start hour, and nightTimePos is the night start
         * hour, possibly pushed past 24. Day limit lines are drawn at dayTimePos + 1.
         */
        private static float dayTimePos = 6.0f;
        private static float nightTimePos = 23.0f;
        private List list;
        /**
         * Base bar count. Together with the extras it gives 30 hourly columns in
         * getCountBarsDrawInChart.
         */
        private int barItemCount = 25;
        private int itemListCount = 0;
        private CustomCombinedChart chart;

        /**
         * The constructor fixes the x range from the static state current at this moment. With the
         * defaults, the axis runs from floor(6 - 2) = 4 to ceil(4 + 30) = 34 hours.
         */
        public BpChartVH(View itemView) {
            super(itemView);
            chart = (CustomCombinedChart) itemView.findViewById(R.id.blood_pressure_chart);
            chart.setChart();
            chart.setMinOffset(0.0f);
            chart.setExtraBottomOffset(15.0f);

            chart.setPinchZoom(false);

            chart.setScaleEnabled(false);

            // The minimum must be set before setYAxis, because putLimitLines reads it back through
            // getAxisMinimum to start the first norm segment.
            chart.getXAxis().setAxisMinValue((float) Math.floor((dayTimePos - 2)));
            chart.getXAxis().setAxisMaxValue((float) (Math.ceil(getMaxValDrawInChart())));
            // Setting the same visible minimum and maximum, with scaling disabled, pins the
            // viewport to a 12-hour window that the user can only scroll.
            chart.setVisibleXRangeMinimum(12.0f);
            chart.setVisibleXRangeMaximum(12.0f);

            setYAxis();
            setXAxis();

        }

        /**
         * For example, a day start of 7 with night at 22 gives dayTimePos 6 and nightTimePos 22. A
         * night start of 1, which is before 7, becomes 25, so the night boundary falls after
         * midnight on the chart's continuous hour scale.
         */
        public static void setDayNightHour(float dayNightHour, float fromClientTimeHour) {
            BpChartVH.dayTimePos = dayNightHour - 1;
            if (fromClientTimeHour < dayNightHour) {
                BpChartVH.nightTimePos = fromClientTimeHour + HOURS_IN_DAY24;
            } else {
                BpChartVH.nightTimePos = fromClientTimeHour;
            }
        }

        /**
         * Replaces all eight norms at once for every chart holder. The values feed the dumbbell
         * norm bands, the y-axis limit lines built in later constructors, and the min/max axis
         * checks.
         */
        public static void setLimitLines(float daySystLimit1, float daySystLimit2,
                                         float dayDiastLimit1, float dayDiastLimit2,
                                         float nightSystLimit1, float nightSystLimit2,
                                         float nightDiastLimit1, float nightDiastLimit2) {
            BpChartVH.daySystLimit1 = daySystLimit1;
            BpChartVH.daySystLimit2 = daySystLimit2;
            BpChartVH.dayDiastLimit1 = dayDiastLimit1;
            BpChartVH.dayDiastLimit2 = dayDiastLimit2;
            BpChartVH.nightSystLimit1 = nightSystLimit1;
            BpChartVH.nightSystLimit2 = nightSystLimit2;
            BpChartVH.nightDiastLimit1 = nightDiastLimit1;
            BpChartVH.nightDiastLimit2 = nightDiastLimit2;
        }

        /**
         * Rebuilds all chart data from the list at each bind. itemListCount and list must be set
         * first, because the line and dumbbell generators iterate over them.
         */
        public void drawChart(List list) {

            itemListCount = list.size();
            this.list = list;

            // Only line and candle renderers are listed. The zero-height bar data is still part of
            // the CombinedData, so its x positions and its value 0 count in the data's overall
            // extent.
            chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.CANDLE
            });

            chart.enableScroll();

            final CombinedData data = new CombinedData();

            data.setData(generateLineData());
            data.setData(generateDumbbellData());
            // The bars start at (int) dayTimePos - 2, the same integer start the constructor uses
            // for the x-axis minimum. With the defaults that is 4, so the bars fill hours 4 to 34.
            data.setData(generateBarData((int) dayTimePos - 2));

            data.setHighlightEnabled(false);
            chart.setData(data);

            //determinations yMax value
            float maxY = data.getYMax();
            // The combined minimum includes the zero-valued bars, so it is normally 0. That is why
            // the lower bound below is computed from the line and candle data only.
            float minY = data.getYMin();
            float yMaxValue = findMax(maxY, minY);
            // With maxY 150 this gives 150 + 50 = 200. setYMaxValue then keeps whichever is
            // larger, this value or the highest norm plus a third.
            yMaxValue += yMaxValue / topOffset;
            setYMaxValue(yMaxValue);

            //determinations yMin value
            float lineMinY = data.getLineData().getYMin();
            float candleMin = data.getCandleData().getYMin();
            float candleMax = data.getCandleData().getYMax();
            float yMinValue = findMin(lineMinY, candleMin, candleMax);
            // Halves the lowest value. For example, a pulse minimum of 60 becomes 30, and
            // setYMinValue accepts it when it is positive and not above the lowest norm.
            yMinValue -= yMinValue / 2;
            setYMinValue(yMinValue);

            // Forces a redraw with the new data and axis bounds.
            chart.invalidate();
        }

        /**
         * Starts from Float.MIN_VALUE, the smallest positive float. With no arguments, or only
         * non-positive ones, it returns that tiny positive value rather than a negative number.
         */
        public float findMax(float... val) {
            float max = Float.MIN_VALUE;
            for (int i = 0; i < val.length; i++) {
                if (max < val[i]) max = val[i];
            }
            return max;
        }

        /**
         * Returns Float.MAX_VALUE when called with no arguments.
         */
        public float findMin(float... val) {
            float min = Float.MAX_VALUE;
            for (int i = 0; i < val.length; i++) {
                if (min > val[i]) min = val[i];
            }
            return min;
        }

        /**
         * Adds repeating day and night vertical marker lines, then configures label style and hour
         * text. The loop bound uses float division: 30 / 24 + 1 = 2.25, so i runs 0, 1, 2 and each
         * kind gets three lines. With the defaults, day lines fall at 7, 31 and 55 and night lines
         * at 23, 47 and 71.
         */
        public XAxis setXAxis() {

            XAxis xAxis = chart.getXAxis();
            CustomLimitLine.Builder builder = new CustomLimitLine.Builder();
            builder.setColor(chart.getResources().getColor(R.color.gray2)).setLineWidth(1f).setEnableDashedLine(4f, 12f, 0f);
            // On a day line the day icon is on the right and the night icon on the left. The night
            // lines below swap them, so each icon sits on the side of the period it starts.
            builder.setBitmapIdRight(R.drawable.ic_reg_day).setBitmapIdLeft(R.drawable.ic_reg_night);
            for (int i = 0; i < getCountBarsDrawInChart() / HOURS_IN_DAY24 + 1; i++) {
                xAxis.addLimitLine(builder.build(new CustomLimitLine(dayTimePos + 1 + HOURS_IN_DAY24 * i)));

            }
            builder.setBitmapIdRight(R.drawable.ic_reg_night).setBitmapIdLeft(R.drawable.ic_reg_day);
            for (int i = 0; i < getCountBarsDrawInChart() / HOURS_IN_DAY24 + 1; i++) {
                xAxis.addLimitLine(builder.build(new CustomLimitLine(nightTimePos + HOURS_IN_DAY24 * i)));
            }


            xAxis.setGranularity(1f); // one label per hour

            xAxis.setDrawGridLines(true);
            xAxis.setTextColor(context.getResources().getColor(R.color.gray5));
            xAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
            xAxis.setTextSize(12f);
            xAxis.setDrawLimitLinesBehindData(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisLineColor(context.getResources().getColor(R.color.gray1));
            xAxis.setAxisLineWidth(1f);

            // Maps the continuous hour scale back to clock hours without leading zeros. For
            // example, 25 gives "1:00", -1 gives "23:00", 24 gives "00:00" and 7 gives "7:00".
            // Fractional values are truncated first.
            xAxis.setValueFormatter(new AxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int vInt = (int) value;
                    if (vInt > HOURS_IN_DAY24) {
                        vInt = vInt - HOURS_IN_DAY24;
                        return vInt + ":00";
                    } else if (vInt < 0) {
                        return vInt + HOURS_IN_DAY24 + ":00";
                    } else {
                        if (vInt == HOURS_IN_DAY24) {
                            return "00:00";
                        } else {
                            return vInt + ":00";
                        }
                    }
                }

                @Override
                public int getDecimalDigits() {
                    return 0;
                }
            });
            return xAxis;
        }

        /**
         * The right axis is hidden and the left axis holds all data and norm lines. The minimum of
         * 0 set here is replaced by setYMinValue on the first drawChart.
         */
        public void setYAxis() {
            chart.getAxisRight().setEnabled(false);

            YAxis yAxis = chart.getAxisLeft();
            yAxis.setDrawGridLines(false);
            yAxis.setAxisMinValue(0f);
            yAxis.setDrawLimitLinesBehindData(false);
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            yAxis.setDrawAxisLine(false);
            yAxis.setTextColor(chart.getResources().getColor(R.color.gray3));
            yAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoCondensedLight.ordinal()));
            yAxis.setTextSize(12f);
            yAxis.setDrawTopYLabelEntry(false);

            ((CustomYAxis) yAxis).setDrawBottomLabel(true);

            putLimitLines();
        }

        /**
         * Makes sure every norm line fits on the chart. With the default highest norm of 135 and
         * data giving 120, the top becomes 135 + 45 = 180.
         */
        public void setYMaxValue(float yMaxValue) {

            float highestNorm = findMax(dayDiastLimit1, dayDiastLimit2, nightDiastLimit1, nightDiastLimit2, nightSystLimit1, nightSystLimit2, daySystLimit1, daySystLimit2);

            if (yMaxValue < highestNorm) {
                chart.getAxisLeft().setAxisMaxValue(highestNorm + highestNorm / topOffset);
            } else {
                chart.getAxisLeft().setAxisMaxValue(yMaxValue);
            }
        }

        /**
         * Falls back to the lowest norm less a third when the data-based value is above that norm
         * or not positive. With the default 50 that gives about 33.3. Otherwise the data-based
         * value is kept, for example 30.
         */
        public void setYMinValue(float yMinValue) {

            float lowestNorm = findMin(dayDiastLimit1, dayDiastLimit2, nightDiastLimit1, nightDiastLimit2, nightSystLimit1, nightSystLimit2, daySystLimit1, daySystLimit2);

            if (yMinValue > lowestNorm || yMinValue <= 0) {
                chart.getAxisLeft().setAxisMinValue(lowestNorm - lowestNorm / topOffset);
            } else {
                chart.getAxisLeft().setAxisMinValue(yMinValue);
            }

        }

        /**
         * Converts a timestamp to fractional hours in the device time zone. With dayTimePos 6,
         * 02:30 becomes 2.5 + 24 = 26.5, so it plots after the previous evening, while 07:15 stays
         * 7.25.
         */
        private float computeDateTime(long timeStamp) {
            Date time = new Date(timeStamp);
            float minute = time.getMinutes();
            float hour = time.getHours();
            float timeInChartFormat = hour + minute / 60f;
            //if time less than first limit line
            if (timeInChartFormat < dayTimePos + 1) {
                return timeInChartFormat + HOURS_IN_DAY24;
            } else {
                return timeInChartFormat;
            }
        }

        /**
         * One bar per hourly column, with width 1, centred at x + 0.5 and value 0. With zeroPos 4
         * they sit at 4.5, 5.5, and so on up to 33.5.
         */
        private BarData generateBarData(int zeroPos) {

            BarData d = new BarData();
            d.setBarWidth(1);
            d.setDrawValues(false);
            d.setHighlightEnabled(false);
            ArrayList<BarEntry> entries = new ArrayList<>();

            for (int index = 0; index < getCountBarsDrawInChart(); index++)
                entries.add(new BarEntry(zeroPos + index + 0.5f, 0f));

            d.addDataSet(new BarDataSet(entries, "randomValues"));
            return d;
        }

        /**
         * One dumbbell per reading at its chart hour, with systolic and diastolic ends. The set
         * carries the day and night norm bands and the night divider, so values can be judged
         * against the norm for their period.
         */
        private CandleData generateDumbbellData() {
            ArrayList<CandleEntry> entries = new ArrayList<>();

            for (int index = 0; index < itemListCount; index++) {
                BloodPressureModel item = (BloodPressureModel) list.get(index);
                float systolic = item.getSystolic();
                float diastolic = item.getDiastolic();
                float time = computeDateTime(item.getTime());

                entries.add(
                        new DumbbellEntry(time, systolic, diastolic));

            }
            DumbbellDataSet set = new DumbbellDataSet(entries, "candle entries");
            set.setShadowWidth(.5f);
            set.setDrawValues(false);
            set.enableDayNorms(true);
            set.enableNightNorms(true);
            set.setDayDiastNorm(dayDiastLimit1, dayDiastLimit2);
            set.setDaySystNorm(daySystLimit1, daySystLimit2);
            set.setNightDiastNorm(nightDiastLimit1, nightDiastLimit2);
            set.setNightSystNorm(nightSystLimit1, nightSystLimit2);
            // The divider uses the same shifted nightTimePos as the x-axis night line, so a night
            // start after midnight lines up with the readings shifted by computeDateTime.
            set.setNightDividerPos(nightTimePos);
            set.setBorderCircleRadius(context.getResources().getDimensionPixelOffset(R.dimen.bp_border_circle_radius));
            set.setCenterCircleRadius(context.getResources().getDimensionPixelOffset(R.dimen.bp_inner_circle_radius));
            set.setExternalCircleRadius(context.getResources().getDimensionPixelOffset(R.dimen.bp_external_circle_radius));

            set.setSystolicBorderColor(context.getResources().getColor(R.color.pulse));
            set.setDiastolicBorderColor(context.getResources().getColor(R.color.sleep));

            set.setExternalHighCircleColor(context.getResources().getColor(R.color.bp_pulse_transparent_external));
            set.setExternalLowCircleColor(context.getResources().getColor(R.color.bp_sleep_transparent_external));

            set.setStickColor(context.getResources().getColor(R.color.bp_stick_color));
            return new CandleData(set);
        }

        /**
         * Pulse line through the readings in list order. Readings with pulse 0 are left out, so
         * they leave no point at 0 that would drag the line down.
         */
        private LineData generateLineData() {
            LineData d = new LineData();
            ArrayList<Entry> entries = new ArrayList<>();

            for (int index = 0; index < itemListCount; index++) {
                BloodPressureModel item = (BloodPressureModel) list.get(index);
                float pulse = item.getPulse();
                float time = computeDateTime(item.getTime());
                if (pulse != 0)
                    entries.add(
                            new Entry(time, pulse));
            }
            LineDataSet set = new LineDataSet(entries, "Line DataSet");
            set.setColor(context.getResources().getColor(R.color.food1));
            set.setLineWidth(1f);
            set.setCircleColor(context.getResources().getColor(R.color.food1));
            set.setDrawCircleHole(false);
            set.setCircleRadius(2f);
            set.setFillColor(context.getResources().getColor(R.color.food1));
            set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set.setDrawValues(false);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            d.addDataSet(set);
            return d;
        }

        /**
         * 25 + 2 + 1 + 2 = 30 hourly columns.
         */
        private float getCountBarsDrawInChart() {
            return (barItemCount + extra + 1 + extra);
        }

        /**
         * The right end of the x axis is the bar start plus 30. With the defaults that is 4 + 30 =
         * 34.
         */
        private float getMaxValDrawInChart() {
            return (dayTimePos - 2) + (getCountBarsDrawInChart());
        }

        /**
         * Draws the upper systolic and diastolic norms as horizontal dashed segments that
         * alternate between night and day values along x. Each pair holds the start and end x
         * passed to the line. With the defaults the pairs are (4,7), (7,23), (23,31), (31,47) and
         * so on, so even indexes are night periods and odd indexes are day periods.
         */
        private void putLimitLines() {
            YAxis leftAxis = chart.getAxisLeft();

            List<Pair<Float, Float>> yLeftPosList = new ArrayList<>();

            // The first segment covers the stretch from the axis start up to the first day line,
            // which counts as night.
            yLeftPosList.add(new Pair(chart.getXAxis().getAxisMinimum(), dayTimePos + 1));

            for (int i = 0; i < getCountBarsDrawInChart() / HOURS_IN_DAY24 + 1; i++) {
                yLeftPosList.add(new Pair((dayTimePos + 1) + (HOURS_IN_DAY24 * i), nightTimePos + (HOURS_IN_DAY24 * i)));
                yLeftPosList.add(new Pair(nightTimePos + (HOURS_IN_DAY24 * i), (dayTimePos + 1) + HOURS_IN_DAY24 + (HOURS_IN_DAY24 * i)));
            }

            CustomLimitLine.Builder builder = new CustomLimitLine.Builder()
                    .setLineWidth(1f)
                    .setEnableDashedLine(3f, 6f, 0f)
                    .setColor(chart.getResources().getColor(R.color.pulse));

            for (int j = 0; j < yLeftPosList.size(); j++) {
                if (j % 2 == 0) {
                    leftAxis.addLimitLine(builder.build(new CustomLimitLine(nightSystLimit2, yLeftPosList.get(j).first, yLeftPosList.get(j).second)));
                } else {
                    leftAxis.addLimitLine(builder.build(new CustomLimitLine(daySystLimit2, yLeftPosList.get(j).first, yLeftPosList.get(j).second)));
                }
            }

            // The same segments are reused in the second colour for the diastolic upper norms.
            builder.setColor(chart.getResources().getColor(R.color.sleep));

            for (int j = 0; j < yLeftPosList.size(); j++) {
                if (j % 2 == 0) {
                    leftAxis.addLimitLine(builder.build(new CustomLimitLine(nightDiastLimit2, yLeftPosList.get(j).first, yLeftPosList.get(j).second)));
                } else {
                    leftAxis.addLimitLine(builder.build(new CustomLimitLine(dayDiastLimit2, yLeftPosList.get(j).first, yLeftPosList.get(j).second)));
                }
            }
        }
    }

    /**
     * Summary card with four average tiles (all day, day, night and the index) and four extreme
     * tiles (systolic and diastolic maximum and minimum). Every tile is the same sub-layout with
     * identical child ids, so each lookup goes through its parent tile view.
     */
    public static class BpDayAverageVH extends RecyclerView.ViewHolder {

        private ImageView all_day_item_icon;
        private ImageView only_day_item_icon;
        private ImageView only_night_item_icon;
        private ImageView all_day_index_item_icon;

        private TextView all_day_item_title;
        private TextView only_day_item_title;
        private TextView only_night_item_title;
        private TextView all_day_index_item_title;

        private TextView all_day_item_value;
        private TextView only_day_item_value;
        private TextView only_night_item_value;
        private TextView all_day_index_item_value;

        private TextView all_day_item_hart_rate;
        private TextView only_day_item_hart_rate;
        private TextView only_night_item_hart_rate;
        private TextView all_day_index_item_hart_rate;

        private View all_day_item_hart_layout;
        private View only_day_item_hart_layout;
        private View only_night_item_hart_layout;
        private View all_day_index_item_hart_layout;

        private TextView day_max_sys_item_title;
        private TextView day_max_dys_item_title;
        private TextView day_min_sys_item_title;
        private TextView day_min_dys_item_title;

        private TextView day_max_sys_item_value;
        private TextView day_max_dys_item_value;
        private TextView day_min_sys_item_value;
        private TextView day_min_dys_item_value;

        private TextView day_max_sys_item_hart_rate;
        private TextView day_max_dys_item_hart_rate;
        private TextView day_min_sys_item_hart_rate;
        private TextView day_min_dys_item_hart_rate;

        private TextView day_max_sys_item_hart_time;
        private TextView day_max_dys_item_hart_time;
        private TextView day_min_sys_item_hart_time;
        private TextView day_min_dys_item_hart_time;

        private View day_max_sys_item_hart_layout;
        private View day_max_dys_item_hart_layout;
        private View day_min_sys_item_hart_layout;
        private View day_min_dys_item_hart_layout;
        private SharingListener sharingListener;

        /**
         * Caches every child view once. bindModel only sets text and visibility, so it does no
         * view lookups at each bind.
         */
        public BpDayAverageVH(View itemView, SharingListener sharingListener) {
            super(itemView);
            this.sharingListener = sharingListener;

            View allDayItem = itemView.findViewById(R.id.all_day_item);
            View onlyDayItem = itemView.findViewById(R.id.only_day_item);
            View onlyNightItem = itemView.findViewById(R.id.only_night_item);
            View allDayIndex = itemView.findViewById(R.id.all_day_index_item);

            all_day_item_icon = allDayItem.findViewById(R.id.icon);
            only_day_item_icon = onlyDayItem.findViewById(R.id.icon);
            only_night_item_icon = onlyNightItem.findViewById(R.id.icon);
            all_day_index_item_icon = allDayIndex.findViewById(R.id.icon);

            all_day_item_title = allDayItem.findViewById(R.id.title);
            only_day_item_title = onlyDayItem.findViewById(R.id.title);
            only_night_item_title = onlyNightItem.findViewById(R.id.title);
            all_day_index_item_title = allDayIndex.findViewById(R.id.title);

            all_day_item_value = allDayItem.findViewById(R.id.value);
            only_day_item_value = onlyDayItem.findViewById(R.id.value);
            only_night_item_value = onlyNightItem.findViewById(R.id.value);
            all_day_index_item_value = allDayIndex.findViewById(R.id.value);

            all_day_item_hart_rate = allDayItem.findViewById(R.id.hart_rate);
            only_day_item_hart_rate = onlyDayItem.findViewById(R.id.hart_rate);
            only_night_item_hart_rate = onlyNightItem.findViewById(R.id.hart_rate);
            all_day_index_item_hart_rate = allDayIndex.findViewById(R.id.hart_rate);

            all_day_item_hart_layout = allDayItem.findViewById(R.id.pulse_layout);
            only_day_item_hart_layout = onlyDayItem.findViewById(R.id.pulse_layout);
            only_night_item_hart_layout = onlyNightItem.findViewById(R.id.pulse_layout);
            all_day_index_item_hart_layout = allDayIndex.findViewById(R.id.pulse_layout);

            View day_max_sys_item = itemView.findViewById(R.id.day_max_sys_item);
            View day_max_dys_item = itemView.findViewById(R.id.day_max_dys_item);
            View day_min_sys_item = itemView.findViewById(R.id.day_min_sys_item);
            View day_min_dys_item = itemView.findViewById(R.id.day_min_dys_item);

            day_max_sys_item_title = day_max_sys_item.findViewById(R.id.title);
            day_max_dys_item_title = day_max_dys_item.findViewById(R.id.title);
            day_min_sys_item_title = day_min_sys_item.findViewById(R.id.title);
            day_min_dys_item_title = day_min_dys_item.findViewById(R.id.title);

            day_max_sys_item_value = day_max_sys_item.findViewById(R.id.value);
            day_max_dys_item_value = day_max_dys_item.findViewById(R.id.value);
            day_min_sys_item_value = day_min_sys_item.findViewById(R.id.value);
            day_min_dys_item_value = day_min_dys_item.findViewById(R.id.value);

            day_max_sys_item_hart_rate = day_max_sys_item.findViewById(R.id.hart_rate);
            day_max_dys_item_hart_rate = day_max_dys_item.findViewById(R.id.hart_rate);
            day_min_sys_item_hart_rate = day_min_sys_item.findViewById(R.id.hart_rate);
            day_min_dys_item_hart_rate = day_min_dys_item.findViewById(R.id.hart_rate);

            day_max_sys_item_hart_time = day_max_sys_item.findViewById(R.id.time);
            day_max_dys_item_hart_time = day_max_dys_item.findViewById(R.id.time);
            day_min_sys_item_hart_time = day_min_sys_item.findViewById(R.id.time);
            day_min_dys_item_hart_time = day_min_dys_item.findViewById(R.id.time);

            day_max_sys_item_hart_layout = day_max_sys_item.findViewById(R.id.pulse_layout);
            day_max_dys_item_hart_layout = day_max_dys_item.findViewById(R.id.pulse_layout);
            day_min_sys_item_hart_layout = day_min_sys_item.findViewById(R.id.pulse_layout);
            day_min_dys_item_hart_layout = day_min_dys_item.findViewById(R.id.pulse_layout);

        }

        /**
         * Resets every tile to placeholders and hidden pulse areas first, so a reused holder never
         * shows stale numbers when the list is empty. setValuesIfNeed then overwrites what the
         * data supports. The index tile's pulse area stays hidden in every case.
         */
        public void bindModel(List<BloodPressureModel> pressureModelList) {

            all_day_item_icon.setImageResource(R.drawable.bp_24);
            only_day_item_icon.setImageResource(R.drawable.bp_day);
            only_night_item_icon.setImageResource(R.drawable.bp_night);
            all_day_index_item_icon.setImageResource(R.drawable.bp_index);

            all_day_item_title.setText("Ср. за сутки");
            only_day_item_title.setText("Ср. за день");
            only_night_item_title.setText("Ср. за ночь");
            all_day_index_item_title.setText("Сут. индекс");

            day_max_sys_item_title.setText("Сист.");
            day_max_dys_item_title.setText("Диас.");
            day_min_sys_item_title.setText("Сист.");
            day_min_dys_item_title.setText("Диас.");

            all_day_item_hart_layout.setVisibility(View.INVISIBLE);
            only_day_item_hart_layout.setVisibility(View.INVISIBLE);
            only_night_item_hart_layout.setVisibility(View.INVISIBLE);
            all_day_index_item_hart_layout.setVisibility(View.INVISIBLE);

            all_day_item_value.setText("-/-");
            only_day_item_value.setText("-/-");
            only_night_item_value.setText("-/-");
            all_day_index_item_value.setText("-/-");

            day_max_sys_item_value.setText("-");
            day_max_dys_item_value.setText("-");
            day_min_sys_item_value.setText("-");
            day_min_dys_item_value.setText("-");

            all_day_item_hart_rate.setText("-");
            only_day_item_hart_rate.setText("-");
            only_night_item_hart_rate.setText("-");

            day_max_sys_item_hart_layout.setVisibility(View.INVISIBLE);
            day_min_sys_item_hart_layout.setVisibility(View.INVISIBLE);
            day_max_dys_item_hart_layout.setVisibility(View.INVISIBLE);
            day_min_dys_item_hart_layout.setVisibility(View.INVISIBLE);

            setValuesIfNeed(pressureModelList);

        }

        /**
         * A single pass accumulates totals, day and night sums, pulse sums that count only
         * positive pulses, and the four extremes with their time and pulse. Averages and the index
         * are derived afterwards, then shown and sent to the SharingListener.
         */
        private void setValuesIfNeed(List<BloodPressureModel> pressureModelList) {

            if (pressureModelList != null && pressureModelList.size() > 0) {
                final int size = pressureModelList.size();

                float systolicAvgSum = 0;
                float diastolicAvgSum = 0;
                int nightCount = 0;
                int pulseCountNight = 0;
                int pulseCountDay = 0;
                int dayCount = 0;
                float sysAvgSumNight = 0;
                float diasAvgSumNight = 0;
                float sysAvgSumDay = 0;
                float diasAvgSumDay = 0;
                float hartRateSumNight = 0;
                float hartRateSumDay = 0;

                // Maximum trackers start at the smallest positive float, so the first reading with
                // a positive value replaces them.
                float sysMaxVal = Float.MIN_VALUE;
                float sysMinVal = Float.MAX_VALUE;
                float diasMaxVal = Float.MIN_VALUE;
                float diasMinVal = Float.MAX_VALUE;

                // These sentinels mean the reading kept has no pulse. They are shown as "-" and
                // passed unchanged to the sharing model.
                int sysMaxPulse = Integer.MIN_VALUE;
                int sysMinPulse = Integer.MAX_VALUE;
                int diaxMaxPulse = Integer.MIN_VALUE;
                int diaxMinPulse = Integer.MAX_VALUE;

                // Stay 0 only if no extreme is ever recorded. With a non-empty list each one is
                // set by at least the first reading that passes the comparison.
                long timeSysMax = 0;
                long timeSysMin = 0;
                long timeDiasMax = 0;
                long timeDiasMin = 0;


                for (int i = 0; i < size; i++) {

                    float systolic = pressureModelList.get(i).getSystolic();
                    float diastolic = pressureModelList.get(i).getDiastolic();
                    int pulse = pressureModelList.get(i).getPulse();

                    systolicAvgSum += systolic;
                    diastolicAvgSum += diastolic;

                    // Day or night is decided by BloodPressureUtils for each reading,
                    // independently of the chart's dayTimePos and nightTimePos.
                    if (BloodPressureUtils.isNightMeasure(pressureModelList.get(i).getTime())) {
                        nightCount++;
                        sysAvgSumNight += systolic;
                        diasAvgSumNight += diastolic;
                        if (pulse > 0) {
                            hartRateSumNight += pulse;
                            pulseCountNight++;
                        }
                    } else {
                        dayCount++;
                        sysAvgSumDay += systolic;
                        diasAvgSumDay += diastolic;
                        if (pulse > 0) {
                            hartRateSumDay += pulse;
                            pulseCountDay++;
                        }
                    }

                    // The comparisons are strict, so on a tie the earliest reading in list order
                    // keeps the extreme, along with its time and pulse.
                    if (systolic > sysMaxVal) {
                        timeSysMax = pressureModelList.get(i).getTime();
                        sysMaxPulse = pulse > 0 ? pulse : Integer.MIN_VALUE;
                        sysMaxVal = systolic;
                    }
                    if (diastolic > diasMaxVal) {
                        timeDiasMax = pressureModelList.get(i).getTime();
                        diaxMaxPulse = pulse > 0 ? pulse : Integer.MIN_VALUE;
                        diasMaxVal = diastolic;
                    }
                    if (systolic < sysMinVal) {
                        timeSysMin = pressureModelList.get(i).getTime();
                        sysMinPulse = pulse > 0 ? pulse : Integer.MAX_VALUE;
                        sysMinVal = systolic;
                    }
                    if (diastolic < diasMinVal) {
                        timeDiasMin = pressureModelList.get(i).getTime();
                        diaxMinPulse = pulse > 0 ? pulse : Integer.MAX_VALUE;
                        diasMinVal = diastolic;
                    }

                }

                // size is at least 1 here, so these divisions are safe.
                float systolicAvg = systolicAvgSum / size;
                float diastolicAvg = diastolicAvgSum / size;

                // The sum variables are reused to hold averages. With no readings in a period they
                // stay 0, and those zeros are passed to the sharing model.
                if (nightCount > 0) {
                    sysAvgSumNight = sysAvgSumNight / nightCount;
                    diasAvgSumNight = diasAvgSumNight / nightCount;
                }

                if (dayCount > 0) {
                    sysAvgSumDay = sysAvgSumDay / dayCount;
                    diasAvgSumDay = diasAvgSumDay / dayCount;
                }
                // Stays -1 unless both periods have readings. The -1 goes to the sharing model,
                // while the tile keeps its "-/-" placeholder.
                float sysIndex = -1;
                float diasIndex = -1;

                if (dayCount > 0 && nightCount > 0) {
                    // Percentage drop from day to night. With a day average of 130 and a night
                    // average of 117, (13 × 100) / 130 = 10.
                    sysIndex = ((sysAvgSumDay - sysAvgSumNight) * 100) / sysAvgSumDay;
                    diasIndex = ((diasAvgSumDay - diasAvgSumNight) * 100) / diasAvgSumDay;
                }

                // "#.#" shows at most one decimal and drops a trailing zero: 10.0 formats as "10"
                // and 12.34 as "12.3". The decimal separator follows the default locale.
                DecimalFormat decimalFormat = new DecimalFormat("#.#");

                all_day_item_hart_layout.setVisibility(View.VISIBLE);
                // Math.round on a float returns an int, so 120.5 shows as 121.
                all_day_item_value.setText(Math.round(systolicAvg) + "/" + Math.round(diastolicAvg));
                if (dayCount > 0) {
                    only_day_item_hart_layout.setVisibility(View.VISIBLE);
                    only_day_item_value.setText(Math.round(sysAvgSumDay) + "/" + Math.round(diasAvgSumDay));
                }
                if (nightCount > 0) {
                    only_night_item_hart_layout.setVisibility(View.VISIBLE);
                    only_night_item_value.setText(Math.round(sysAvgSumNight) + "/" + Math.round(diasAvgSumNight));
                }
                if (dayCount > 0 && nightCount > 0) {//Sist/Diast indexes
                    all_day_index_item_value.setText(decimalFormat.format(sysIndex) + "/" + decimalFormat.format(diasIndex));
                }

                day_max_sys_item_value.setText("" + Math.round(sysMaxVal));
                day_max_dys_item_value.setText("" + Math.round(diasMaxVal));
                day_min_sys_item_value.setText("" + Math.round(sysMinVal));
                day_min_dys_item_value.setText("" + Math.round(diasMinVal));

                // When no reading has a pulse, the overall pulse average is 0, and that 0 is also
                // what the sharing model receives.
                float hartRateAvg;
                int pulseCount = pulseCountDay + pulseCountNight;
                if (pulseCount > 0) {
                    hartRateAvg = (hartRateSumNight + hartRateSumDay) / pulseCount;
                    all_day_item_hart_rate.setText("" + Math.round(hartRateAvg));
                } else {
                    all_day_item_hart_rate.setText("-");
                    hartRateAvg = 0f;
                }
                if (pulseCountDay > 0) {
                    // The sum is replaced by the average here. With no day pulses it stays 0,
                    // because only positive pulses were added, and that value goes to the model as
                    // the day average.
                    hartRateSumDay = hartRateSumDay / pulseCountDay;
                    only_day_item_hart_rate.setText("" + Math.round(hartRateSumDay));
                } else {
                    only_day_item_hart_rate.setText("-");
                }
                if (pulseCountNight > 0) {
                    hartRateSumNight = hartRateSumNight / pulseCountNight;
                    only_night_item_hart_rate.setText("" + Math.round(hartRateSumNight));
                } else {
                    only_night_item_hart_rate.setText("-");
                }

                // One Calendar converts each extreme's millisecond time into a Date for the shared
                // HH:mm formatter.
                Calendar cal = Calendar.getInstance();

                day_max_sys_item_hart_layout.setVisibility(View.VISIBLE);
                day_min_sys_item_hart_layout.setVisibility(View.VISIBLE);
                day_max_dys_item_hart_layout.setVisibility(View.VISIBLE);
                day_min_dys_item_hart_layout.setVisibility(View.VISIBLE);

                cal.setTimeInMillis(timeSysMax);
                day_max_sys_item_hart_time.setText(dateFormat.format(cal.getTime()));
                day_max_sys_item_hart_rate.setText(sysMaxPulse != Integer.MIN_VALUE ? sysMaxPulse + "" : "-");

                cal.setTimeInMillis(timeSysMin);
                day_min_sys_item_hart_time.setText(dateFormat.format(cal.getTime()));
                day_min_sys_item_hart_rate.setText(sysMinPulse != Integer.MAX_VALUE ? sysMinPulse + "" : "-");

                cal.setTimeInMillis(timeDiasMax);
                day_max_dys_item_hart_time.setText(dateFormat.format(cal.getTime()));
                day_max_dys_item_hart_rate.setText(diaxMaxPulse != Integer.MIN_VALUE ? diaxMaxPulse + "" : "-");

                cal.setTimeInMillis(timeDiasMin);
                day_min_dys_item_hart_time.setText(dateFormat.format(cal.getTime()));
                day_min_dys_item_hart_rate.setText(diaxMinPulse != Integer.MAX_VALUE ? diaxMinPulse + "" : "-");

                // This call passes the raw sentinels and the -1 index values, not the "-" text
                // shown on screen.
                BloodPressureCVModel model = sharingModelMapper(systolicAvg, sysAvgSumDay, sysAvgSumNight, sysMaxVal, sysMinVal,
                        diastolicAvg, diasAvgSumDay, diasAvgSumNight, diasMaxVal, diasMinVal,
                        hartRateSumDay, hartRateSumNight, sysMaxPulse, sysMinPulse, diaxMaxPulse, diaxMinPulse,
                        timeSysMax, timeSysMin, timeDiasMax, timeDiasMin, sysIndex, diasIndex, hartRateAvg);

                sharingListener.update(model);

            } else {
                // An empty or null list is reported as null, so the listener must accept null.
                sharingListener.update(null);
            }

        }
    }

    /**
     * The call passes, in order: systolic overall, day and night averages, then max and min; the
     * same five for diastolic; day and night pulse averages; the pulses at systolic max and min and
     * at diastolic max and min; the four matching times; the systolic and diastolic index; and the
     * overall pulse average.
     */
    private static BloodPressureCVModel sharingModelMapper(float sysAverage, float sysDayAverage,
                                                           float sysNightAverage, float sysMax,
                                                           float sysMin, float diaAverage, float diaDayAverage,
                                                           float diaNightAverage, float diaMax, float diaMin,
                                                           float dayHartRateAverage, float nightHartRateAverage, int sysMaxHartRate,
                                                           int sysMinHartRate, int diaMaxHartRate, int diaMinHartRate,
                                                           long sysMaxTime, long sysMinTime, long diaMaxTime,
                                                           long diaMinTime, float sysIndex, float diaIndex,
                                                           float hartRateAverage) {

        // A new model is built on every call, so each update delivers a separate object.
        BloodPressureCVModel localModel = new BloodPressureCVModel();

        localModel.setPressureMaxSys(sysMax);
        localModel.setPressureMaxDia(diaMax);
        localModel.setPressureMinSys(sysMin);
        localModel.setPressureMinDia(diaMin);

        localModel.setTimeHartRateDiaMax(diaMaxTime);
        localModel.setTimeHartRateDiaMin(diaMinTime);
        localModel.setTimeHartRateSysMax(sysMaxTime);
        localModel.setTimeHartRateSysMin(sysMinTime);

        localModel.setHartRateDiaMax(diaMaxHartRate);
        localModel.setHartRateDiaMin(diaMinHartRate);
        localModel.setHartRateSysMax(sysMaxHartRate);
        localModel.setHartRateSysMin(sysMinHartRate);

        localModel.setDayIndexDia(diaIndex);
        localModel.setDayIndexSys(sysIndex);

        localModel.setPressureDayAverageSys(sysDayAverage);
        localModel.setPressureDayAverageDia(diaDayAverage);
        localModel.setHartRateDayAverage(dayHartRateAverage);

        localModel.setPressureNightAverageSys(sysNightAverage);
        localModel.setPressureNightAverageDia(diaNightAverage);
        localModel.setHartRateNightAverage(nightHartRateAverage);

        localModel.setPressureAverageSys(sysAverage);
        localModel.setPressureAverageDia(diaAverage);
        localModel.setHartRateAverage(hartRateAverage);

        return localModel;
    }

    /**
     * One reading row showing time, pressures, optional pulse, mood, a note marker, a night marker
     * and a level badge. Clicks are forwarded with the holder's layout position.
     */
    public static class BloodPressureVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomTextView timeTextView;
        private CustomTextView systolicTextView;
        private CustomTextView diastolicTextView;
        private CustomTextView pulseTextView;
        private ImageView moodImageView;
        private ImageView hasDrug;
        private ImageView hasNote;
        private RelativeLayout pulse;
        private ImageView night_mark_icon;
        private TextView bp_mark;

        /**
         * Taken from the item view and used to resolve colours and the mood image.
         */
        private Context context;

        private BloodPressureModel model;
        /**
         * One Calendar per holder, reused at each bind to turn the reading's milliseconds into a
         * Date.
         */
        private Calendar calendar = Calendar.getInstance();


        private OnItemClickListener listener;

        public BloodPressureVH(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            timeTextView = itemView.findViewById(R.id.bpTimeTextView);
            systolicTextView = itemView.findViewById(R.id.bpSystolicTextView);
            diastolicTextView = itemView.findViewById(R.id.bpDiastolicTextView);
            pulseTextView = itemView.findViewById(R.id.bpPulseTextView);
            moodImageView = itemView.findViewById(R.id.bpMoodImageView);
            hasDrug = itemView.findViewById(R.id.bpHasDrug);
            hasNote = itemView.findViewById(R.id.bpHasNote);
            pulse = itemView.findViewById(R.id.bpPulseContainer);
            night_mark_icon = itemView.findViewById(R.id.night_mark_icon);
            bp_mark = itemView.findViewById(R.id.bp_mark);
            context = itemView.getContext();
            itemView.setOnClickListener(this);
        }

        @SuppressLint("SetTextI18n")
        public void bindModel(BloodPressureModel model) {
            this.model = model;
            calendar.setTimeInMillis(this.model.getTime());
            timeTextView.setText(dateFormat.format(calendar.getTime()));
            systolicTextView.setText(Integer.toString(this.model.getSystolic()));
            diastolicTextView.setText(Integer.toString(this.model.getDiastolic()));

            // A pulse of 0 means no pulse. The chart's pulse line and the summary's averages treat
            // it the same way.
            if (model.getPulse() != 0) {
                pulse.setVisibility(View.VISIBLE);
                pulseTextView.setText(String.valueOf(model.getPulse()));
            } else {
                pulse.setVisibility(View.INVISIBLE);
            }
            if (model.getMood() != 0) {
                moodImageView.setVisibility(View.VISIBLE);
                // The image name is built from the mood number and resolved to a resource by the
                // utility class. A mood of 0 hides the image instead.
                final String moodImageName = "feeling_" + this.model.getMood() + "_view_48.png";
                moodImageView.setImageResource(ValsaRexLifeUtils.getImage(context, moodImageName));
            } else {
                moodImageView.setVisibility(View.INVISIBLE);
            }
            // A note counts only when it is non-null and non-empty. Both other cases hide the
            // marker.
            if (model.getNote() != null) {
                if (model.getNote().length() != 0) {
                    hasNote.setVisibility(View.VISIBLE);
                } else {
                    hasNote.setVisibility(View.INVISIBLE);
                }
            } else {
                hasNote.setVisibility(View.INVISIBLE);
            }

            if (BloodPressureUtils.isNightMeasure(model.getTime())) {
                night_mark_icon.setVisibility(View.VISIBLE);
            } else {
                night_mark_icon.setVisibility(View.INVISIBLE);
            }

            colorise(model);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // This is the adapter position, which includes the two header rows. It can be
                // passed directly to getItemAtPosition or removeItemAtPosition, which subtract 2.
                listener.onItemClick(v, getLayoutPosition());
            }
        }

        /**
         * Colours each pressure by its own level from BloodPressureUtils. When both levels are 1
         * the badge is removed with GONE. Otherwise it shows the name and colour of the higher of
         * the two levels, as chosen by getMaxLevelType.
         */
        private void colorise(BloodPressureModel model) {
            int sysLevel = BloodPressureUtils.getSysLevel(model);
            int diaLevel = BloodPressureUtils.getDiaLevel(model);

            int sysColor = BloodPressureUtils.getColorIdForBPLevel(sysLevel);
            int diaColor = BloodPressureUtils.getColorIdForBPLevel(diaLevel);

            systolicTextView.setTextColor(context.getResources().getColor(sysColor));
            diastolicTextView.setTextColor(context.getResources().getColor(diaColor));

            if (sysLevel == 1 && diaLevel == 1) {
                bp_mark.setVisibility(View.GONE);
                return;
            }

            int maxLevel = BloodPressureUtils.getMaxLevelType(sysLevel, diaLevel);
            String levelName = BloodPressureUtils.getBpLevelTypeName(maxLevel);
            int levelColor = BloodPressureUtils.getColorIdForBPLevel(maxLevel);
            bp_mark.setVisibility(View.VISIBLE);
            bp_mark.setText(levelName);
            bp_mark.setTextColor(context.getResources().getColor(levelColor));
        }

    }
}
