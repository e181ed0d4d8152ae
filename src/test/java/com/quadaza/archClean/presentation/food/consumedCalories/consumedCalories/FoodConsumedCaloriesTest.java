package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadaza.dataLayer.Data;
import com.google.gson.Gson;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.food.models.FoodProductSportListModel;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job food_diary: the day's screen sums what was eaten, per meal and in all. */
@RunWith(StartApp.DeviceRunner.class)
public class FoodConsumedCaloriesTest {

    @Test
    public void mealsShowTheirOwnCaloriesAndTheDayTheirSum() throws Exception {
        // the day is already synced: nothing is asked of the server
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(-10L, 10L);
        ContentValues food = new ContentValues();
        food.put(FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.name(), 1);
        food.put(FatsecretFoodContract.Contract.FOOD_NAME.name(), "Oats");
        RuntimeEnvironment.getApplication().getContentResolver().insert(FatsecretFoodContract.getContentURI(), food);
        ContentValues serving = new ContentValues();
        serving.put(ServingFoodContract.Contract.FATSECRET_FOOD_ID.name(), 1);
        serving.put(ServingFoodContract.Contract.FATSECRET_SERVING_ID.name(), 1);
        serving.put(ServingFoodContract.Contract.SERVING_NAME.name(), "100 g");
        serving.put(ServingFoodContract.Contract.DEFAULT_WEIGHT.name(), 100);
        serving.put(ServingFoodContract.Contract.NUTRITION_VALUE.name(), new Gson().toJson(new FoodProductSportListModel()));
        RuntimeEnvironment.getApplication().getContentResolver().insert(ServingFoodContract.getContentURI(), serving);
        long now = System.currentTimeMillis();
        eat(now, 1, 200);
        eat(now, 1, 100.4f);
        eat(now, 3, 500);

        FoodConsumedCaloriesActivity activity = Robolectric.buildActivity(FoodConsumedCaloriesActivity.class).setup().get();
        TextView consumed = activity.findViewById(R.id.food_consumed_calories_consumed_calory_count);
        for (int i = 0; i < 250 && !consumed.getText().toString().startsWith("800"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("800 ккал", consumed.getText().toString());

        RecyclerView meals = activity.findViewById(R.id.food_consumed_calories_recycler_view);
        assertEquals("300 ккал", mealCalories(meals, 0)); // breakfast
        assertEquals("500 ккал", mealCalories(meals, 2)); // dinner
    }

    private static String mealCalories(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.<TextView>findViewById(R.id.food_consumed_calories_recycler_view_item_ctv_calory_count).getText().toString();
    }

    private static void eat(long date, int meal, float kcal) {
        ContentValues row = new ContentValues();
        row.put(MyFoodContract.Contract.TIME_ID.name(), date + meal + (long) kcal);
        row.put(MyFoodContract.Contract.MEAL_ID.name(), meal);
        row.put(MyFoodContract.Contract.FOOD_TYPE_ID.name(), 7);
        row.put(MyFoodContract.Contract.FOOD_ID.name(), 1);
        row.put(MyFoodContract.Contract.VALUE.name(), 1);
        row.put(MyFoodContract.Contract.CALC_CALORIES.name(), kcal);
        row.put(MyFoodContract.Contract.COEFFICIENT_ID.name(), 1);
        row.put(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        row.put(MyFoodContract.Contract.DATE.name(), date);
        row.put(MyFoodContract.Contract.CHANGED.name(), date);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MyFoodContract.getContentURI(), row);
    }
}
