/*
 * Checks the day's calorie balance screen after one 1000 kcal food row is stored. It covers the
 * eaten figure, the burned figure as the sum of its parts, the balance against the goal and the
 * balance percent. Data arrives asynchronously, so each test waits in consumedShown, which polls
 * the main looper, before reading anything. The second test covers the balance view being rebuilt
 * after a back-stack pop.
 */
package com.quadaza.archClean.presentation.caloriesBalance.views;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job balance: eaten against burned for the day. */
@RunWith(StartApp.DeviceRunner.class)
public class CaloriesBalanceTest {

    @Test
    public void balanceIsBurnedWithGoalMinusEaten() throws Exception {
        eat1000();

        CaloriesBalanceActivity activity = Robolectric.buildActivity(CaloriesBalanceActivity.class).setup().get();
        assertEquals("1000", consumedShown(activity));

        int passive = number(activity, R.id.passive_burnt_enable);
        int burned = number(activity, R.id.calories_balance_fragment_burning_calories_count);
        // burned = steps + exercises + basal metabolism
        assertEquals(burned, number(activity, R.id.active_burnt_enable) + number(activity, R.id.exercise_bunt_enable) + passive, 1);
        // The goal text is parsed without its "%" and "+", so "+10%" gives 10 and "-5%" gives -5.
        int goal = Integer.parseInt(text(activity, R.id.calories_balance_fragment_goal_balance).replace("%", "").replace("+", ""));
        int balance = number(activity, R.id.calories_balance_fragment_ctv_balance);
        // The expected balance is the burned figure raised by the goal percent, minus what was
        // eaten: burned 2000 and goal 10 give 2000 + 200 - 1000 = 1200. The 1.5 tolerance covers
        // rounding of the shown integers.
        assertEquals(Math.abs(burned + goal * burned / 100f - 1000), balance, 1.5f);
        // Eaten as a percent of burned, less 100: with burned 2000, round(50) - 100 gives "-50%".
        // The shown "+" is dropped so that positive values also compare.
        assertEquals(Math.round(1000f / burned * 100) - 100 + "%", text(activity, R.id.calories_balance_fragment_this_balance).replace("+", ""));
    }

    /** Back from a screen laid over it, the rebuilt view shows the balance again. */
    @Test
    public void balanceIsShownAgainAfterTheBackStack() throws Exception {
        eat1000();
        CaloriesBalanceActivity activity = Robolectric.buildActivity(CaloriesBalanceActivity.class).setup().get();
        assertEquals("1000", consumedShown(activity));
        FragmentManager fm = activity.getSupportFragmentManager();
        // An empty fragment replaces the balance view in the container and is added to the back
        // stack, so popping it brings the balance fragment back with a new view.
        fm.beginTransaction().replace(R.id.fragment_container, new Fragment()).addToBackStack(null).commit();
        // Runs the commit now, so the pop below has an entry to undo.
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        assertEquals("1000", consumedShown(activity));
    }

    private static void eat1000() {
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(-10L, 10L);
        long now = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        // The current time serves as TIME_ID, DATE and CHANGED, which places the row in today.
        row.put(MyFoodContract.Contract.TIME_ID.name(), now);
        row.put(MyFoodContract.Contract.MEAL_ID.name(), 2);
        row.put(MyFoodContract.Contract.FOOD_TYPE_ID.name(), 7);
        row.put(MyFoodContract.Contract.FOOD_ID.name(), 1);
        row.put(MyFoodContract.Contract.VALUE.name(), 1);
        // This is the 1000 that consumedShown waits for.
        row.put(MyFoodContract.Contract.CALC_CALORIES.name(), 1000);
        row.put(MyFoodContract.Contract.COEFFICIENT_ID.name(), 1);
        row.put(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        row.put(MyFoodContract.Contract.DATE.name(), now);
        row.put(MyFoodContract.Contract.CHANGED.name(), now);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MyFoodContract.getContentURI(), row);
    }

    /** The eaten figure of the shown view, once the day's balance has reached it. */
    private static String consumedShown(CaloriesBalanceActivity activity) throws InterruptedException {
        // Polls up to 250 times with 20 ms sleeps, about 5 seconds in all. On timeout it returns
        // whatever is shown, so the caller's assertion reports the actual text.
        for (int i = 0; i < 250 && !"1000".equals(text(activity, R.id.calories_balance_fragment_consumed_calories_count)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return text(activity, R.id.calories_balance_fragment_consumed_calories_count);
    }

    private static String text(CaloriesBalanceActivity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    private static int number(CaloriesBalanceActivity activity, int id) {
        // Throws NumberFormatException when the shown text is not a plain integer.
        return Integer.parseInt(text(activity, id));
    }
}
