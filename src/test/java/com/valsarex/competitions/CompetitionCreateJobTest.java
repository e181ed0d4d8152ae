/*
 * Runs competition creation on the real Application. A user row is inserted through the content
 * provider and User is told of the change, then CompetitionsActivity opens and its create button
 * is clicked. The create screen must show the owner's full name and a start date picker whose
 * minimum lies two days ahead.
 */
package com.valsarex.competitions;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.widget.TextView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.models.User;
import com.talsanor.onetracklife.StartApp;
import com.valsarex.competitions.presentation.CompetitionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job competition creation: from the start screen, the create screen lists its owner and lets the start be picked from two days on. */
@RunWith(StartApp.DeviceRunner.class)
public class CompetitionCreateJobTest {

    @Test
    public void theStartCanBePickedFromTwoDaysOn() {
        ContentValues user = new ContentValues();
        user.put(UserContract.Contract.NAME.name(), "Ann");
        user.put(UserContract.Contract.LAST_NAME.name(), "Lee");
        user.put(UserContract.Contract.COUNTRY.name(), "Россия");
        user.put(UserContract.Contract.COUNTRY_ID.name(), 1);
        user.put(UserContract.Contract.CITY.name(), "Москва");
        user.put(UserContract.Contract.CITY_ID.name(), 1);
        ValsaRexLifeApplication.getContext().getContentResolver().insert(UserContract.getContentURI(), user);
        // Called after the insert and before the activity is built, so the screen is built after
        // User has been told of the new row.
        User.getInstance().changed();
        CompetitionsActivity activity = Robolectric.buildActivity(CompetitionsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.competitions_start_screen_create_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The owner's name is expected as NAME and LAST_NAME joined by a space.
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.competitions_create_user_remove_item_name)).getText().toString());

        long now = System.currentTimeMillis();
        activity.findViewById(R.id.competitions_create_start_date).performClick();
        // getLatestDialog returns the dialog the click on the start date just showed.
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        long earliest = picker.getDatePicker().getMinDate();
        // now is read before the click, so a one-minute tolerance is allowed: for example now plus
        // 172,800,000 ms, give or take 60,000 ms.
        assertTrue(Math.abs(earliest - (now + TimeUnit.DAYS.toMillis(2))) < TimeUnit.MINUTES.toMillis(1));
    }
}
