/*
 * Row view for one vibration option, with a text and a checkbox. The adapter fills it in
 * setVibrationChangeItem and gives it a listener and position in setListener. A tap anywhere on
 * the row container calls onClick, which reports that position back to the adapter.
 */
package com.quadaza.presentationLayer.vibrationChange;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class VibrationChangeHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private CustomTextView tv_item;
    private CheckBox checkBox;
    private ICheckListener listener;
    /**
     * Set on every bind, because RecyclerView reuses one holder for different positions.
     */
    private int pos;
    private View mVCHolder;

    public VibrationChangeHolder(View itemView) {
        super(itemView);
        tv_item = itemView.findViewById(R.id.vibration_change_item_text);
        checkBox = itemView.findViewById(R.id.vibration_change_checkbox);
        mVCHolder = itemView.findViewById(R.id.vibration_change_item);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Nothing is reported until setListener has been called. The checkbox state is read as
            // it is when tapped.
            listener.check(checkBox.isChecked(), pos);
        }
    }

    interface ICheckListener {
        void check(boolean isChecked, int pos);
    }

    void setListener(ICheckListener checkListener,int pos) {
        this.listener = checkListener;
        this.pos = pos;
    }

    void setVibrationChangeItem(String text, boolean checked){
        tv_item.setText(text);
        checkBox.setChecked(checked);
        // The click handler goes on the whole row container, so a tap anywhere on the row selects
        // the option.
        mVCHolder.setOnClickListener(this);
    }

}
