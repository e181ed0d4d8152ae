/*
 * Checks the food data path from end to end. FoodDataImpl stores a portion into the meal tables
 * through the content resolver and reads it back as meal totals and as the recent list. Server
 * text searches run through FoodServerValsarexApiImpl and are checked for their Rx delivery, the
 * product card and catalog screens run under Robolectric, and FoodProductModel makes a parcel
 * round trip. Storing tests need the meal catalog first, which storeMeals inserts so that LUNCH
 * resolves to the second meal row, while server tests point the app at AppServer and log in.
 * Screen tests poll with idle because the card loads its serving off the main thread, and the
 * apple serving of 52 kcal per 100 g gives 78 kcal for 150 g and 130 kcal for 250 g.
 */
package com.quadaza.dataLayer;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.AppServer;
import com.google.gson.Gson;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.FoodCatalogActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogFavorite.FoodCatalogFavoriteFrg;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemActivity;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemFrg;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.talsanor.onetracklife.R;

import com.quadaza.archClean.data.storage.food_contract.FoodContractPersistense;
import com.quadaza.dataLayer.server.usage.food.FoodServerValsarexApiImpl;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.usage.food.FoodSqlDbImpl;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakcore.food_contract.ModelDivideFood;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.observers.TestSubscriber;

/** Job food_add: a chosen portion of a catalog product is stored in the chosen meal and counts in that meal's total. */
@RunWith(StartApp.DeviceRunner.class)
public class FoodAddTest {

    @Test
    public void portionIsStoredScaledToItsServingAndCountsInItsMeal() {
        // Stores the meal catalog first, because the stored row's meal id comes from it (2 here,
        // for LUNCH).
        ContentResolver resolver = storeMeals();
        FoodProductSportListModel serving = appleServing();
        // 150 g eaten of a serving defined per 100 g.
        serving.setCurrentProductWeight(150);
        HashMap<String, FoodProductSportListModel> servings = new HashMap<>();
        // The map key matches the weight type set below, and that weight type selects this serving
        // from the product's servings.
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

        // addFoodToMeal reports success as StateOfOperations.TRUE rather than as a boolean.
        assertEquals(FoodSqlDbImpl.StateOfOperations.TRUE,
                new FoodDataImpl(new FoodSqlDbImpl(), new FoodServerValsarexApiImpl()).addFoodToMeal(apple));

        try (Cursor c = resolver.query(MyFoodContract.getContentURI(), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            // LUNCH is stored as meal 2, which is Обед's place in the catalog that storeMeals
            // inserted.
            assertEquals(2, c.getInt(c.getColumnIndex(MyFoodContract.Contract.MEAL_ID.name())));
            // The stored type id for a FATSECRET_TYPE product is expected to be 7, the same value
            // the product card test passes as its food type.
            assertEquals(7, c.getInt(c.getColumnIndex(MyFoodContract.Contract.FOOD_TYPE_ID.name())));
            assertEquals(42, c.getInt(c.getColumnIndex(MyFoodContract.Contract.FOOD_ID.name())));
            // The coefficient id is the FatSecret serving id, 700 from appleServing.
            assertEquals(700, c.getInt(c.getColumnIndex(MyFoodContract.Contract.COEFFICIENT_ID.name())));
            // VALUE is the number of servings: 150 g / 100 g = 1.5.
            assertEquals(1.5f, c.getFloat(c.getColumnIndex(MyFoodContract.Contract.VALUE.name())), 1e-5f);
            // Calories are scaled from the serving: 1.5 × 52 = 78 kcal.
            assertEquals(78f, c.getFloat(c.getColumnIndex(MyFoodContract.Contract.CALC_CALORIES.name())), 1e-3f);
            // The meal's date is kept to the millisecond, and the interval query below relies on
            // that.
            assertEquals(now.getTimeInMillis(), c.getLong(c.getColumnIndex(MyFoodContract.Contract.DATE.name())));
        }
        long t = now.getTimeInMillis();
        // A window of one second on either side of the stored time picks up only this portion.
        // toBlocking().first() waits for the first emitted day.
        ModelDivideFood day = new FoodContractPersistense().getDivideFoodForInterval(t - 1000, t + 1000).toBlocking().first();
        // The 78 kcal land in the lunch total and the day total while breakfast stays 0, which
        // shows that the stored meal id drives the split.
        assertEquals(78f, day.getLunchCalories(), 1e-3f);
        assertEquals(0f, day.getBreakfastCalories(), 0f);
        assertEquals(78f, day.getCalories(), 1e-3f);
    }

    /** A text search asks both food sources: each product of the server's catalog is listed once. */
    @Test(timeout = 60000)
    public void aSearchListsEachProductOnce() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("sveta@example.org");
        // The SEARCH type with the text Яблоко must yield exactly one row named Яблоко.
        // toBlocking().first() waits for the first emitted list.
        FoodCatalogListOfItemsViewModel found = new FoodDataImpl(new FoodSqlDbImpl(), new FoodServerValsarexApiImpl())
                .getFoodListByTextAndSearchType("Яблоко", FoodCatalogListOfItemsViewModel.SearchType.SEARCH).toBlocking().first();
        assertEquals(1, found.getList().size());
        assertEquals("Яблоко", found.getList().get(0).getFoodName());
    }

