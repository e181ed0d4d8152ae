/*
 * Drives the older FoodActivity under Robolectric. One test hands the top MyFoodFragment a built
 * day model and reads the daily-norm percent, the circle sector and the kilocalorie label. The
 * other starts from a stub-server login and sync, then clicks from the add button through the
 * meal-type dialog into the catalog. The catalog screens fill their lists off the main thread, so
 * shown polls the top fragment's list until it has rows.
 */
package com.quadaza.food.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.AppServer;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.quadaza.dataLayer.FoodAddTest;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.quadaza.food.ui.FoodActivity;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Job food_legacy: the older FoodActivity opens on MyFoodFragment, which draws the day from its model. */
@RunWith(StartApp.DeviceRunner.class)
public class MyFoodFragmentTest {

    @Test
    public void dayOverTheNormDrawsAFullCircleAndShowsItsPercent() {
        // setup() runs the activity's whole start-up, so the stack already holds MyFoodFragment on
        // top.
        FoodActivity activity = Robolectric.buildActivity(FoodActivity.class).setup().get();
        MyFoodFragment fragment = (MyFoodFragment) activity.stack.peek();

        // The two meals add up to 1500.4 + 900 = 2400.4 kcal and 75 + 75 = 150 percent of the
        // norm.
        MyFoodDataModel day = new MyFoodDataModel();
        day.setBreakfastFoodListData(meal(1500.4, 75));
        day.setLunchFoodListData(meal(900, 75));
        fragment.setMyFoodDataModel(day);

        TextView rsk = fragment.getView().findViewById(R.id.rsk_value_life);
        // The norm share is the sum of the items' RSK values shown as a whole percent.
        assertEquals("150%", rsk.getText().toString());
        FoodCircleComponent circle = fragment.getView().findViewById(R.id.foodCircleComponent);
        assertEquals(1, circle.getSectors().size());
        // 150 % of the norm eaten: the circle is full, not 1 %
        assertEquals(1f, circle.getSectors().get(0).getPercent(), 1e-6f);
        TextView kcal = circle.getBaseAdapter().getView(0, null, circle).findViewById(R.id.first_line_textView);
        // 2400.4 kcal is shown without its fraction.
        assertEquals("2400", kcal.getText().toString());
    }

    /** After the first sync the catalog's categories, their sub-categories and a sub-category's products are listed. */
    @Test(timeout = 90000)
    public void addOpensTheMealDialogAndItsBreakfastTheCategoryList() throws Exception {
        // Each step must come before the activity is built, so that the screen opens on the stub
        // server's synced catalog and the stored meals.
        AppServer.pointApp();
        AppServer.logIn("fyodor@example.org");
        AppServer.allSync();
        FoodAddTest.storeMeals();
        FoodActivity activity = Robolectric.buildActivity(FoodActivity.class).setup().get();
        activity.stack.peek().getView().findViewById(R.id.actionBarAddButton).performClick();
        // The click only posts the dialog's display, so the main looper is run before the dialog
        // is looked up by its tag.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((SelectMealTypeDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        TextView breakfast = dialog.findViewById(R.id.breakfastDialogButton);
        assertEquals("Завтрак", breakfast.getText().toString());
        assertEquals("Перекус", dialog.<TextView>findViewById(R.id.snackDialogButton).getText().toString());

        breakfast.performClick();
        // Choosing a meal replaces the top screen with the category list, which is again shown
        // only after the looper runs.
        ShadowLooper.idleMainLooper();
        ListView categories = activity.findViewById(R.id.list_food);
        TextView first = categories.getAdapter().getView(0, null, categories).findViewById(R.id.txt_category);
        assertEquals(ContentFragment.FoodCategories.PRODUCTS.getTitle(), first.getText().toString());

        // "Продукты питания": the catalog's categories, then the first one's sub-categories and the first one's products
        categories.performItemClick(null, 0, 0);
        assertEquals("Фрукты", firstRow(shown(activity, R.id.list_products), R.id.txt_category));
        shown(activity, R.id.list_products).performItemClick(null, 0, 0);
        assertEquals("яблоки и груши", firstRow(shown(activity, R.id.list_products), R.id.txt_category));
        shown(activity, R.id.list_products).performItemClick(null, 0, 0);
        assertEquals("Яблоко", firstRow(shown(activity, R.id.listView), R.id.foodName));
    }

    /** The top screen's list once it has rows (the screens load them off the main thread). */
    private static ListView shown(FoodActivity activity, int id) throws InterruptedException {
        // At most 200 rounds of 20 ms each, about four seconds, before the test gives up.
        for (int i = 0; i < 200; i++) {
            android.view.View top = activity.stack.peek().getView();
            ListView list = top == null ? null : top.findViewById(id);
            // A list without an adapter or with an empty one is treated the same way, as still
            // loading.
            if (list != null && list.getAdapter() != null && !list.getAdapter().isEmpty()) return list;
            Thread.sleep(20);
            // Results of the background load reach the adapter through main-thread messages, which
            // run only when the looper is idled.
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no rows");
    }

    private static String firstRow(ListView list, int text) {
        // getView with no recycled view builds the first row from scratch, so the text read is
        // exactly what the adapter binds.
        return list.getAdapter().getView(0, null, list).<TextView>findViewById(text).getText().toString();
    }

    /**
     * Every meal has one item with the same fat, protein and carbohydrate amounts, so only its
     * calories and RSK change between meals.
     */
    private static FoodListViewDataModel meal(double kcal, double rsk) {
        FoodListViewItemDataModel item = new FoodListViewItemDataModel();
        item.setFoodName("item");
        item.setCalories(kcal);
        item.setFat(20);
        item.setProtein(30);
        item.setCarbohydrate(100);
        item.setRSK(rsk);
        // Collections.singletonList cannot be changed, so the item is copied into an ArrayList
        // that the model can change.
        return new FoodListViewDataModel(new ArrayList<>(Collections.singletonList(item)));
    }
}
