/*
 * Feeds a RecyclerView with recent food and water items and puts header rows in front of them. Row
 * 0 is always a header: a water header when setWaterHeader(true) was called, a food header
 * otherwise. With the water header on, a second food header row goes right after a water item that
 * a food item follows. getItemCount, getItemViewType and onBindViewHolder each turn an adapter
 * position into a list index by subtracting the header rows in front of it. They share
 * foodHeaderPos, which getItemViewType records when it reaches that second header. The nutrient
 * display state used by create and bind comes from a behaviors stream that the constructor
 * subscribes to.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogRecent.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorModel;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.data.repositories.restrictions_contract.RestrictionsContractRepository;
import com.quadaza.archClean.data.storage.restrictions_contract.RestrictionsContractPersistence;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.models.User;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.customviewforfood.CustomTextViewWithCircle;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.TextFormatUtilsKt;

import java.util.ArrayList;

public class FoodCatalogRecentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView .ViewHolder> {

    private Context context;
    private ArrayList<FoodListViewItemDataModel> foodListViewItemDataModels;
    /**
     * Starts as DISABLED, so nutrient circles and the nutrient header block stay hidden until the
     * constructor's subscription delivers a model with another state.
     */
    BehaviorState behaviorModelNutrientState = BehaviorState.DISABLED;

    /**
     * Adapter position of the second food header row when the water header is on. It stays 0 until
     * getItemViewType reaches that row, and 0 or less means "not found yet".
     */
    private int foodHeaderPos;
    /**
     * Controls both the header at row 0 and whether a second food header can appear; getItemCount,
     * getItemViewType and onBindViewHolder all branch on it.
     */
    private boolean waterHeader;

    /**
     * Divisor applied to carbohydrate to get the bread-unit figure shown to diabetic users.
     */
    private final int BREAD_COUNT = 12;

    /**
     * View types are the layout ids themselves, so the four values are distinct and
     * onCreateViewHolder can tell the row kinds apart.
     */
    private final int FOOD_HEADER_VIEW_TYPE = R.layout.food_catalog_nutrients_header;
    private final int FOOD_VIEW_TYPE = R.layout.food_catalog_recent_recycler_view_item_food;
    private final int WATER_HEADER_VIEW_TYPE = R.layout.food_catalog_recent_recycler_view_item_water_header;
    private final int WATER_VIEW_TYPE = R.layout.food_catalog_recent_recycler_view_item_water;

    /**
     * Keeps the caller's list object itself, not a copy, so later addMoreItem calls also grow the
     * caller's list.
     */
    public FoodCatalogRecentRecyclerViewAdapter(Context context, ArrayList<FoodListViewItemDataModel> foodListViewItemDataModels) {
        this.context = context;
        this.foodListViewItemDataModels = foodListViewItemDataModels;

        final FoodCatalogRecentRecyclerViewAdapter adapter = this;

        // Each BehaviorModel the stream emits overwrites the nutrient state. Rows already created
        // or bound are not redrawn by this, because no notify call follows.
        new BehaviorCleanBusiness(new RestrictionsContractRepository(new RestrictionsContractPersistence()))
                .getBehaviors()
                .doOnNext((BehaviorModel behaviorModel) -> adapter.behaviorModelNutrientState = behaviorModel.getStateNutrientBalance())
                .subscribe();
    }

    /**
     * Appends in place to the shared list and reports only the inserted range, so existing rows
     * are not rebound.
     */
    public void addMoreItem(ArrayList<FoodListViewItemDataModel> foodListViewItemDataModels) {
        int size = this.foodListViewItemDataModels.size();
        int start = getItemCount();
        this.foodListViewItemDataModels.addAll(foodListViewItemDataModels);
        // The start is the old item count, header rows included. It is computed before addAll because
        // addAll changes the size. The rows inserted include a food header that the new items
        // may bring (food after the last water item).
        notifyItemRangeInserted(start, getItemCount() - start);
    }

    public int getFoodHeaderPos() {
        return foodHeaderPos;
    }

    @Override
    public int getItemCount() {

        // One header row always, plus a second header row when the water header is on and a food
        // item follows a water item.
        if (waterHeader && hasFoodAfterWater()) {
            return foodListViewItemDataModels.size() + 2;
        }

        return foodListViewItemDataModels.size() + 1;
    }

    /**
     * Scans adjacent pairs starting at index 1 and returns at the first food item whose previous
     * item is water. An empty or one-item list gives false; [water, food] gives true.
     */
    private boolean hasFoodAfterWater() {
        for (int i = 1; i < foodListViewItemDataModels.size(); i++) {
            if (!foodListViewItemDataModels.get(i).isWater() && foodListViewItemDataModels.get(i - 1).isWater()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {

        // Row 0 is never a list item, and onBindViewHolder leaves it unbound.
        if (position == 0) {
            if (waterHeader) {
                return WATER_HEADER_VIEW_TYPE;
            }
            return FOOD_HEADER_VIEW_TYPE;
        }

        // Without the water header there is a single header, so position p maps to index p - 1.
        if (!waterHeader) {
            boolean isWater = foodListViewItemDataModels.get(position - 1).isWater();

            if (isWater) {
                return WATER_VIEW_TYPE;
            } else return FOOD_VIEW_TYPE;
        } else {
            // Rows up to and including the second food header, or all rows while its place is not
            // yet known, still have only the top header in front of them.
            if (foodHeaderPos <= 0 || position <= foodHeaderPos) {

                int index = position - 1;

                boolean isWater = foodListViewItemDataModels.get(index).isWater();

                if (isWater) {
                    return WATER_VIEW_TYPE;
                } else if (position > 1) {
                    // the food header goes right after the last water item
                    if (!foodListViewItemDataModels.get(index).isWater() && foodListViewItemDataModels.get(position-2).isWater()) {
                        // Remembers the header's place so later positions take the index - 2
                        // branch. Example: for [W, W, F, F], positions 1 and 2 are water, 3
                        // becomes the food header (foodHeaderPos = 3), and positions 4 and 5 map
                        // to indexes 2 and 3.
                        foodHeaderPos = position;
                        return FOOD_HEADER_VIEW_TYPE;
                    } else return FOOD_VIEW_TYPE;
                } else return FOOD_VIEW_TYPE;

            } else {
                // Past the second food header, two header rows precede the item, so position p
                // maps to index p - 2.
                int index = position - 2;

              boolean isWater =  foodListViewItemDataModels.get(index).isWater();

                if (isWater) {
                    return WATER_VIEW_TYPE;
                }

                return FOOD_VIEW_TYPE;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Nothing is bound on row 0; its look comes from onCreateViewHolder.
        if (position != 0) {

            // The background is set on every non-zero row, including the second food header row.
            holder.itemView.setBackgroundColor(context.getResources().getColor(com.example.onboarding.R.color.bg));

            int index = -1;

            if (!waterHeader) {
                index = position - 1;
            } else if (foodHeaderPos <= 0 || position <= foodHeaderPos) {
                // Repeats the condition under which getItemViewType returned
                // FOOD_HEADER_VIEW_TYPE, so this holder is a ViewHolderHeader and the cast holds.
                // Index -1 then skips item binding for the header row.
                if(position > 1 && !foodListViewItemDataModels.get(position-1).isWater() && foodListViewItemDataModels.get(position-2).isWater()) {
                    ((ViewHolderHeader) holder).view10dp.setVisibility(View.VISIBLE);
                    index = -1;
                } else index = position - 1;
            } else index = position - 2;

            // Index is below 0 only for the second food header row.
            if (index >= 0) {

                if (foodListViewItemDataModels.get(index).isWater()) {

                    ViewHolderWater viewHolderWater = (ViewHolderWater) holder;

                    viewHolderWater.customTextViewWaterName.setText(foodListViewItemDataModels.get(index).getFoodName());

                    viewHolderWater.customTextViewWaterCount.setText(foodListViewItemDataModels.get(index).getFoodDescription());
                } else {

                    ViewHolderFood viewHolderFood = (ViewHolderFood) holder;

                    viewHolderFood.customTextViewFoodName.setText(foodListViewItemDataModels.get(index).getFoodName());

                    // Clears the cafe text when there is none, so a recycled view does not keep a
                    // previous row's cafe name.
                    if (foodListViewItemDataModels.get(index).getCafeName() == null) {
                        viewHolderFood.customTextViewCafeName.setText("");
                        viewHolderFood.customTextViewFoodCount.setText(foodListViewItemDataModels.get(index).getFoodDescription());
                    } else {
                        viewHolderFood.customTextViewCafeName.setText(foodListViewItemDataModels.get(index).getCafeName());
                        viewHolderFood.customTextViewFoodCount.setText(foodListViewItemDataModels.get(index).getFoodDescription());
                    }

                    // Shows the carbohydrate divided by BREAD_COUNT, so 24 carbohydrate shows 2
                    // after formatting. Non-diabetic users get the field removed from the layout
                    // with GONE.
                    if (User.getInstance().isDiabet()) {
                        viewHolderFood.breadCount.setText("ХЕ " + TextFormatUtilsKt.formatFloat2(foodListViewItemDataModels.get(index).getCarbohydrate() / BREAD_COUNT));
                        viewHolderFood.breadCount.setVisibility(View.VISIBLE);
                    } else viewHolderFood.breadCount.setVisibility(View.GONE);

                    // Reads the state at bind time, so a row picks up a state that arrived after
                    // it was created once it is bound again.
                    if (this.behaviorModelNutrientState == BehaviorState.DISABLED) {
                        viewHolderFood.linearLayourWithCircles.setVisibility(View.GONE);
                    } else {
                        viewHolderFood.linearLayourWithCircles.setVisibility(View.VISIBLE);
                    }

                    viewHolderFood.customTextViewCaloryCount.setText(FoodMapper.getFormattedDeciamal(foodListViewItemDataModels.get(index).getCalories()));
                    viewHolderFood.customTextViewWithCircleProteins.setText(FoodMapper.getFormattedDeciamal(foodListViewItemDataModels.get(index).getProtein()) + " г");
                    viewHolderFood.customTextViewWithCircleFats.setText(FoodMapper.getFormattedDeciamal(foodListViewItemDataModels.get(index).getFat()) + " г");
                    viewHolderFood.customTextViewWithCircleCarbohydrates.setText(FoodMapper.getFormattedDeciamal(foodListViewItemDataModels.get(index).getCarbohydrate()) + " г");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Each branch inflates the layout whose id equals the view type. Any type other than the
        // first three falls to the water item layout.
        if (viewType == FOOD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_catalog_recent_recycler_view_item_food, parent, false);
            holder = new ViewHolderFood(view);
        } else if (viewType == FOOD_HEADER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_catalog_nutrients_header, parent, false);
            holder = new ViewHolderHeader(view);

            // When nutrients are disabled, the nutrient block is hidden and given zero size so it
            // takes no space. The state is read as it stands when this holder is created.
            if (this.behaviorModelNutrientState == BehaviorState.DISABLED) {
                ((ViewHolderHeader) holder).mLinearLayout.setVisibility(View.GONE);
                ((ViewHolderHeader) holder).mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }

        } else if (viewType == WATER_HEADER_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_catalog_recent_recycler_view_item_water_header, parent, false);
            holder = new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_catalog_recent_recycler_view_item_water, parent, false);
            holder = new ViewHolderWater(view);
        }

        return holder;
    }

    /**
     * Only stores the flag, and no change notification is sent, so the row count and view types
     * change only when the list is next redrawn.
     */
    public void setWaterHeader(boolean waterHeader) {
        this.waterHeader = waterHeader;
    }

    /**
     * Holder for water rows: a name and an amount text, both filled from the item in
     * onBindViewHolder.
     */
    private class ViewHolderWater extends RecyclerView.ViewHolder {

        CustomTextView customTextViewWaterName;
        CustomTextView customTextViewWaterCount;

        public ViewHolderWater(View view) {
            super(view);
            customTextViewWaterName = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_food_name);
            customTextViewWaterCount = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_water_count);
        }
    }

    /**
     * Shared by both header layouts. view10dp is shown for the second food header, and
     * mLinearLayout is the nutrient block that is hidden when nutrients are disabled.
     */
    private class ViewHolderHeader extends RecyclerView.ViewHolder {
        LinearLayout mLinearLayout;
        View view10dp;

        public ViewHolderHeader(View view) {
            super(view);
            view10dp = view.findViewById(R.id.view10dp);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.identifier_ll_nutrients);
        }
    }

    /**
     * Holder for food rows: name, cafe, amount, calories, three nutrient values in circles with
     * their container, and the bread-unit text.
     */
    private class ViewHolderFood extends RecyclerView.ViewHolder {
        CustomTextView customTextViewFoodName;
        CustomTextView customTextViewCaloryCount;
        CustomTextView customTextViewFoodCount;
        CustomTextView customTextViewCafeName;

        CustomTextViewWithCircle customTextViewWithCircleFats;
        CustomTextViewWithCircle customTextViewWithCircleProteins;
        CustomTextViewWithCircle customTextViewWithCircleCarbohydrates;
        LinearLayout linearLayourWithCircles;

        CustomTextView breadCount;


        public ViewHolderFood(View view) {
            super(view);
            customTextViewFoodName = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_food_name);
            customTextViewCaloryCount = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_food_name_calory_count);
            customTextViewFoodCount = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_food_count);
            customTextViewCafeName = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_cafe_name);

            customTextViewWithCircleFats = (CustomTextViewWithCircle) view.findViewById(R.id.food_catalog_recent_fragment_recycler_view_item_fats);
            customTextViewWithCircleProteins = (CustomTextViewWithCircle) view.findViewById(R.id.food_catalog_recent_fragment_recycler_view_item_proteins);
            customTextViewWithCircleCarbohydrates = (CustomTextViewWithCircle) view.findViewById(R.id.food_catalog_recent_fragment_recycler_view_item_carbohydrates);
            linearLayourWithCircles=(LinearLayout) view.findViewById(R.id.food_catalog_recent_fragment_nutrients_label_container);

            breadCount = (CustomTextView) view.findViewById(R.id.food_catalog_recent_recycler_view_item_ctv_xe);
        }
    }
}
