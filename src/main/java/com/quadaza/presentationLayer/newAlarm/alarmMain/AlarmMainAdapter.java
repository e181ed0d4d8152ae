/*
 * Binds a list of alarms to rows that show time, description and repeat days, tints the text by
 * each alarm's active flag, and forwards taps, long presses and checkbox toggles to an optional
 * ClickListenerRV. setDataset sorts the incoming list and replaces the backing list as a whole.
 * The layout manager then calls onCreateViewHolder and onBindViewHolder for the visible rows. A
 * checkbox toggle writes the new state into the model object before handing it to updateAlarm, so
 * the listener sees the updated flag. Every listener call is skipped while no ClickListenerRV has
 * been set.
 */
package com.quadaza.presentationLayer.newAlarm.alarmMain;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.utils.UtilsUI;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Collections;

public class AlarmMainAdapter extends RecyclerView.Adapter<AlarmMainAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setDataset is first called.
     */
    private ArrayList<AlarmModelV2> dataset = new ArrayList<>();
    /**
     * Optional receiver of row events. While it is null, taps and toggles still change the row but
     * are not reported anywhere.
     */
    ClickListenerRV clickListenerRV;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView ctvAlarmItemStartTime;
        public LinearLayout ctvAlarmItemForLongClick;
        public CustomTextView ctvAlarmItemName;
        public CustomTextView ctvAlarmItemRepeatDays;
        public CheckBox ctvAlarmItemCheckBox;
        public FrameLayout item_smart_alarm_main;

        public ViewHolder(View v) {
            super(v);
            ctvAlarmItemStartTime = (CustomTextView) v.findViewById(R.id.ctvAlarmItemTime);
            ctvAlarmItemForLongClick = (LinearLayout) v.findViewById(R.id.ctvAlarmItemForLongClick);
            ctvAlarmItemName = (CustomTextView) v.findViewById(R.id.ctvAlarmItemName);
            ctvAlarmItemRepeatDays = (CustomTextView) v.findViewById(R.id.ctvAlarmItemDays);
            ctvAlarmItemCheckBox = (CheckBox) v.findViewById(R.id.ctvAlarmItemCheckBox);
            item_smart_alarm_main = (FrameLayout) v.findViewById(R.id.item_smart_alarm_main);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AlarmMainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_smart_alarm_main, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

            // The color is set first from the stored active flag, so a recycled row never keeps
            // the tint of the alarm it showed before.
            invalidateColor(holder, dataset.get(position).isActive());

        holder.ctvAlarmItemStartTime.setText(UtilsUI.timeFormat(dataset.get(position).getTime()));
        holder.ctvAlarmItemName.setText(dataset.get(position).getDescription());
        holder.ctvAlarmItemRepeatDays.setText(dataset.get(position).getRepeatDaysForString());

        // The listeners capture the bound position and look the alarm up in dataset only when the
        // event fires.
        holder.ctvAlarmItemForLongClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListenerRV != null){
                    clickListenerRV.itemLongClickListener(dataset.get(position));
                }
                return true;
            }
        });


        holder.ctvAlarmItemForLongClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerRV != null){
                    clickListenerRV.itemClickListener(dataset.get(position));
                }
            }
        });

        // The old listener must be removed before setChecked. A recycled row still carries the
        // listener from its previous binding, and setChecked would fire it, flipping another
        // alarm's flag and calling updateAlarm for that alarm.
        holder.ctvAlarmItemCheckBox.setOnCheckedChangeListener(null);
        holder.ctvAlarmItemCheckBox.setChecked(dataset.get(position).isActive());
        holder.ctvAlarmItemCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recolors the row at once and stores the flag on the model before notifying, so
                // updateAlarm receives the alarm with its new active state.
                invalidateColor(holder,isChecked);
                dataset.get(position).setActive(isChecked);
                if (clickListenerRV != null){
                    clickListenerRV.updateAlarm(dataset.get(position));
                }
            }
        });



        holder.ctvAlarmItemStartTime.setText(UtilsUI.timeFormat(dataset.get(position).getTime()));
        holder.ctvAlarmItemName.setText(dataset.get(position).getDescription());
        holder.ctvAlarmItemRepeatDays.setText(dataset.get(position).getRepeatDaysForString());
    }

    public void setClickListenerRV(ClickListenerRV clickListenerRV) {
        this.clickListenerRV = clickListenerRV;
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Sorts the caller's list in place by AlarmModelV2's natural ordering and keeps that same list
     * object as the backing list, so later changes the caller makes to it appear here.
     * notifyDataSetChanged then rebinds all visible rows.
     */
    public void setDataset(ArrayList<AlarmModelV2> dataset) {

        Collections.sort(dataset);
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    /**
     * Picks gray5 for active alarms and gray2 for inactive ones from the onboarding module's
     * colors and applies it to all three text views; the checkbox itself is not tinted.
     */
    private void invalidateColor(ViewHolder holder, boolean isActive) {
        int color;

        if (isActive){
            color = ContextCompat.getColor(holder.item_smart_alarm_main.getContext(), com.example.onboarding.R.color.gray5);
        }else {
            color = ContextCompat.getColor(holder.item_smart_alarm_main.getContext(), com.example.onboarding.R.color.gray2);
        }

        holder.ctvAlarmItemStartTime.setTextColor(color);
        holder.ctvAlarmItemName.setTextColor(color);
        holder.ctvAlarmItemRepeatDays.setTextColor(color);
    }

    /**
     * Callbacks the hosting screen implements. Each one receives the row's model object, not its
     * position.
     */
    interface ClickListenerRV{
        void itemClickListener(AlarmModelV2 alarmModelV2);
        void itemLongClickListener(AlarmModelV2 alarmModelV2);
        void updateAlarm(AlarmModelV2 alarmModelV2);
    }
}
