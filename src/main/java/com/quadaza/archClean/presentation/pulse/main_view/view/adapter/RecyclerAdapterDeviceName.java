/*
 * Lists devices in a RecyclerView, one row per model, showing each device's marketing name in the
 * pulse_rv_item_device layout. The list given to the constructor is kept by reference and read on
 * each count and bind.
 */
package com.quadaza.archClean.presentation.pulse.main_view.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.List;

public class RecyclerAdapterDeviceName extends RecyclerView.Adapter<RecyclerAdapterDeviceName.PulseViewHolder> {

    private List<DeviceContractModel> list;


    public RecyclerAdapterDeviceName(List<DeviceContractModel> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(PulseViewHolder holder, int position) {
        DeviceContractModel model = list.get(position);

        // Only the marketing name is bound; no other field of the model is shown.
        holder.ctvDeviceName.setText(model.getMarketingName());
    }

    @Override
    public PulseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pulse_rv_item_device, parent, false);
        return new PulseViewHolder(v);
    }

    public static class PulseViewHolder extends RecyclerView.ViewHolder {

        CustomTextView ctvDeviceName;

        /**
         * Looks up the name view once per holder, so each bind only sets text.
         */
        PulseViewHolder(View itemView) {
            super(itemView);
            ctvDeviceName = (CustomTextView) itemView.findViewById(R.id.ctvDeviceName);
        }
    }
}
