/*
 * Adapts the activity's device list to rows, keeping the list reference it is given, so in-place
 * changes followed by notifyDataSetChanged show up. getItem returns null for out-of-range
 * positions, and every item id is 0.
 */
package com.quadaza.presentationLayer.upgrade;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class UpgradeDevicesAdapter extends BaseAdapter {

    private ArrayList<UpgradeDeviceModel> array;
    private Activity activity;

    public UpgradeDevicesAdapter(ArrayList<UpgradeDeviceModel> upgradeDevices, Activity activity) {
        this.array = upgradeDevices;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        if (array != null) {
            return array.size();
        }

        return 0;
    }

    @Override
    public UpgradeDeviceModel getItem(int position) {
        if (array != null && position > -1 && position < array.size()) {
            return array.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call instead of reusing convertView, then fills it from the
        // model at this position.
        convertView = activity.getLayoutInflater().inflate(R.layout.upgrade_list_device_item, null);

        UpgradeDeviceModel device = getItem(position);

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView mac = (TextView) convertView.findViewById(R.id.mac);

        // The row shows the device type code, while the confirmation dialog uses the marketing
        // title stored as name.
        name.setText("VALSAREX " + device.getDeviceType());
        mac.setText("Идентификатор " + device.getMac());

        return convertView;
    }

    @Override
    public int getViewTypeCount(){
        return 1;
    }
}
