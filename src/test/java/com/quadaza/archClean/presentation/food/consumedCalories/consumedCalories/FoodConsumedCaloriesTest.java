/*
 * Covers the food diary: the day screen's total and per-meal calories, the food settings opened
 * from its menu, a single tap on a meal item, the per-day cached total, portion scaling of a
 * meal's nutrient totals and the default meal time. Rows are written straight to the content
 * providers by storeOats and eat, and screens are built with Robolectric. Tests that depend on
 * loaded data poll the main looper up to 250 times at 20 ms. firstMeal forces a measure and layout
 * so a RecyclerView has children to click, while mealCalories binds a fresh holder and needs no
 * layout. Every dialog on the settings screen is looked up by one fragment tag through shown.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.SeekBar;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.FoodMealActivity;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemActivity;
import com.quadaza.archClean.presentation.food.food_settings.FoodSettingActivity;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.FoodAddTest;
import com.google.gson.Gson;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.usage.food.mappers.FoodHelperForMappers;
import com.quadaza.domainLayer.food.FoodRX;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** Job food_diary: the day's screen sums what was eaten, per meal and in all. */
@RunWith(StartApp.DeviceRunner.class)
public class FoodConsumedCaloriesTest {

    @Test
    public void mealsShowTheirOwnCaloriesAndTheDayTheirSum() throws Exception {
        // the day is already synced: nothing is asked of the server
        storeOats();
        long now = System.currentTimeMillis();
        // Meal 1 gets 200 + 100.4 = 300.4 kcal and meal 3 gets 500, so the day sums to 800.4; the
        // expected texts show whole numbers, "300" and "800".
        eat(now, 1, 200);
        eat(now, 1, 100.4f);
        eat(now, 3, 500);

        FoodConsumedCaloriesActivity activity = Robolectric.buildActivity(FoodConsumedCaloriesActivity.class).setup().get();
        TextView consumed = activity.findViewById(R.id.food_consumed_calories_consumed_calory_count);
        // Waits for the total to start with "800" rather than match exactly, so a wrong suffix
        // still fails at the assertion below with the actual text.
        for (int i = 0; i < 250 && !consumed.getText().toString().startsWith("800"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("800 ккал", consumed.getText().toString());

        RecyclerView meals = activity.findViewById(R.id.food_consumed_calories_recycler_view);
        // Positions 0 and 2 are expected to hold meal ids 1 and 3.
        assertEquals("300 ккал", mealCalories(meals, 0)); // breakfast
        assertEquals("500 ккал", mealCalories(meals, 2)); // dinner
    }

    /** The day's menu opens the food settings; a meal renamed, the nutrient shares and the automatic eating time are kept. */
    @Test
    public void settingsOpenFromTheMenuAndKeepWhatIsSet() {
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(-10L, 10L);
        FoodConsumedCaloriesActivity day = Robolectric.buildActivity(FoodConsumedCaloriesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((Toolbar) day.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.actionBarSettingsButton, 0);
        // The menu action only records the started intent; the next lines check its target and
        // build the settings screen from that same intent.
        Intent open = shadowOf(day).getNextStartedActivity();
        assertEquals(FoodSettingActivity.class.getName(), open.getComponent().getClassName());
        FoodSettingActivity settings = Robolectric.buildActivity(FoodSettingActivity.class, open).setup().get();

        RecyclerView meals = settings.findViewById(R.id.rvFoodTime);
        // firstMeal lays the list out first; without that the list has no child to click.
        firstMeal(meals).performClick();
        View meal = shown(settings).getView();
        ((TextView) meal.findViewById(R.id.ctvNameMeal)).setText("Ранний завтрак");
        ((Toolbar) meal.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // Lets the save reach the list before the first row is read again.
        ShadowLooper.idleMainLooper();
        assertEquals("Ранний завтрак", ((TextView) firstMeal(meals).findViewById(R.id.ctvNameEat)).getText().toString());

        settings.findViewById(R.id.llNutrientRatio).performClick();
        DialogFragment balance = shown(settings);
        ((SeekBar) balance.getView().findViewById(R.id.seekbar_protein)).setProgress(25);
        ((SeekBar) balance.getView().findViewById(R.id.seekbar_fat)).setProgress(25);
        // Closing with back must keep the shares set by the seekbars, protein 25 and fat 25.
        balance.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        // The reopened dialog must show the stored values, with carbohydrates taking the rest: 100
        // - 25 - 25 = 50.
        settings.findViewById(R.id.llNutrientRatio).performClick();
        View shares = shown(settings).getView();
        assertEquals(25, ((SeekBar) shares.findViewById(R.id.seekbar_fat)).getProgress());
        assertEquals("25%", ((TextView) shares.findViewById(R.id.food_nutrients_textView_proteins_total)).getText().toString());
        assertEquals("50%", ((TextView) shares.findViewById(R.id.food_nutrients_textView_carbohydrates_total)).getText().toString());
        // Closes the reopened dialog before the next one opens under the same tag.
        shown(settings).getDialog().onBackPressed();

        settings.findViewById(R.id.calculate_eating_time).performClick();
        View mode = shown(settings).getView();
        mode.findViewById(R.id.rgCalculateEatAuto).performClick();
        mode.findViewById(R.id.ctvSave).performClick();
        // The mode label on the settings screen must change once the automatic choice is saved.
        assertEquals("Авто", ((TextView) settings.findViewById(R.id.ctvInputMode)).getText().toString());
    }

    /** A meal's screen, opened from the day: one tap on an item opens that item's card once. */
    @Test
    public void oneTapOnAMealItemOpensItsCardOnce() throws Exception {
        storeOats();
        FoodAddTest.storeMeals();
        FoodMealActivity activity = breakfastEatenNow();
        RecyclerView items = activity.findViewById(R.id.food_meal_expandable_recycler_view_composition);
        // Waits until the adapter is set and has items, since the meal's composition loads
        // asynchronously.
        for (int i = 0; i < 250 && (items.getAdapter() == null || items.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View first = firstMeal(items);
        // One pixel inside the first child's top-left corner; the list was laid out at 0,0, so
        // these are also list coordinates.
        float x = first.getLeft() + 1, y = first.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        // A DOWN at t and an UP 50 ms later with the same down time make one tap.
        items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        items.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        int cards = 0;
        // Drains every started intent, not just the first, so a second card opened by the same tap
        // is counted.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (FoodCatalogItemActivity.class.getName().equals(next.getComponent().getClassName())) cards++;
        }
        assertEquals(1, cards);
    }

    /** The cached day total answers for the day asked, as the direct read does. */
    @Test
    public void cachedDayCaloriesFollowTheDayAsked() {
        // Yesterday is exactly 24 hours back, 86,400,000 ms.
        long now = System.currentTimeMillis(), yesterday = now - 86_400_000L;
        eat(yesterday, 1, 300);
        eat(now, 1, 500);
        // Each call names its own day, so a cache filled for one day must not answer for the
        // other: 300 for yesterday, 500 for today.
        assertEquals(300, (int) FoodRX.getAllCaloriesInDayCache(yesterday).toBlocking().first());
        assertEquals(500, (int) FoodRX.getAllCaloriesInDayCache(now).toBlocking().first());
    }

    /** A meal's total counts each fat component and extra nutrient for the portion eaten: 200 g of two 100 g servings. */
    @Test
    public void mealTotalCountsComponentsForThePortionEaten() {
        FoodProductSportListModel meal = new FoodProductSportListModel();
        // The first serving has one fat component of 1 g; the second has a component of the same
        // name at 1 g plus another at 0.5 g.
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(meal, twoServings(new FoodComponentModel("Насыщенные", 1, "г")));
        FoodHelperForMappers.addDataToFromFoodProductSportListModel(meal, twoServings(new FoodComponentModel("Насыщенные", 1, "г"), new FoodComponentModel("Полиненасыщенные", 0.5f, "г")));
        ArrayList<FoodComponentModel> fats = meal.getFatList().getFoodComponentModelList();
        // Each serving counts twice, 200 g over 100 g: (1 + 1.5) * 2 = 5.
        assertEquals(5, meal.getFatList().getSumOfWeight(), 1e-5);
        // Components of the same name are expected to merge into index 0, giving 1 * 2 + 1 * 2 =
        // 4; index 1 gets 0.5 * 2 = 1.
        assertEquals(4, fats.get(0).getWeight(), 1e-5);
        assertEquals(1, fats.get(1).getWeight(), 1e-5);
        // Each serving gives 10 * 2 = 20, and the two servings give 40.
        assertEquals(40, meal.getAddtionalComponetsList().get(0).getSumOfWeight(), 1e-5); // sodium, 10 mg a serving
    }

    /** 200 g of a 100 g serving with 10 mg of sodium, whose fat is made of the given components. */
    private static FoodProductSportListModel twoServings(FoodComponentModel... fats) {
        FoodComponentGroupModel fat = new FoodComponentGroupModel("Жиры", new ArrayList<>(Arrays.asList(fats)));
        // The group's sum is built from its components, so 1 g and 0.5 g give 1.5 g.
        for (FoodComponentModel one : fats) fat.setSumOfWeight(fat.getSumOfWeight() + one.getWeight());
        FoodComponentGroupModel sodium = new FoodComponentGroupModel("Натрий");
        sodium.setSumOfWeight(10);
        FoodProductSportListModel serving = new FoodProductSportListModel();
        serving.setFatList(fat);
        serving.addAddtionalComponets(sodium);
        // A default weight of 100 and a current weight of 200 give the portion factor 2 that the
        // totals above expect.
        serving.setDefaultProductWeight(100);
        serving.setCurrentProductWeight(200);
        return serving;
    }

    /** A stored profile whose day was never set: breakfast is given from the default day start (07:00), at 07:30. */
    @Test
    public void mealTimeFollowsTheDefaultDayWhenTheProfileHasNone() throws Exception {
        storeOats();
        FoodAddTest.storeMeals();
        ContentValues user = new ContentValues();
        user.put(UserContract.Contract.NAME.name(), "Ann");
        // The profile row carries only a name, so no day bounds are stored for it.
        RuntimeEnvironment.getApplication().getContentResolver().insert(UserContract.getContentURI(), user);
        FoodMealActivity activity = breakfastEatenNow();
        TextView time = activity.findViewById(R.id.food_meal_time_of_eating);
        // Waits until any time text appears.
        for (int i = 0; i < 250 && time.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("07:30", time.getText().toString());
    }

    /** Today's breakfast, with the stored oats (200 kcal) eaten now, opened on its meal screen. */
    private static FoodMealActivity breakfastEatenNow() throws Exception {
        long now = System.currentTimeMillis();
        eat(now, 1, 200);
        Bundle meal = new Bundle();
        // The bundle carries the meal type under "title" and the day under "date", and the whole
        // bundle goes under BUNDLE_MEAL_TAG.
        meal.putSerializable("title", FatsecretFoodConstants.MealType.BREAKFAST);
        meal.putLong("date", now);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FoodMealActivity.class).putExtra(FoodMealActivity.BUNDLE_MEAL_TAG, meal);
        return Robolectric.buildActivity(FoodMealActivity.class, open).setup().get();
    }

    /** The settings' dialog on top (each opens under one tag). */
    private static DialogFragment shown(FoodSettingActivity settings) {
        // Idles first so that a dialog shown by a click is committed before the lookup; the result
        // is null if nothing is shown under the tag.
        ShadowLooper.idleMainLooper();
        return (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("controllerNewProduct");
    }

    private static View firstMeal(RecyclerView meals) {
        // Exact 1080 x 1920 specs followed by a layout make the list create its visible rows;
        // getChildAt(0) is null if the adapter is empty.
        meals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        meals.layout(0, 0, 1080, 1920);
        return meals.getChildAt(0);
    }

    private static String mealCalories(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a holder for the position directly, so rows that would be off screen
        // can be read without scrolling.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list.getContext()), adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView.<TextView>findViewById(R.id.food_consumed_calories_recycler_view_item_ctv_calory_count).getText().toString();
    }

    /** A synced day and one product, "Oats", with its 100 g serving. */
    private static void storeOats() {
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(-10L, 10L);
        ContentValues food = new ContentValues();
        // Id 1 ties the serving below, and the FOOD_ID 1 that eat writes, to this product.
        food.put(FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.name(), 1);
        food.put(FatsecretFoodContract.Contract.FOOD_NAME.name(), "Oats");
        RuntimeEnvironment.getApplication().getContentResolver().insert(FatsecretFoodContract.getContentURI(), food);
        ContentValues serving = new ContentValues();
        serving.put(ServingFoodContract.Contract.FATSECRET_FOOD_ID.name(), 1);
        serving.put(ServingFoodContract.Contract.FATSECRET_SERVING_ID.name(), 1);
        serving.put(ServingFoodContract.Contract.SERVING_NAME.name(), "100 g");
        serving.put(ServingFoodContract.Contract.DEFAULT_WEIGHT.name(), 100);
        // The nutrition value is the Gson JSON of a newly built, empty FoodProductSportListModel.
        serving.put(ServingFoodContract.Contract.NUTRITION_VALUE.name(), new Gson().toJson(new FoodProductSportListModel()));
        RuntimeEnvironment.getApplication().getContentResolver().insert(ServingFoodContract.getContentURI(), serving);
    }

    private static void eat(long date, int meal, float kcal) {
        ContentValues row = new ContentValues();
        // Adds the meal id and the whole kcal to the date, so rows of one date differ only while
        // those sums differ: the two breakfast rows get now + 201 and now + 101, but (1, 200) and
        // (2, 199) would give the same value.
        row.put(MyFoodContract.Contract.TIME_ID.name(), date + meal + (long) kcal);
        row.put(MyFoodContract.Contract.MEAL_ID.name(), meal);
        row.put(MyFoodContract.Contract.FOOD_TYPE_ID.name(), 7);
        row.put(MyFoodContract.Contract.FOOD_ID.name(), 1);
        row.put(MyFoodContract.Contract.VALUE.name(), 1);
        // kcal is stored as a float, so 100.4 stays fractional in the row.
        row.put(MyFoodContract.Contract.CALC_CALORIES.name(), kcal);
        row.put(MyFoodContract.Contract.COEFFICIENT_ID.name(), 1);
        row.put(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        row.put(MyFoodContract.Contract.DATE.name(), date);
        row.put(MyFoodContract.Contract.CHANGED.name(), date);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MyFoodContract.getContentURI(), row);
    }
}