    /** Two searches sent one right after the other each get their own products. */
    @Test(timeout = 60000)
    public void twoSearchesInARowEachGetTheirOwnProducts() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("pasha@example.org");
        FoodServerValsarexApiImpl server = new FoodServerValsarexApiImpl();
        TestSubscriber<FoodCatalogListOfItemsViewModel> apple = new TestSubscriber<>();
        TestSubscriber<FoodCatalogListOfItemsViewModel> pear = new TestSubscriber<>();
        // Both requests are sent before either answer arrives, so each subscriber must receive the
        // answer to its own request and not simply the next one off the connection.
        server.getListOfFoodItemsByTextFromFatsecret("Яблоко").subscribe(apple);
        server.getListOfFoodItemsByTextFromFatsecret("Груша").subscribe(pear);
        // The later request is awaited first, so handing answers to the wrong subscriber shows up
        // as a wrong name rather than only a timeout. Each wait is capped at 20 s, inside the
        // test's 60 s limit.
        pear.awaitValueCount(1, 20, TimeUnit.SECONDS);
        assertEquals("Груша", pear.getOnNextEvents().get(0).getList().get(0).getFoodName());
        apple.awaitValueCount(1, 20, TimeUnit.SECONDS);
        assertEquals("Яблоко", apple.getOnNextEvents().get(0).getList().get(0).getFoodName());
    }

    /** A search answered before its caller subscribes still gives its products. */
    @Test(timeout = 60000)
    public void aSearchAnsweredBeforeItIsSubscribedStillGivesItsProducts() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("lida@example.org");
        FoodServerValsarexApiImpl server = new FoodServerValsarexApiImpl();
        // Created here, but subscribed only after the pear answer has arrived.
        Observable<FoodCatalogListOfItemsViewModel> apple = server.getListOfFoodItemsByTextFromFatsecret("Яблоко");
        TestSubscriber<FoodCatalogListOfItemsViewModel> pear = new TestSubscriber<>();
        server.getListOfFoodItemsByTextFromFatsecret("Груша").subscribe(pear);
        // answers come in the order of the requests, so the apple's has come too
        pear.awaitValueCount(1, 20, TimeUnit.SECONDS);
        TestSubscriber<FoodCatalogListOfItemsViewModel> late = new TestSubscriber<>();
        // There is no await after subscribing: the answer must already be held and handed over
        // during subscribe, so getOnNextEvents has it at once.
        apple.subscribe(late);
        assertEquals(1, late.getOnNextEvents().size());
        assertEquals("Яблоко", late.getOnNextEvents().get(0).getList().get(0).getFoodName());
    }

    /** The recent list shows a restaurant dish in the serving it was added with, not another serving of the dish. */
    @Test
    public void recentListShowsTheServingTheDishWasAddedWith() {
        storeMeals();
        LinkedHashMap<String, FoodProductSportListModel> servings = new LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, so the half serving is the first entry and the
        // chosen serving is the second. A list built from the first serving would show 150.
        servings.put("1/2 порции", dishServing(801, 150));
        servings.put("1 порция", dishServing(802, 300));
        FoodProductModel dish = new FoodProductModel();
        dish.setFoodName("Борщ");
        dish.setFoodType("VALSAREX_TYPE");
        dish.setValsarex_food_id(500);
        dish.setFoodProductModelList(servings);
        dish.setWeightType("1 порция");
        dish.setMealType(FatsecretFoodConstants.MealType.LUNCH);
        dish.setDate(Calendar.getInstance());
        FoodDataImpl food = new FoodDataImpl(new FoodSqlDbImpl(), new FoodServerValsarexApiImpl());
        assertEquals(FoodSqlDbImpl.StateOfOperations.TRUE, food.addFoodToMeal(dish));

        // The add above is the only thing that put this dish into the last-used list, so exactly
        // one entry is expected.
        FoodListViewDataModel recent = food.getAllLastUsedFood();
        assertEquals(1, recent.getList().size());
        // 300 kcal is the 1 порция serving's own value, because dishServing makes each serving's
        // current weight equal its default weight.
        assertEquals(300, recent.getList().get(0).getCalories(), 1e-3);
    }

    /**
     * Builds one serving of dish 500 whose calories, default weight and current weight all equal
     * kcal, so the serving counts exactly kcal at a scale of 1.
     */
    private static FoodProductSportListModel dishServing(int id, float kcal) {
        FoodProductSportListModel serving = new FoodProductSportListModel();
        serving.setValsarex_food_id(500);
        serving.setValsarex_serving_id(id);
        serving.setCalories(kcal);
        serving.setDefaultProductWeight(kcal);
        serving.setCurrentProductWeight(kcal);
        return serving;
    }

    /** The meal catalog a synced account holds. */
    public static ContentResolver storeMeals() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserted in this order into an empty table, Обед gets id 2, which the storing tests
        // expect for LUNCH. A second call in the same test would add four more rows.
        for (String meal : new String[]{"Завтрак", "Обед", "Ужин", "Перекусы"}) { // catalog ids 1..4
            ContentValues row = new ContentValues();
            row.put(CatalogMealContract.Contract.MEAL_TYPES.name(), meal);
            row.put(CatalogMealContract.Contract.IS_ACTIVE.name(), 1);
            resolver.insert(CatalogMealContract.getContentURI(), row);
        }
        return resolver;
    }

    /**
     * A 52 kcal serving per 100 g with FatSecret serving id 700. The current weight is left to
     * each caller, which decides how much was eaten.
     */
    private static FoodProductSportListModel appleServing() {
        FoodProductSportListModel serving = new FoodProductSportListModel();
        serving.setFatsecret_serving_id(700);
        serving.setCalories(52);
        serving.setDefaultProductWeight(100);
        return serving;
    }

    @Test
    public void portionTypedOnTheProductCardIsStored() throws Exception {
        ContentResolver resolver = storeMeals();
        // an apple used before: its food, its 100 g serving and the last-used entry
        FoodProductSportListModel serving = appleServing();
        // Set to 100 g, so the JSON kept in the serving row describes one whole serving.
        serving.setCurrentProductWeight(100);
        serving.setWeightType("100 г");
        ContentValues food = new ContentValues();
        food.put(FatsecretFoodContract.Contract.FATSECRET_FOOD_ID.name(), 42);
        food.put(FatsecretFoodContract.Contract.FOOD_NAME.name(), "Apple");
        resolver.insert(FatsecretFoodContract.getContentURI(), food);
        ContentValues row = new ContentValues();
        row.put(ServingFoodContract.Contract.FATSECRET_FOOD_ID.name(), 42);
        row.put(ServingFoodContract.Contract.FATSECRET_SERVING_ID.name(), 700);
        row.put(ServingFoodContract.Contract.SERVING_NAME.name(), "100 г");
        row.put(ServingFoodContract.Contract.DEFAULT_WEIGHT.name(), 100);
        // The serving's nutrition is stored as the Gson JSON of the model.
        row.put(ServingFoodContract.Contract.NUTRITION_VALUE.name(), new Gson().toJson(serving));
        resolver.insert(ServingFoodContract.getContentURI(), row);
        ContentValues used = new ContentValues();
        used.put(FoodLastUsedContract.Contract.FATSECRET_FOOD_ID.name(), 42);
        used.put(FoodLastUsedContract.Contract.FATSECRET_SERVING_ID.name(), 700);
        // The last-used entry links food 42 to serving 700, and the card is expected to open with
        // that serving's 100 g.
        resolver.insert(FoodLastUsedContract.getContentURI(), used);

        Bundle day = new Bundle();
        day.putSerializable(FoodCatalogItemFrg.MEAL_TYPE_TAG_KEY, FatsecretFoodConstants.MealType.LUNCH);
        day.putLong(FoodCatalogItemFrg.DATE_IN_LONG_KEY, System.currentTimeMillis());
        // The food id is passed as a string and the type as an int, while the meal and date go in
        // a nested bundle under the key bundle.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), FoodCatalogItemActivity.class)
                .putExtra(FoodCatalogItemActivity.FOOD_ID_KEY, "42")
                .putExtra(FoodCatalogItemActivity.FOOD_TYPE_KEY, 7)
                .putExtra(FoodCatalogItemActivity.FOOD_VIEW_MODE_KEY, FoodCatalogItemViewModel.ViewMode.AddMode)
                .putExtra("bundle", day);
        FoodCatalogItemActivity activity = Robolectric.buildActivity(FoodCatalogItemActivity.class, card).setup().get();
        EditText portion = activity.findViewById(R.id.food_catalog_item_textView_portion_count);
        // the card's serving is read off the main thread; until then the field holds 0
        for (int i = 0; i < 100 && !portion.getText().toString().equals("100"); i++) idle();
        assertEquals("100", portion.getText().toString());
        // 250 g typed over the loaded 100 g.
        portion.setText("250");
        idle();
        // Saving also finishes in the background, so the stored row is polled for below.
        activity.findViewById(R.id.btnStart).performClick();
        float kcal = 0;
        // Polls until a row with non-zero calories appears or 100 rounds pass. If nothing is
        // stored, kcal stays 0 and the assertion fails.
        for (int i = 0; i < 100 && kcal == 0; i++) {
            idle();
            try (Cursor c = resolver.query(MyFoodContract.getContentURI(), null, null, null, null)) {
                if (c.moveToFirst()) kcal = c.getFloat(c.getColumnIndex(MyFoodContract.Contract.CALC_CALORIES.name()));
            }
        }
        // 250 g / 100 g = 2.5 servings, and 2.5 × 52 kcal = 130 kcal.
        assertEquals(130f, kcal, 1e-3f);
    }

    /** With no favourites yet, a kind picked in the favourites' type menu becomes its label. */
    @Test
    public void favouritesTypeMenuTakesAPickBeforeAnyFavourite() throws Exception {
        Bundle day = new Bundle();
        day.putSerializable("title", FatsecretFoodConstants.MealType.LUNCH);
        day.putLong("date", System.currentTimeMillis());
        // The catalog reads its meal and date from a nested bundle under the title and date keys.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FoodCatalogActivity.class).putExtra("bundle", day);
        FoodCatalogActivity catalog = Robolectric.buildActivity(FoodCatalogActivity.class, open).setup().get();
        idle();
        View page = null;
        // Takes the view of whichever catalog fragment is a FoodCatalogFavoriteFrg, which is the
        // favourites page.
        for (Fragment f : catalog.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoodCatalogFavoriteFrg) page = f.getView();
        }
        TextView type = page.findViewById(R.id.food_catalog_item_textView_type);
        type.performClick();
        // The type menu opens as a popup window whose content is the list of kinds. Robolectric's
        // application shadow returns the latest popup shown.
        ListView kinds = (ListView) org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        kinds.performItemClick(null, 0, 0); // "cafe", the menu's first entry
        assertEquals("cafe", type.getText().toString());
    }

    /** A favourite product with a serving, parcelled as a screen's saved state is, comes back with that serving, still a favourite. */
    @Test
    public void productWithAServingSurvivesAParcel() {
        FoodProductSportListModel serving = appleServing();
        serving.setWeightType("100 г");
        serving.setCurrentProductWeight(150);
        FoodProductModel apple = new FoodProductModel();
        apple.addFoodProductSportListModel(serving);
        apple.setWeightType("100 г");
        apple.setIsFavorite(true);
        Parcel parcel = Parcel.obtain();
        // Writes the model as a screen's saved state would, then rewinds the parcel to 0 so that
        // createFromParcel reads from the start.
        apple.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FoodProductModel back = FoodProductModel.CREATOR.createFromParcel(parcel);
        // The selected serving comes back with its 150 g current weight, and 150 g of the 52 kcal
        // per 100 g serving is 78 kcal.
        assertEquals(78, back.getSelectedFoodProductListModel().getCalories(), 1e-3);
        assertEquals(true, back.isFavorite());
    }

    /**
     * Sleeps 20 ms so background threads can post their results, then runs everything queued on
     * the main looper.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }
}
