/*
 * Lists the three vibration options from the vibrationSettings string array and checks the row
 * whose position equals the model's checkedSetting. A click on a row comes back through check(),
 * which stores that position in the model it shares with the dialog and tells the listener. The
 * dialog's listener calls notifyDataSetChanged, so every row is rebound and only the new choice
 * stays checked.
 */
package com.quadaza.presentationLayer.vibrationChange;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsanor.onetracklife.R;

class VibrationChangeAdapter extends RecyclerView.Adapter<VibrationChangeHolder> implements VibrationChangeHolder.ICheckListener {
    private String[] vibrationSettings;
    private VibrationStateModel mVibrationStateModel;
    private IVibrationSettingListener mListener;

    VibrationChangeAdapter(VibrationStateModel vibrationStateModel){
        mVibrationStateModel = vibrationStateModel;
    }

    @Override
    public void check(boolean isChecked, int pos) {
        // Only the position is used; the row index becomes the stored setting, so the second row
        // stores 1, ONCE_A_DAY.
        mVibrationStateModel.setCheckedSetting(pos);
        // A listener has to be set with setListener before any row can be clicked.
        mListener.selectSetting();
    }

    @Override
    public void onBindViewHolder(VibrationChangeHolder holder, int position) {
        boolean isChecked = (mVibrationStateModel.getCheckedSetting() == position);
        holder.setVibrationChangeItem(vibrationSettings[position],isChecked);
        holder.setListener(this,position);
    }

    @Override
    public VibrationChangeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_vibration_change_item,parent,false);
        // Loaded when a holder is created, which RecyclerView always does before the first bind.
        vibrationSettings = v.getResources().getStringArray(R.array.vibrationSettings);
        return new VibrationChangeHolder(v);
    }

    void setListener(IVibrationSettingListener listener){
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows, one for each value from ALWAYS (0) to NEVER (2).
        return 3;
    }

    interface IVibrationSettingListener{
        void selectSetting();
    }
}
