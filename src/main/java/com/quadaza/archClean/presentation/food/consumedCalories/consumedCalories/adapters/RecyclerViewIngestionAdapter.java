/*
 * Binds a list of FoodIngestionModel2 meal rows to RecyclerView cards, with one card per list
 * entry. onCreateViewHolder inflates the item layout and caches its child views in ViewHolderCard.
 * onBindViewHolder then fills each card in one of two modes: a filled card with calories, time,
 * norms and product names when the entry has food names, or an empty card with an add control when
 * it does not. Taps on the card or the add control go to the listener given through
 * setOnClickListener, together with the bound position. The adapter keeps the list it was built
 * with, so changes to that list appear when the caller notifies the adapter.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.adapters;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodIngestionModel2;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;
import com.quadaza.models.User;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.customviewforfood.CustomTextViewWithCircle;
import com.obletix.text_font.CustomTypeface;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class RecyclerViewIngestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Divisor for an entry's carbohydrate weight; the result is the number shown after the "ХЕ"
     * prefix. For example, 30 / 12 = 2.5.
     */
    private static final int BREAD_COUNT_COEFFISIENT = 12;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so it
     * must not be null and must match what the adapter has been notified about.
     */
    private List<FoodIngestionModel2> foodIngestionModels;
    /**
     * Null until setOnClickListener is called. The click lambdas read this field at click time, so
     * a listener set after binding still gets taps, and taps made while it is null are dropped.
     */
    private FoodConsumedCaloriesFrg.onClickButtonInRecyclerView listener;

    public RecyclerViewIngestionAdapter(List<FoodIngestionModel2> foodIngestionModels) {
        this.foodIngestionModels = foodIngestionModels;
    }

    @Override
    public int getItemCount() {
        return foodIngestionModels.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder always returns a ViewHolderCard and
        // getItemViewType is not overridden.
        ViewHolderCard viewHolderCard = (ViewHolderCard) holder;
        FoodIngestionModel2 foodIngestionModel = foodIngestionModels.get(position);
        // The meal type is set in FoodIngestionModel2's constructor, and the heading text comes
        // from its title() method.
        viewHolderCard.customTextViewIngestionName  .setText(foodIngestionModel.getMealType().title());

            // The icon is picked by comparing the adapter position with MealType ordinals, not by
            // the entry's own meal type. Icons match the meals only if the list is ordered like
            // the enum; for example, position 0 gets the breakfast icon when BREAKFAST is the
            // first constant. A position that matches none of the four keeps whatever drawable the
            // recycled view showed last.
            if (position == FatsecretFoodConstants.MealType.BREAKFAST.ordinal()) {
                viewHolderCard.imgView.setImageDrawable(viewHolderCard.imgView.getResources().getDrawable(R.drawable.ic_food_breakfast));
            } else if (position == FatsecretFoodConstants.MealType.LUNCH.ordinal()) {
                viewHolderCard.imgView.setImageDrawable(viewHolderCard.imgView.getResources().getDrawable(R.drawable.ic_food_dinner));
            } else if (position == FatsecretFoodConstants.MealType.DINNER.ordinal()){
                viewHolderCard.imgView.setImageDrawable(viewHolderCard.imgView.getResources().getDrawable(R.drawable.ic_food_supper));
            }else if (position == FatsecretFoodConstants.MealType.SNACK.ordinal()){
                viewHolderCard.imgView.setImageDrawable(viewHolderCard.imgView.getResources().getDrawable(R.drawable.ic_food_brunch));
            }


        // A food names string that is neither null nor "" selects the filled card. Null or ""
        // selects the empty card with the add control.
        if (foodIngestionModel.getFoodNames() != null && !foodIngestionModel.getFoodNames().equals("")) {

            // The position is captured at bind time, so the listener gets the index the card had
            // when it was last bound.
            viewHolderCard.cardView.setOnClickListener(view -> {
                if (listener != null)
                    listener.onClick(view, position);
            });

            // Both branches set llCalories, imgAdd, llInfo and the bread count explicitly, because
            // recycled views would otherwise keep the other mode's visibility.
            viewHolderCard.llCalories.setVisibility(View.VISIBLE);
            viewHolderCard.imgAdd.setVisibility(View.GONE);
            viewHolderCard.llInfo.setVisibility(View.VISIBLE);

            viewHolderCard.customTextViewBreadCount.setVisibility(View.VISIBLE);

            // Calories are rounded to a whole number and formatted with the default locale's
            // grouping, then the unit suffix is added. For example, 1234.6 rounds to 1235, which
            // reads "1,235 ккал" under an English locale.
            viewHolderCard.customTextViewCaloryCount.setText(NumberFormat.getInstance().format(Math.round(foodIngestionModel.getSumCalories())) + " ккал");
            viewHolderCard.customTextViewTimeStart.setText(foodIngestionModel.getStartTimeInMinutesFormatted());
            viewHolderCard.customTextViewTimeStart.setTextColor(viewHolderCard.customTextViewTimeStart.getResources().getColor(R.color.gray5));
            viewHolderCard.ctvReccomendCcal.setText(foodIngestionModel.getRecomendedNorms());
            // Only text containing "Больше" gets the food color and the regular Roboto typeface.
            // recomendedNorms defaults to "", so contains() works even when the norms were never
            // set.
            if (foodIngestionModel.getRecomendedNorms().contains("Больше")) {
                viewHolderCard.ctvReccomendCcal.setTextColor(viewHolderCard.ctvReccomendCcal.getResources().getColor(R.color.food));
                viewHolderCard.ctvReccomendCcal.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoRegular.ordinal()));
            }
            viewHolderCard.ctvListProduct.setText(foodIngestionModel.getFoodNames());

            // count of bread coefficient
            if (User.getInstance().isDiabet()) {
                // The bread line is shown only when User.getInstance().isDiabet() is true;
                // otherwise it is hidden despite the VISIBLE set above. The value is float
                // division of carbohydrates by 12, formatted with up to two decimals and no
                // trailing zeros. So 30 gives "ХЕ 2.5", 25 gives 2.0833… shown as "ХЕ 2.08", and 0
                // gives "ХЕ 0".
                viewHolderCard.customTextViewBreadCount
                        .setText("ХЕ " + new DecimalFormat("#.##").format(foodIngestionModel.getCarbohydratesWeight() / BREAD_COUNT_COEFFISIENT));
                viewHolderCard.customTextViewBreadCount.setVisibility(View.VISIBLE);
            } else viewHolderCard.customTextViewBreadCount.setVisibility(View.GONE);
        } else {
            viewHolderCard.llCalories.setVisibility(View.GONE);
            // Clearing the card listener keeps a recycled card from still firing the filled-card
            // tap. In this mode, taps go through flAdd instead.
            viewHolderCard.cardView.setOnClickListener(null);
            viewHolderCard.imgAdd.setVisibility(View.VISIBLE);
            viewHolderCard.llInfo.setVisibility(View.GONE);
            viewHolderCard.customTextViewBreadCount.setVisibility(View.GONE);
            // In empty mode, the time text view shows the recommended norms in gray2 instead of a
            // start time.
            viewHolderCard.customTextViewTimeStart.setText(foodIngestionModel.getRecomendedNorms());
            viewHolderCard.customTextViewTimeStart.setTextColor(viewHolderCard.customTextViewTimeStart.getResources().getColor(R.color.gray2));
            viewHolderCard.flAdd.setOnClickListener(view -> {
                if (listener != null)
                    listener.onClick(view, position);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item the parent's layout
        // params and leaves attaching it to RecyclerView. viewType is ignored because there is
        // only one item type.
        View cardItem = LayoutInflater.from(parent.getContext())
                .inflate(com.talsanor.onetracklife.R.layout.food_consumed_calories_rv_item, parent, false);
        return new ViewHolderCard(cardItem);
    }


    /**
     * Can be called before or after binding. Replacing the listener also changes who gets taps on
     * cards that are already bound.
     */
    public void setOnClickListener(FoodConsumedCaloriesFrg.onClickButtonInRecyclerView listener) {
        this.listener = listener;
    }

    /**
     * When valu is strictly greater than border, switches the circle view to its above-border
     * look: colorLess colors the above-circle and the text, and underCircleColor colors the
     * under-circle. Equal or smaller values change nothing, so a previous look is not reset.
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
     */
    private void showMoreOrLeftForCircle(double valu, double border, CustomTextViewWithCircle aboveColor, String underCircleColor, String colorLess) {
        if (valu > border) {
            aboveColor.setAboveCircleColor(Color.parseColor(colorLess));
            aboveColor.setUnderCircleColor(Color.parseColor(underCircleColor));
            aboveColor.setAboveCircleEnabled(true);
            aboveColor.setTextColor(Color.parseColor(colorLess));
        }
    }

    /**
     * Caches child views once per inflated item so that binding does not search the view tree each
     * time. Only the fields assigned in the constructor are non-null.
     */
    private class ViewHolderCard extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imgView, imgAdd;
        CustomTextView customTextViewIngestionName;
        CustomTextView customTextViewCaloryCount;
        CustomTextView customTextViewCaloryCountPeriod;
        CustomTextView customTextViewCaloryCountPlaceholder;
        CustomTextView customTextViewFoodInIngestion;
        CustomTextView customTextViewTimePeriod;
        RelativeLayout timeContainer;
        CustomTextView customTextViewTimeStart;
        CustomTextView ctvListProduct;
        CustomTextView ctvReccomendCcal;
        CustomTextViewWithCircle customTextViewWithCircleProteins;
        CustomTextViewWithCircle customTextViewWithCircleFats;
        CustomTextViewWithCircle customTextViewWithCircleCarbohydrates;
        CustomTextView customTextViewBreadCount;
        FrameLayout flAdd;
        LinearLayout llCalories;
        LinearLayout llInfo;


        public ViewHolderCard(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(com.talsanor.onetracklife.R.id.food_consumed_calories_recycler_view_card_view);
            imgView = itemView.findViewById(com.talsanor.onetracklife.R.id.imgView);
            imgAdd = itemView.findViewById(com.talsanor.onetracklife.R.id.imgAdd);
            customTextViewIngestionName = itemView.findViewById(com.talsanor.onetracklife.R.id.food_consumed_calories_recycler_view_item_ctv_food_name);
            customTextViewCaloryCount = itemView.findViewById(com.talsanor.onetracklife.R.id.food_consumed_calories_recycler_view_item_ctv_calory_count);
            customTextViewTimeStart = itemView.findViewById(com.talsanor.onetracklife.R.id.food_consumed_calories_recycler_view_item_time);
            ctvListProduct = itemView.findViewById(com.talsanor.onetracklife.R.id.ctvListProduct);
            ctvReccomendCcal = itemView.findViewById(com.talsanor.onetracklife.R.id.ctvReccomendCcal);
            customTextViewBreadCount = itemView.findViewById(com.talsanor.onetracklife.R.id.food_consumed_calories_recycler_view_item_ctv_bread_count);
            flAdd = itemView.findViewById(com.talsanor.onetracklife.R.id.food_consumed_calories_recycler_view_item_add);
            llCalories = itemView.findViewById(com.talsanor.onetracklife.R.id.llCalories);
            llInfo = itemView.findViewById(com.talsanor.onetracklife.R.id.llInfo);
        }
    }
}
