/*
 * Checks what GlobalStatisticsActivity shows, depending on the access rules held by
 * ControlAccessHelper and on rows written straight into the app's content providers. Each test
 * sets the rules it needs and inserts activity, blood-pressure or category rows. It then builds
 * the activity and idles the main looper so loading finishes before the views, the chart or the
 * categories picker are inspected. The JobState rule wraps every test, and the @After hook clears
 * the rules so that a test which sets none really runs without them, whatever the order.
 */
package com.quadaza.presentationLayer.statistics.global;

import android.content.ContentValues;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.StatisticsCategoriesContract;
import com.quadaza.dataLayer.storage.usage.statistics.StatisticsColorIdStorage;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job global statistics: the first open shows the default categories with today's steps; without the device's rules it shows the empty statistics note. */
@RunWith(StartApp.DeviceRunner.class)
public class GlobalStatisticsJobTest {
    @Rule
    public final JobState synced = new JobState();

    @After
    public void dropRules() {
        // Passing null removes the rules a test set; without this, the empty-statistics test could
        // see rules left behind.
        ControlAccessHelper.setStates(null);
    }

    @Test
    public void firstOpenShowsTheDefaultCategoriesWithTodaysSteps() {
        // the rules a device's behaviour brings from the server: no component restricted
        HashMap<String, RestrictionsModel> rules = new HashMap<>();
        // A single rule under IS_NOT_ERROR with STATE_ENABLED is what these tests use for a device
        // with no component restricted.
        rules.put(ControlAccessHelper.IS_NOT_ERROR, new RestrictionsModel(ControlAccessHelper.STATE_ENABLED, ControlAccessHelper.IS_NOT_ERROR, null));
        ControlAccessHelper.setStates(rules);
        long t = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        row.put(ActivityContract.Contract.STEPS.name(), 4321);
        row.put(ActivityContract.Contract.DISTANCE.name(), 3000);
        row.put(ActivityContract.Contract.CALORIES.name(), 150);
        // The timestamp is rounded down to a multiple of 600,000 ms, the start of the current
        // 10-minute interval. For example, t = 1,234,567 gives 1,234,567 - 34,567 = 1,200,000.
        row.put(ActivityContract.Contract.TIMESTUMP.name(), t - t % 600_000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);

        GlobalStatisticsActivity activity = Robolectric.buildActivity(GlobalStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("ШАГИ", text(activity.findViewById(R.id.title1)));
        assertEquals("СОН", text(activity.findViewById(R.id.title2)));
        assertEquals("БАЛАНС", text(activity.findViewById(R.id.title3)));
        // The value is formatted with a thousands separator, so 4321 shows as "4,321", and text()
        // trims padding around it.
        assertEquals("4,321", text(activity.findViewById(R.id.first_item_value)));
    }

    @Test
    public void withoutTheDevicesRulesNothingIsChosenAndTheEmptyNoteShows() {
        GlobalStatisticsActivity activity = Robolectric.buildActivity(GlobalStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        TextView empty = activity.findViewById(R.id.recyclerview_empty);
        // With no rules set, no category is chosen and the note view is made visible in place of
        // the list.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.statistics_global_empty_statistics_view), text(empty));
    }

    @Test
    public void aCategoryChosenAfterPressureKeepsItsOwnColourOnTheChart() {
        HashMap<String, RestrictionsModel> rules = new HashMap<>();
        rules.put(ControlAccessHelper.IS_NOT_ERROR, new RestrictionsModel(ControlAccessHelper.STATE_ENABLED, ControlAccessHelper.IS_NOT_ERROR, null));
        ControlAccessHelper.setStates(rules);
        // the categories saved as the picker saves them: steps, pressure and pulse chosen
        choose(5, "SLEEP", false);
        choose(6, "CALORIC_BALANCE", false);
        choose(11, "PRESSURE", true);
        choose(12, "PULSE", true);
        ContentValues bp = new ContentValues();
        bp.put(BloodPressureValuesContract.Contract.TIME_ID.name(), 1);
        bp.put(BloodPressureValuesContract.Contract.UPPER_LEVEL.name(), 120);
        bp.put(BloodPressureValuesContract.Contract.LOWER_LEVEL.name(), 80);
        // The reading is one minute old, so it falls before the moment the activity loads.
        bp.put(BloodPressureValuesContract.Contract.DATETIME.name(), System.currentTimeMillis() - 60_000L);
        bp.put(BloodPressureValuesContract.Contract.IS_ACTIVE.name(), 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(BloodPressureValuesContract.getContentURI(), bp);

        GlobalStatisticsActivity activity = Robolectric.buildActivity(GlobalStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // steps, pressure with its second line, pulse
        List<ILineDataSet> lines = ((CombinedChart) activity.findViewById(R.id.line_chart)).getCombinedData().getLineData().getDataSets();
        // There are four line sets: one for steps, two for pressure (upper and lower values) and
        // one for pulse. Pulse comes last, at index 3, and must keep the colour stored for id 12
        // rather than one shifted by the extra pressure line.
        assertEquals(4, lines.size());
        assertEquals(ContextCompat.getColor(activity, StatisticsColorIdStorage.getColorById(12)), lines.get(3).getColor());
    }

    @Test
    public void theCategoriesCardOpensThePickerWithItsSaveOff() {
        GlobalStatisticsActivity activity = Robolectric.buildActivity(GlobalStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.categories_selection).performClick();
        ShadowLooper.idleMainLooper();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag(CategoriesPickerFrg.FRAGMENT_TAG);
        // A Menu is taken from a throwaway PopupMenu so that the picker's own menu callbacks can
        // be run directly and the save item's state read.
        Menu menu = new PopupMenu(activity, picker.getView()).getMenu();
        picker.onCreateOptionsMenu(menu, activity.getMenuInflater());
        picker.onPrepareOptionsMenu(menu);
        // Save starts disabled right after the picker opens.
        assertFalse(menu.findItem(R.id.menu_save).isEnabled());
    }

    private static void choose(int id, String category, boolean checked) {
        ContentValues row = new ContentValues();
        row.put(StatisticsCategoriesContract.Contract.ID.name(), id);
        row.put(StatisticsCategoriesContract.Contract.CATEGORY.name(), category);
        row.put(StatisticsCategoriesContract.Contract.IS_CHECKED.name(), checked ? 1 : 0);
        // Each call adds one row in the layout the picker itself saves: id, category name, and
        // IS_CHECKED as 1 or 0.
        RuntimeEnvironment.getApplication().getContentResolver().insert(StatisticsCategoriesContract.getContentURI(), row);
    }

    private static String text(TextView view) {
        return view.getText().toString().trim();
    }
}
