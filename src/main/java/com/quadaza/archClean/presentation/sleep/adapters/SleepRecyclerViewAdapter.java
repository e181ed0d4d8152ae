/*
 * Shows a list of sleep sessions, latest start first, with one row per session holding phase
 * texts, a three-colour proportion bar and a bar chart. The constructor sorts the given list in
 * place. onCreateViewHolder inflates a row and looks up its views once, and onBindViewHolder hands
 * the session and its position to bindModel. A unit preference picks percentages or minutes for
 * the phase texts, and the sleepRegimeEnabled flag changes how row 0 is labelled.
 */
package com.quadaza.archClean.presentation.sleep.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.presentation.sleep.ui_views.ColouredProgressBarExtend;
import com.quadaza.archClean.presentation.sleep.ui_views.SleepBarchart;
import com.quadaza.archClean.presentation.sleep.ui_views.renders.XAxisRenderForSleep;
import com.quadaza.archClean.presentation.sleep.utils.SleepFormatter;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepModel2;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Collections;
import java.util.List;

public class SleepRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only affects row 0; the setter does not notify the adapter, so rows already on screen keep
     * their labels until they are bound again.
     */
    private boolean sleepRegimeEnabled;
    private List<SleepModel2> sleepRecyclerViewModels;

    public SleepRecyclerViewAdapter(List<SleepModel2> sleepRecyclerViewModels) {
        this.sleepRecyclerViewModels = sleepRecyclerViewModels;

        // Sorts the caller's list itself, not a copy, by descending start time. The comparator
        // returns 1 when the first item starts earlier, so start times 100, 300, 200 end up as
        // 300, 200, 100. The list must be non-null here.
        Collections.sort(this.sleepRecyclerViewModels, (sleepRecyclerViewModel, sleepRecyclerViewModel1) -> {

            if (sleepRecyclerViewModel.getStartTime() < sleepRecyclerViewModel1.getStartTime()) {
                return 1;
            } else if (sleepRecyclerViewModel.getStartTime() == sleepRecyclerViewModel1.getStartTime()) {
                return 0;
            }
            return -1;
        });
    }

    @Override
    public int getItemCount() {
        return sleepRecyclerViewModels != null ? sleepRecyclerViewModels.size() : 0;
    }

    public boolean isSleepRegimeEnabled() {
        return sleepRegimeEnabled;
    }

    public void setSleepRegimeEnabled(boolean sleepRegimeEnabled) {
        this.sleepRegimeEnabled = sleepRegimeEnabled;
    }

    /**
     * The cast holds because onCreateViewHolder only returns SleepViewHolder; the position is
     * passed on so bindModel can single out the first row, which holds the latest session.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SleepViewHolder) holder).bindModel(sleepRecyclerViewModels.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sleep_reclycler_view_item, parent, false);
        return new SleepViewHolder(view);
    }

    public class SleepViewHolder extends RecyclerView.ViewHolder {
        CustomTextView
                customTextViewSleepFromTo,
                customTextViewSleepCountOrEnabledRegime,
                customTextViewDeepSleep,
                customTextViewLightSleep,
                customTextViewActiveSleep;
        ColouredProgressBarExtend colouredProgressBarExtend;
        SleepBarchart barChartSleep;

        public SleepViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder and reused on every later bind of a recycled
            // row.
            customTextViewSleepFromTo = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_sleep_from_to);
            customTextViewSleepCountOrEnabledRegime = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_sleep_enable_or_count);

            customTextViewDeepSleep = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_deep_sleep_percentage);
            customTextViewLightSleep = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_light_sleep_percentage);
            customTextViewActiveSleep = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_active_percentage);

            customTextViewDeepSleep = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_deep_sleep_percentage);
            customTextViewLightSleep = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_light_sleep_percentage);
            customTextViewActiveSleep = (CustomTextView) itemView.findViewById(R.id.sleep_recycler_view_item_active_percentage);

            colouredProgressBarExtend = (ColouredProgressBarExtend) itemView.findViewById(R.id.sleep_recycler_view_item_colored_pb);

            barChartSleep = (SleepBarchart) itemView.findViewById(R.id.sleep_recycler_view_item_chart);
        }

        public void bindModel(SleepModel2 sleepRecyclerViewModel, int position) {
            // The preference picks the unit of the three phase texts: percentages when set,
            // otherwise durations formatted from minute counts.
            if (Prefs.TYPE_SHOW_SLEEP_UNIT_IS_PERCENT.getBool()) {


                customTextViewDeepSleep.setText(SleepFormatter.getFormattedPercentage(sleepRecyclerViewModel.getDeepSleepPercentage()));
                customTextViewLightSleep.setText(SleepFormatter.getFormattedPercentage(sleepRecyclerViewModel.getLightSleepPercentage()));
                customTextViewActiveSleep.setText(SleepFormatter.getFormattedPercentage(sleepRecyclerViewModel.getActivePercentage()));
            }
            /// если в минутах
            else {

                customTextViewDeepSleep.setText(SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getDeepSleepMin()));
                customTextViewLightSleep.setText(SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getLightSleepMin()));
                customTextViewActiveSleep.setText(SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getActiveSleepMin()));
            }

            // The bar always gets percentages, whatever unit the texts use; the order deep, light,
            // active matches the three colours set next.
            float[] pbColorPercents =
                    {
                            sleepRecyclerViewModel.getDeepSleepPercentage(),
                            sleepRecyclerViewModel.getLightSleepPercentage(),
                            sleepRecyclerViewModel.getActivePercentage()
                    };

            colouredProgressBarExtend.setValues(pbColorPercents);
            colouredProgressBarExtend.setColors(new int[]{Color.parseColor("#7a96de"), Color.parseColor("#95dffa"), Color.parseColor("#3b42a0")});
            // Requests a redraw so a recycled bar shows the new values.
            colouredProgressBarExtend.invalidate();

            ((XAxisRenderForSleep) barChartSleep.getRendererXAxis()).setStartEndTime(sleepRecyclerViewModel.getStartTime(), sleepRecyclerViewModel.getEndTime());
            // The x-axis renderer got the session's start and end time just before this, so the
            // axis labels match the bars passed here.
            barChartSleep.setValueInChart(sleepRecyclerViewModel.getBarEntries(), sleepRecyclerViewModel.getColors(), sleepRecyclerViewModel.getMaxCollumsCount());


            // With the regime on, row 0 shows a status label and only the start time; every other
            // case shows the total duration and a start-end range. Together the two conditions
            // cover every case, so both texts are always rewritten, which recycled rows need.
            // Example: with the regime on, position 2 takes the second branch.
            if (sleepRegimeEnabled && position == 0) {
                customTextViewSleepCountOrEnabledRegime.setText("Включен режим сна");
                customTextViewSleepFromTo.setText("Сон с " + SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getStartTimeInMins()));
            } else if (!sleepRegimeEnabled || position > 0) {
                customTextViewSleepCountOrEnabledRegime.setText(SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getSleepCountInMinute()));
                customTextViewSleepFromTo.setText(SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getStartTimeInMins()) + " - " + SleepFormatter.getFormattedTimeFromMinuteCount(sleepRecyclerViewModel.getEndTimeInMins()));
            }
        }
    }
}
