package com.quadaza.dataLayer;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.quadaza.archClean.data.storage.food_contract.FoodContractPersistense;
import com.quadaza.dataLayer.server.usage.food.FoodServerValsarexApiImpl;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Job food_add: a chosen portion of a catalog product is stored in the chosen meal and counts in that meal's total. */
@RunWith(StartApp.DeviceRunner.class)
public class FoodAddTest {

    @Test
    public void portionIsStoredScaledToItsServingAndCountsInItsMeal() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String meal : new String[]{"Завтрак", "Обед", "Ужин", "Перекусы"}) { // catalog ids 1..4
            ContentValues row = new ContentValues();
            row.put(CatalogMealContract.Contract.MEAL_TYPES.name(), meal);
            row.put(CatalogMealContract.Contract.IS_ACTIVE.name(), 1);
            resolver.insert(CatalogMealContract.getContentURI(), row);
        }
        FoodProductSportListModel serving = new FoodProductSportListModel();
        serving.setFatsecret_serving_id(700);
        serving.setCalories(52);
        serving.setDefaultProductWeight(100);
        serving.setCurrentProductWeight(150);
        HashMap<String, FoodProductSportListModel> servings = new HashMap<>();
        servings.put("100 г", serving);
        FoodProductModel apple = new FoodProductModel();
        apple.setFoodName("Apple");
        apple.setFoodType("FATSECRET_TYPE");
        apple.setFatsecret_food_id(42);
        apple.setFoodProductModelList(servings);
        apple.setWeightType("100 г");
        apple.setMealType(FatsecretFoodConstants.MealType.LUNCH);
        Calendar now = Calendar.getInstance();
        apple.setDate(now);

        assertEquals(FoodSqlDbImpl.StateOfOperations.TRUE,
                new FoodDataImpl(new FoodSqlDbImpl(), new FoodServerValsarexApiImpl()).addFoodToMeal(apple));

        try (Cursor c = resolver.query(MyFoodContract.getContentURI(), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(c.getColumnIndex(MyFoodContract.Contract.MEAL_ID.name())));
            assertEquals(7, c.getInt(c.getColumnIndex(MyFoodContract.Contract.FOOD_TYPE_ID.name())));
            assertEquals(42, c.getInt(c.getColumnIndex(MyFoodContract.Contract.FOOD_ID.name())));
            assertEquals(700, c.getInt(c.getColumnIndex(MyFoodContract.Contract.COEFFICIENT_ID.name())));
            assertEquals(1.5f, c.getFloat(c.getColumnIndex(MyFoodContract.Contract.VALUE.name())), 1e-5f);
            assertEquals(78f, c.getFloat(c.getColumnIndex(MyFoodContract.Contract.CALC_CALORIES.name())), 1e-3f);
            assertEquals(now.getTimeInMillis(), c.getLong(c.getColumnIndex(MyFoodContract.Contract.DATE.name())));
        }
        long t = now.getTimeInMillis();
        ModelDivideFood day = new FoodContractPersistense().getDivideFoodForInterval(t - 1000, t + 1000).toBlocking().first();
        assertEquals(78f, day.getLunchCalories(), 1e-3f);
        assertEquals(0f, day.getBreakfastCalories(), 0f);
        assertEquals(78f, day.getCalories(), 1e-3f);
    }
}
