/*
 * Spinner adapter for statistics modes. Each position shows a label and an icon from drawableIds,
 * and a position whose drawableIds entry is 0 counts as caloric and draws three icons from
 * caloricDrawables. setDrawableIds must be called before any view is requested, because
 * getItemViewType and both view methods index those arrays. Only the three-argument constructor
 * sets data, which getDropDownView reads. Depending on device access checks, some dropdown
 * positions render as an empty placeholder row.
 */
package com.valsarex.onetrakstatistics.new_detailed.adapters;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsarex.onetrakstatistics.R;
import com.evvirel.irepository.base.Config;
import com.evvirel.irepository.control_helper.Restrictions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatisticsModeAdapter extends ArrayAdapter<String> {

    String[] data;
    LayoutInflater inflater;
    int[] drawableIds;
    int[] caloricDrawables;

    @IntDef({DEFAULT_VIEW_TYPE, CALORIC_VIEW_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DropDownViewType{}
    /**
     * getItemViewType returns one of these two values, and the caloric branches in both view
     * methods compare against CALORIC_VIEW_TYPE.
     */
    public static final int CALORIC_VIEW_TYPE = 0;
    public static final int DEFAULT_VIEW_TYPE = 1;

    public StatisticsModeAdapter(Context context, int resource) {
        super(context, resource);
        inflater = LayoutInflater.from(context);
    }

    public StatisticsModeAdapter(Context context, int resource, String[] data) {
        super(context, resource, data);
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    /**
     * caloricDrawables needs at least three entries (indices 0 to 2), and drawableIds needs one
     * entry per position.
     */
    public void setDrawableIds(int[] drawableIds, int[] caloricDrawables){
        this.drawableIds = drawableIds;
        this.caloricDrawables = caloricDrawables;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Positions 0, 1 and 3 become empty rows when the bracelet state is 1 and either the scale
        // or the tonometer state is 0. For example, with bracelet 1, scale 1 and tonometer 0,
        // position 1 is empty and position 2 renders normally. The access helper is queried up to
        // three times per row.
        if((Config.provider.provideIControlAccessHelper().checkAccessState(Restrictions.IS_BRASLET_DEVICE) == 1)
                && ((Config.provider.provideIControlAccessHelper().checkAccessState(Restrictions.IS_SCALE_DEVICE) == 0) ||
                Config.provider.provideIControlAccessHelper().checkAccessState(Restrictions.IS_TONOMETR_DEVICE) == 0
                ) && (position == 0 || position == 1 || position == 3)){
            return inflater.inflate(R.layout.spinner_item_mode_empty1, parent, false);
        }
        View v = inflater.inflate(R.layout.spinner_item_mode_dropdown1,parent,false);
        TextView d_textView = (TextView) v.findViewById(R.id.text_mode);
        ImageView d_imageView = (ImageView) v.findViewById(R.id.icon_mode);
        d_textView.setText(data[position]);
        // Caloric rows make the two extra icon views visible and fill all three from
        // caloricDrawables, in index order 0, 1, 2.
        if(getItemViewType(position) == CALORIC_VIEW_TYPE){
            ImageView d_imageView1 = (ImageView) v.findViewById(R.id.icon_mode_add1);
            ImageView d_imageView2 = (ImageView) v.findViewById(R.id.icon_mode_add2);
            d_imageView1.setVisibility(View.VISIBLE);
            d_imageView2.setVisibility(View.VISIBLE);

            d_imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), caloricDrawables[0]));
            d_imageView1.setImageDrawable(ContextCompat.getDrawable(getContext(), caloricDrawables[1]));
            d_imageView2.setImageDrawable(ContextCompat.getDrawable(getContext(), caloricDrawables[2]));
        }else{
            // A zero id never reaches this line, because a zero entry always takes the caloric
            // branch above.
            d_imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableIds[position]));
        }

        return v;
    }

    @Override
    public int getItemViewType(int position) {
        // A zero entry marks the caloric mode; with drawableIds {a, 0, b}, position 1 is
        // CALORIC_VIEW_TYPE and positions 0 and 2 are DEFAULT_VIEW_TYPE.
        return drawableIds[position] == 0 ? CALORIC_VIEW_TYPE : DEFAULT_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // The closed spinner shows only the icon, with no label; the holder caches the icon
            // view so a recycled convertView skips findViewById.
            convertView = inflater.inflate(R.layout.spinner_item_mode_selected1, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon_mode);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // A caloric selection shows only the first caloric drawable, unlike the three icons shown
        // in its dropdown row.
        holder.imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), getItemViewType(position) == CALORIC_VIEW_TYPE ? caloricDrawables[0] : drawableIds[position]));
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
    }
}
