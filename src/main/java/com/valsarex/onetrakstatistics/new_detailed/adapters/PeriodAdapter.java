/*
 * Spinner adapter over a fixed array of period labels, with one enabled flag per position. All
 * positions start enabled; disableItem turns one off and enableAll turns them all back on, and
 * each change triggers a redraw. isEnabled tells the list which dropdown rows can be picked, and
 * getDropDownView greys out the disabled ones.
 */
package com.valsarex.onetrakstatistics.new_detailed.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadaza.customtextinstruments.CustomTextView;
import com.valsarex.onetrakstatistics.R;

public class PeriodAdapter extends ArrayAdapter<String>{

    String[] data;
    LayoutInflater inflater;
    boolean[] isEnabled;
    int disableColor;
    int enableColor;

    public PeriodAdapter(Context context, int resource, String[] data) {
        super(context, resource, data);
        this.data = data;
        // The flags array matches the data length, so any position outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException in disableItem, isEnabled and both view methods.
        isEnabled = new boolean[this.data.length];
        for(int i = 0; i<isEnabled.length; i++){
            isEnabled[i] = true;
        }
        inflater = LayoutInflater.from(context);
        disableColor = ContextCompat.getColor(context, R.color.gray2);
        enableColor = ContextCompat.getColor(context, R.color.gray5);
    }


    /**
     * Disabling a position that is already disabled changes nothing; it stays disabled until
     * enableAll.
     */
    public void disableItem(int position){
        isEnabled[position] = false;
        notifyDataSetChanged();
    }

    public void enableAll(){
        for(int i = 0; i<isEnabled.length; i++){
            isEnabled[i] = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each row's colour
        // always matches its current flag.
        View v = inflater.inflate(R.layout.spinner_item_period_dropdown1, parent, false);
        CustomTextView textView = (CustomTextView) v.findViewById(R.id.textView);
        textView.setTextColor(isEnabled[position] ? enableColor : disableColor);
        textView.setText(data[position]);
        return v;
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnabled[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // The closed spinner view reuses convertView through the holder and never applies the
            // enabled colour, so a disabled period still shows in the layout's own colour.
            convertView = inflater.inflate(R.layout.spinner_item_period_selected1, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(data[position]);

        return convertView;
    }


    private static class ViewHolder {
        TextView textView;
    }
}
