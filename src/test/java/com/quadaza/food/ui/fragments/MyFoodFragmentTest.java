package com.quadaza.food.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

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
        FoodActivity activity = Robolectric.buildActivity(FoodActivity.class).setup().get();
        MyFoodFragment fragment = (MyFoodFragment) activity.stack.peek();

        MyFoodDataModel day = new MyFoodDataModel();
        day.setBreakfastFoodListData(meal(1500.4, 75));
        day.setLunchFoodListData(meal(900, 75));
        fragment.setMyFoodDataModel(day);

        TextView rsk = fragment.getView().findViewById(R.id.rsk_value_life);
        assertEquals("150%", rsk.getText().toString());
        FoodCircleComponent circle = fragment.getView().findViewById(R.id.foodCircleComponent);
        assertEquals(1, circle.getSectors().size());
        // 150 % of the norm eaten: the circle is full, not 1 %
        assertEquals(1f, circle.getSectors().get(0).getPercent(), 1e-6f);
        TextView kcal = circle.getBaseAdapter().getView(0, null, circle).findViewById(R.id.first_line_textView);
        assertEquals("2400", kcal.getText().toString());
    }

    @Test
    public void addOpensTheMealDialogAndItsBreakfastTheCategoryList() {
        FoodAddTest.storeMeals();
        FoodActivity activity = Robolectric.buildActivity(FoodActivity.class).setup().get();
        activity.stack.peek().getView().findViewById(R.id.actionBarAddButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((SelectMealTypeDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        TextView breakfast = dialog.findViewById(R.id.breakfastDialogButton);
        assertEquals("Завтрак", breakfast.getText().toString());
        assertEquals("Перекус", dialog.<TextView>findViewById(R.id.snackDialogButton).getText().toString());

        breakfast.performClick();
        ShadowLooper.idleMainLooper();
        ListView categories = activity.findViewById(R.id.list_food);
        TextView first = categories.getAdapter().getView(0, null, categories).findViewById(R.id.txt_category);
        assertEquals(ContentFragment.FoodCategories.PRODUCTS.getTitle(), first.getText().toString());
    }

    private static FoodListViewDataModel meal(double kcal, double rsk) {
        FoodListViewItemDataModel item = new FoodListViewItemDataModel();
        item.setFoodName("item");
        item.setCalories(kcal);
        item.setFat(20);
        item.setProtein(30);
        item.setCarbohydrate(100);
        item.setRSK(rsk);
        return new FoodListViewDataModel(new ArrayList<>(Collections.singletonList(item)));
    }
}
