/*
 * Supplies a one-item expandable list that shows a single sleep period. The header shows the start
 * and end times rounded to quarter hours, the counted sleep time, and deep, light and awake
 * percentages with a stacked progress bar. The body holds a horizontally scrolling sleep graph
 * with hourly time labels, and the footer is a plain layout. getCount reports the row only while a
 * ListItem model is set, and the header and body both read that model's start, end and samples.
 * The body wires scroll and size callbacks into the shared fields scrollTo and item_w, and each
 * callback calls changeScrollArrowsState to show or hide the left and right scroll arrows.
 */
package com.quadaza.ui.view.graph.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.ui.view.graph.utils.Convecter;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DailySlipListAdapter extends FoodListViewAdapter {
    /**
     * Holder for one sleep period. start and end are epoch milliseconds, as passed to
     * Calendar.setTimeInMillis, and data holds the per-sample values; the constructor copies the
     * given list's elements into its own list, so later changes to the caller's list are not seen
     * here.
     */
    public static class ListItem {
        public final ArrayList<Integer> data = new ArrayList<>();
        public final long start;
        public final long end;

        public ListItem(long start, long end, ArrayList<Integer> data) {
            this.start = start;
            this.end = end;
            this.data.addAll(data);
        }
    }

    public DailySlipListAdapter(Context context, ListItem dataModel) {
        super();
        this.dataModel = dataModel;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private ListItem dataModel = null;
    HorizontalScrollViewWithEvents horizontal_scroll_view = null;
    private Context context = null;
    /**
     * Width in pixels of the graph, reported by DailySleepView's changeSize callback; it stays
     * zero until the first report.
     */
    private int item_w = 0;
    /**
     * Last horizontal scroll offset reported by the scroll view; it is used with item_w to decide
     * which arrow to hide.
     */
    private int scrollTo = 0;
    private ImageButton scroll_indicator_view_left = null;
    private ImageButton scroll_indicator_view_right = null;
    private LayoutInflater inflater = null;

    @Override
    public int getCount() {
        // There is exactly one row when a model is present and none otherwise; getItem and
        // getItemId return placeholders because the row is built from dataModel directly.
        return dataModel != null ? 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getFooterView(View convertView, ViewGroup parent) {
        return inflater.inflate(R.layout.food_widget_footer, null);
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        // A new header is inflated on every call, so convertView is not reused.
        View convertv = inflater.inflate(R.layout.sleep_day_graph_header, null);
        ProgressBar progressBar = (ProgressBar) convertv.findViewById(R.id.progressBar);
        TextView time = (TextView) convertv.findViewById(R.id.period_time_tv);
        TextView period = (TextView) convertv.findViewById(R.id.current_time_tv);

        long minTimeStamp = dataModel.end;
        long maxTimeStamp = dataModel.start;

        Calendar begin = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        begin.setTimeInMillis(dataModel.start);
        end.setTimeInMillis(dataModel.end);

        // Start and end are each rounded to the nearest quarter hour before they are shown.
        time.setText(getHH_MM_fromCalendar(begin) +  " - " + getHH_MM_fromCalendar(end));
        View description = convertv.findViewById(R.id.description);
        TextView deep = (TextView) description.findViewById(R.id.deep);
        TextView light = (TextView) description.findViewById(R.id.light);
        TextView awake = (TextView) description.findViewById(R.id.awake);
        if (dataModel != null) {
            double nullCount = 0.0;
            double fine = 0.0;
            double norm = 0;
            double cone = 0;
            // Each sample is capped at 20 before it is classified; zero samples are classified as
            // 1 and are the only ones left out of nullCount.
            for (int dt: dataModel.data) {
                int value = 20;
                if (dt <= 20) {
                    value = dt;
                }
                if (value == 0) {
                    value = 1; //move off
                } else {
                    nullCount++;
                }
                switch (Convecter.checkSleepTypeFromValue(value)) {
                    case DEEP:
                        fine++;
                        break;
                    case LIGHT:
                        cone++;
                        break;
                    default:
                        norm++;
                        break;

                }
            }

            // Each counted sample stands for two minutes: 90 nonzero samples give 180 minutes,
            // shown as 03:00.
            period.setText(minutesTo_HH_MM_format(((int)nullCount)*2));

            double total = fine+cone+norm;
            int f = 0;
            int c = 0;
            int n = 0;

            if (total != 0) {
                // The shares are truncated, so together they can come to less than 100.
                f = (int) ((fine / total) * 100);
                c = (int) ((cone / total) * 100);
                n = (int) ((norm / total) * 100);

                int _count = f + c + n;
                // The shortfall goes to the greatest share: counts of 5, 3 and 1 give 55, 33 and
                // 11 (sum 99), so deep becomes 56.
                if (_count < 100) {
                    if (f >= c && f >= n) {
                        f += 100 - _count;
                    }
                    if (c >= f && c >= n) {
                        c += 100 - _count;
                    }
                    if (n >= c && n >= f) {
                        n += 100 - _count;
                    }
                }
            }
            deep.setText(f + "%");
            light.setText(c+ "%");
            awake.setText(n+ "%");

            // This is one hundredth of the total, so dividing a count by it gives that count's
            // percentage.
            float countPercent = ((float) fine + (float) cone + (float) norm) / 100;
            progressBar.setProgress((int) ((float) fine / countPercent));
            // The secondary progress stacks the light share on top of deep: with counts of 5, 3
            // and 1 the bar reaches 55 and the secondary bar 33 + 55 = 88, and the rest stands for
            // awake.
            progressBar.setSecondaryProgress((int) ((float) cone / countPercent) + progressBar.getProgress());
        }

        convertv.findViewById(R.id.my_food_sport_nutrition_block_shadow_bottom).setVisibility(View.GONE);
        convertv.findViewById(R.id.my_food_sport_nutrition_block_shadow_top).setVisibility(View.GONE);

        return convertv;
    }

    /**
     * Splits a minute count into hours and minutes and zero-pads each part below 10: 125 gives
     * 02:05 and 600 gives 10:00, while an hour count of 100 or more just prints more digits.
     */
    public static String minutesTo_HH_MM_format(int minutes) {
        StringBuilder formatTime = new StringBuilder();

        // hours
        int hours = minutes / 60;
        formatTime.append(hours >= 10 ? "" : "0").append("").append(hours).append(":");

        // minutes
        int minutes10 = minutes % 60;
        formatTime.append(minutes10 >= 10 ? "" : "0").append(minutes10);

        return formatTime.toString();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated fresh each time and the shared view fields are replaced, so the
        // arrow logic always works on the row built most recently.
        View convert	= inflater.inflate(R.layout.sleep_day_graph_view, null);
        horizontal_scroll_view = (HorizontalScrollViewWithEvents) convert.findViewById(R.id.horizontal_scroll_view);
        // Every scroll updates scrollTo and checks again which arrows to show.
        horizontal_scroll_view.setOnScrollChangedListener(new HorizontalScrollViewWithEvents.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                scrollTo = l;
                changeScrollArrowsState();
            }
        });
        scroll_indicator_view_left = (ImageButton) convert.findViewById(R.id.scroll_indicator_view_left);
        // Both arrows start hidden and appear only after changeScrollArrowsState finds the graph
        // wider than the scroll view.
        scroll_indicator_view_left.setVisibility(View.INVISIBLE);
        scroll_indicator_view_right = (ImageButton) convert.findViewById(R.id.scroll_indicator_view_right);
        scroll_indicator_view_right.setVisibility(View.INVISIBLE);

        DailySleepView view = (DailySleepView) convert.findViewById(R.id.graph);
        // The graph is cleared before the model's samples are passed in.
        view.setNewData(null);
        view.setNewData(this.dataModel.data);
        // The graph reports its measured width here, and that width feeds the arrow check.
        view.setDailySleepViewEvents(new DailySleepView.DailySleepViewEvents() {
            @Override
            public void changeSize(int width, int height) {
                item_w = width;
                changeScrollArrowsState();
            }
        });

        Calendar calendar = Calendar.getInstance();
        LinearLayout timeLayout = (LinearLayout) convert.findViewById(R.id.time);
        timeLayout.removeAllViews();
        long endTimeStamp = dataModel.end;
        // The period's length in whole hours, truncated: a period of 1 h 59 min gives 1.
        long dif = (endTimeStamp - dataModel.start)/1000/60/60;
        // show at least three hours of time labels
        if (dif < 3) {
            endTimeStamp = dataModel.start + 3 * 60 * 60 * 1000;
        }
        // One label per hour from the start, excluding the end instant: 22:00 to 06:10 gives nine
        // labels, 22:00 through 06:00, while 22:00 to 23:30 is first stretched to 01:00 and gives
        // three.
        for (long i = dataModel.start; i < endTimeStamp; i+=60*60*1000) {
            calendar.setTimeInMillis(i);
            View timeView = inflater.inflate(R.layout.view_time_format, timeLayout, false);
            setupTime(calendar, (TextView) timeView.findViewById(R.id.hours), (TextView) timeView.findViewById(R.id.minute));
            timeLayout.addView(timeView);
        }
        return convert;
    }

    /**
     * Called with the expand state to update the footer: the icon switches between icon_expand and
     * icon_expand_in, and the long separator is visible only while the list is expanded.
     */
    @Override
    public void listViewStateChanged(View listView, View convertContainerView, boolean stateExpanded) {
        ImageView img = (ImageView) convertContainerView.findViewById(R.id.food_list_footer_img);
        if (!stateExpanded) {
            img.setImageResource(R.drawable.icon_expand);
        } else {
            img.setImageResource(R.drawable.icon_expand_in);
        }
        View longSeparator = convertContainerView.findViewById(R.id.child_long_separator);
        if (stateExpanded) {
            longSeparator.setVisibility(View.VISIBLE);
        } else {
            longSeparator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns true when the scroll view's first child plus the horizontal padding is wider than
     * the scroll view, and false when there is no child.
     */
    private boolean canScroll(HorizontalScrollView horizontalScrollView) {
        View child = horizontalScrollView.getChildAt(0);
        if (child != null) {
            int childWidth = child.getWidth();
            return horizontalScrollView.getWidth() < childWidth
                    + horizontalScrollView.getPaddingLeft()
                    + horizontalScrollView.getPaddingRight();
        }
        return false;
    }

    /**
     * The same test as above, but against a given content width, here item_w.
     */
    private boolean canScroll(HorizontalScrollView horizontalScrollView, int width) {
        return horizontalScrollView.getWidth() < width + horizontalScrollView.getPaddingLeft()
                + horizontalScrollView.getPaddingRight();
    }

    private void changeScrollArrowsState() {
        // Visibility changes only when the content overflows; otherwise the arrows keep whatever
        // state they already have.
        if (canScroll(horizontal_scroll_view, item_w)) {
            scroll_indicator_view_left.setVisibility(View.VISIBLE);
            scroll_indicator_view_right.setVisibility(View.VISIBLE);

            if ((scrollTo) <= 0) {
                scroll_indicator_view_left.setVisibility(View.INVISIBLE);
            }

            // The right arrow hides once the visible window reaches the end of the content: with
            // item_w at 1000 and a view 400 px wide, a scroll of 600 or more hides it.
            if (scrollTo + horizontal_scroll_view.getWidth() >= item_w) {
                scroll_indicator_view_right.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Rounds the minute to the nearest quarter hour, with remainders of 8 to 14 rounding up: 10:52
     * gives 10:45, and 10:53 gives 11:00 through the carry into the hour. A null calendar gives
     * 00.
     */
    private String getHH_MM_fromCalendar(Calendar cal) {
        String hhmm = "00";
        if (cal != null) {
            int min = cal.get(Calendar.MINUTE);
            int hour = cal.get(Calendar.HOUR_OF_DAY);

            int min_15 = (min % 15) > 7 ? 15 : 0;
            min = (min / 15) * 15 + min_15;
            if (min == 60) {
                min = 0;
                hour++;
            }
            hhmm = ValsaRexLifeUtils.formatIntToStringIf10(hour) + ":" + ValsaRexLifeUtils.formatIntToStringIf10(min);
        }
        return hhmm;
    }
    /**
     * Applies the same quarter-hour rounding as getHH_MM_fromCalendar but writes the hour and the
     * minute into separate views; a null calendar blanks both.
     */
    private void setupTime(Calendar calendar, TextView tvHours, TextView tvMinutes) {
        if (calendar == null) {
            tvMinutes.setText(""); tvHours.setText("");
            return;
        }
        int min = calendar.get(Calendar.MINUTE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        int min_15 = (min % 15) > 7 ? 15 : 0;
        min = (min / 15) * 15 + min_15;
        if (min == 60) {
            min = 0;
            hour++;
        }

        tvMinutes.setText(ValsaRexLifeUtils.formatIntToStringIf10(min));
        tvHours.setText(ValsaRexLifeUtils.formatIntToStringIf10(hour));
    }

}
