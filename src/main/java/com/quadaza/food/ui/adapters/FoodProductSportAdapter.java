/*
 * Fills a grouped food list for one product from a FoodProductSportListModel. The header shows
 * calories, nutrient percentages and a stacked fat and protein bar. Each row shows one component
 * group with its nested components, and the footer's icon and separator follow the group's visible
 * state. Every view is inflated anew on each call and convertView is ignored, so only the model
 * and the inflater set in the constructor persist between calls. With a null model the list has no
 * rows and the header sets only its title.
 */
package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.talsanor.onetracklife.R;

public class FoodProductSportAdapter extends FoodListViewAdapter {
    public Context context;
    private LayoutInflater inflater;
    FoodProductSportListModel dataModel;

    public FoodProductSportAdapter(Context context, FoodProductSportListModel dataModel) {
        this.context = context;
        this.dataModel = dataModel;
        // The inflater is resolved once from the given context and reused by the header, row and
        // footer builders.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes straight from the model; with no model the list is empty.
        if (dataModel != null) {
           return dataModel.getItemsCount();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed by position; getView reads each row's data from the model instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getHeaderView(View convertView, ViewGroup parent) {
        // A new header is inflated on every call with no parent, and convertView is ignored.
        View view = inflater.inflate(R.layout.food_product_sport_header_item, null);
        TextView cellName = (TextView)view.findViewById(R.id.title);
        CustomTextView kall_num = (CustomTextView)view.findViewById(R.id.cal_num);
        ProgressBar progress = (ProgressBar)view.findViewById(R.id.progressBar);
        View rsk_description = view.findViewById(R.id.rsk_description);
        TextView nutrition_value_fat = (TextView)rsk_description.findViewById(R.id.nutrition_value_fat);
        TextView nutrition_value_protein = (TextView)rsk_description.findViewById(R.id.nutrition_value_protein);
        TextView nutrition_value_carbohydrates = (TextView)rsk_description.findViewById(R.id.nutrition_value_carbohydrates);
        TextView nutrition_value_rsk = (TextView)rsk_description.findViewById(R.id.nutrition_value_rsk);

        cellName.setText("Пищевая ценность");
        if (dataModel != null) {
            // Calories are rounded to the nearest whole number, and each nutrient share is rounded
            // and shown with a percent sign, e.g. 23.5 becomes 24%.
            kall_num.setText("" + (int)Math.round(dataModel.getCalories()));
            nutrition_value_fat.setText(""+Math.round(dataModel.getFatInPercent()) + "%");
            nutrition_value_protein.setText(""+Math.round(dataModel.getProteinInPercent()) + "%");
            nutrition_value_carbohydrates.setText(""+Math.round(dataModel.getCarbohydratesInPercent()) + "%");
            nutrition_value_rsk.setText(""+Math.round(dataModel.getRskInPercent())+ "%");

        }
        View child_long_separator = view.findViewById(R.id.child_long_separator);
        // Both shadow strips of the nutrition block are hidden in this header.
        view.findViewById(R.id.my_food_sport_nutrition_block_shadow_bottom).setVisibility(View.GONE);
        view.findViewById(R.id.my_food_sport_nutrition_block_shadow_top).setVisibility(View.GONE);

        if (dataModel != null) {
            float fat = dataModel.getFatList().getSumOfWeight();
            float protein = dataModel.getProteinList().getSumOfWeight();
            float carbohydrates = dataModel.getCarbohydratesList().getSumOfWeight();
            // This is the weight of one percent of the combined fat, protein and carbohydrate
            // weight, so dividing a nutrient's weight by it gives that nutrient's share in
            // percent.
            float on_percent_weight = (fat + protein + carbohydrates) / 100.0f;

            // Primary progress is the fat share and secondary progress is fat plus protein, so the
            // two stack and carbohydrates fill the rest of the bar. Example: fat 10, protein 20
            // and carbohydrates 70 give 1.0 per percent, progress 10 and secondary progress 30.
            // Adding 0.5 before the cast rounds a positive share to the nearest whole number.
            progress.setProgress((int)(fat / on_percent_weight + 0.5));
            progress.setSecondaryProgress((int)(protein / on_percent_weight+0.5) + progress.getProgress());
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The group for this row is fetched from the model by position, and the row layout is
        // inflated anew each time.
        FoodComponentGroupModel model = dataModel.getDataItemForView(position);
        View view = inflater.inflate(R.layout.food_product_sport_list_item, null);

        TextView cellName = (TextView)view.findViewById(R.id.title);
        TextView weight_sum = (TextView)view.findViewById(R.id.weight_sum);

        if (cellName != null) {
            cellName.setText("" + model.getTitle());
        }
        if (weight_sum != null) {
            // The group's total weight is truncated, not rounded, to two decimals by roundDecimal
            // and followed by its unit.
            weight_sum.setText(FoolListFragmentAdapter.roundDecimal(model.getSumOfWeight(), 2) + " " + model.getUnitOfMeasure());
        }

        LinearLayout child_container = (LinearLayout)view.findViewById(R.id.food_product_sport_add_container);

        // One child view is inflated and appended for each component; with a null or empty list
        // the nested container is hidden instead.
        if (model.getFoodComponentModelList() != null && model.getFoodComponentModelList().size() > 0) {
            for(int i = 0; i < model.getFoodComponentModelList().size();i++) {
                View child_custom_view = inflater.inflate(R.layout.food_product_sport_add_item, null);
                TextView title = (TextView)child_custom_view.findViewById(R.id.title);
                TextView weight_value = (TextView) child_custom_view.findViewById(R.id.weight_value);
                title.setText(model.getFoodComponentModelList().get(i).getComponentName());
                // Each component's weight is scaled by the group's multiple coefficient before
                // truncation, e.g. 1.5 with a coefficient of 2 shows 3.0.
                weight_value.setText(FoolListFragmentAdapter.roundDecimal( model.getFoodComponentModelList().get(i).getWeight() * model.getMultipleCoefficient(), 2) + " "
                + model.getFoodComponentModelList().get(i).getUnitOfMeasure());
                child_container.addView(child_custom_view);
            }
        } else {
            view.findViewById(R.id.food_product_sport_chaild_container).setVisibility(View.GONE);
        }


        View child_separator = view.findViewById(R.id.child_separator);
        // Only the last row hides its separator; INVISIBLE keeps the space the separator takes in
        // the layout.
        if (position == getCount()-1) {
            child_separator.setVisibility(View.INVISIBLE);
        } else {
            child_separator.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void listViewStateChanged(View mAdapterView, View mFooterView, boolean isGroupVisible) {
        ImageView img = (ImageView)mFooterView.findViewById(R.id.food_list_footer_img);
        // A visible group gets icon_expand_in and a visible long separator; otherwise the footer
        // shows icon_expand and an invisible separator.
        img.setImageResource(isGroupVisible ? R.drawable.icon_expand_in: R.drawable.icon_expand);
        View child_long_separator = mFooterView.findViewById(R.id.child_long_separator);
        if (isGroupVisible) {
            child_long_separator.setVisibility(View.VISIBLE);
        } else {
            child_long_separator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getFooterView(View convertView, ViewGroup parent) {
        // The footer is inflated anew on each call with no parent, and convertView is ignored.
        return inflater.inflate(R.layout.food_widget_footer, null);
    }
}
