/*
 * Drives the water screen under Robolectric and checks four behaviours through its views and
 * dialogs: a plus tap raising today's total after a full sync through AppServer, a container saved
 * from the settings dialog joining the container list, and two dialogs that do not outlive an
 * activity recreate. Each test builds WaterActivity with setup() and then idles the main looper,
 * so work the activity posted has run before any view is read. The same idle follows every click
 * and every recreate. Only the first test talks to the server, and it clears its tables before
 * doing so.
 */
package com.quadaza.archClean.presentation.water.water_main;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.presentation.water.WaterActivity;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.presentationLayer.water.dialogs.DialogAddWater;
import com.quadaza.presentationLayer.water.viewModels.AddWaterDataModel;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job water: tapping plus on the water screen adds the shown container (the default 250 ml glass) to today's total. */
@RunWith(StartApp.DeviceRunner.class)
public class WaterJobTest {
    @Rule
    public final JobState synced = new JobState();

    /** After a new user's first sync, with the water product and its serving as the server sends them. */
    @Test(timeout = 90000)
    public void plusAddsContainerVolumeToTodaysWater() throws Exception {
        // Empties the water ids, FatSecret food and serving tables, so the water product and its
        // serving can only come from this sync and not from rows an earlier test left behind.
        SmartAlarmJobTest.clearTables(WaterIdsContract.getContentURI(), FatsecretFoodContract.getContentURI(), ServingFoodContract.getContentURI());
        AppServer.pointApp();
        AppServer.logIn("wanda@example.org");
        // Resetting the last sync time to 0 makes the all-sync below treat this device as never
        // synced.
        ValsaRexLifePreferences.setLastSyncServer(0);
        AppServer.allSync();
        WaterActivity activity = Robolectric.buildActivity(WaterActivity.class).setup().get();
        // Runs the work the activity posted while starting, so the progress text shows the loaded
        // day.
        ShadowLooper.idleMainLooper();
        TextView consumed = activity.findViewById(R.id.new_water_progress_to_target);
        // Nothing has been drunk yet today, so the progress text starts at 0.
        assertEquals("0", consumed.getText().toString());

        activity.findViewById(R.id.addition_water_plus).performClick();
        ShadowLooper.idleMainLooper();
        // One tap adds the default 250 ml container. The total is shown in litres, 250 / 1000 =
        // 0.25, written with a comma as the decimal separator.
        assertEquals("0,25", consumed.getText().toString());
    }

    /** Water settings, "add a container": the dialog shows the container pictures, and the named container saved joins the list. */
    @Test
    public void containerAddedInTheWaterSettingsJoinsTheList() {
        WaterActivity activity = Robolectric.buildActivity(WaterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Opens the settings through the options menu item, as a user tap would. The container
        // list is then found in this same activity.
        shadowOf(activity).clickMenuItem(R.id.new_water_menu_settings);
        ShadowLooper.idleMainLooper();
        LinearLayout containers = activity.findViewById(R.id.waterContainerLayout);
        // Counted before the dialog opens, so the check afterwards proves that exactly one row was
        // added.
        int before = containers.getChildCount();

        activity.findViewById(R.id.add_container).performClick();
        ShadowLooper.idleMainLooper();
        // The add-container dialog is the most recent dialog Robolectric has seen shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView picture = dialog.findViewById(R.id.image);
        // A drawable on the image view shows that a container picture was loaded into the dialog.
        assertNotNull(picture.getDrawable());
        ((EditText) dialog.findViewById(R.id.name)).setText("Кружка");
        dialog.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();

        // The new container is appended at the end: the count grows by one, and the row at index
        // before carries the typed name.
        assertEquals(before + 1, containers.getChildCount());
        assertEquals("Кружка", ((TextView) containers.getChildAt(before).findViewById(R.id.name)).getText().toString());
    }

    /** The delete question of a from-food row, open while the phone turns: the restored copy has no row to delete and closes. */
    @Test
    public void deleteQuestionRestoredAfterATurnCloses() {
        ActivityController<WaterActivity> water = Robolectric.buildActivity(WaterActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The delete dialog needs the main fragment's presenter. The fragment is looked up by its
        // tag only after the first idle has attached it.
        NewWaterMainFrg frg = (NewWaterMainFrg) water.get().getSupportFragmentManager().findFragmentByTag(NewWaterMainFrg.FRAGMENT_TAG);
        NewWaterDeleteAlertDialog question = new NewWaterDeleteAlertDialog();
        // Hands the dialog row 0 and the live presenter by a method call before it is shown.
        question.setParams(0, frg.mPresenter);
        question.show(frg.getFragmentManager(), "AlrtDlg");
        ShadowLooper.idleMainLooper();

        // Recreate destroys and rebuilds the activity as a rotation does, and shown dialog
        // fragments are restored from saved state. The lookup that follows checks that the
        // restored delete dialog dismissed itself.
        water.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(water.get().getSupportFragmentManager().findFragmentByTag("AlrtDlg"));
    }

    /** The add-water dialog, open while the phone turns: the restored copy has no day to show and closes. */
    @Test
    public void addWaterDialogRestoredAfterATurnCloses() {
        ActivityController<WaterActivity> water = Robolectric.buildActivity(WaterActivity.class).setup();
        ShadowLooper.idleMainLooper();
        AddWaterDataModel day = new AddWaterDataModel();
        // A 2000 ml goal and a single default container make a minimal day that the dialog can
        // draw.
        day.setGoalVolumeMilliliter(2000);
        day.setWaterContainerList(new ArrayList<>(Collections.singletonList(new WaterContainerDataModel())));
        DialogAddWater add = new DialogAddWater();
        // An empty arguments bundle is attached before showing. The day travels only through the
        // setter call below.
        add.setArguments(new Bundle());
        add.setAddWaterDataModel(day);
        add.show(water.get().getSupportFragmentManager(), "addWater");
        ShadowLooper.idleMainLooper();

        // The same rotation step as the delete-dialog test, checked by the add dialog's tag.
        water.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(water.get().getSupportFragmentManager().findFragmentByTag("addWater"));
    }
}
