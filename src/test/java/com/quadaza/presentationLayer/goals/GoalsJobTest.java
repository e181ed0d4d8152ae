/*
 * A goal saved through GoalsPresenter must show up as the remaining count on StepsActivity.
 * Opening the calories goal screen from GoalsActivity shows a save item that is visible but
 * disabled. Both tests idle the main looper after each step, because the save and the fragment
 * change are posted to it.
 */
package com.quadaza.presentationLayer.goals;

import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quadaza.archClean.presentation.steps.views.StepsActivity;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job goals: a step goal saved on the goals screen is the goal the steps screen counts down from. */
@RunWith(StartApp.DeviceRunner.class)
public class GoalsJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void savedStepGoalDrivesStepsScreen() {
        // The goal's start time is set a second before now, so it is already in effect when the
        // steps screen reads it.
        new GoalsPresenter().saveGoal(new GoalModel(12000, GoalTypes.STEPS, System.currentTimeMillis() - 1000));
        ShadowLooper.idleMainLooper();

        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The number is grouped with a locale space, which may be a no-break or narrow no-break
        // space; both are turned into plain spaces before comparing.
        assertEquals("12 000 осталось", ((TextView) steps.findViewById(R.id.clSteps)).getText().toString()
                .replace('\u00a0', ' ').replace('\u202f', ' '));
    }

    @Test
    public void theCaloriesGoalScreenOpensWithItsSaveShownAndOff() {
        GoalsActivity goals = Robolectric.buildActivity(GoalsActivity.class).setup().get();
        // The fragment change is posted, so the looper must run before the container holds
        // GoalsCaloriesFrg.
        goals.startGoalsCaloriesFragment();
        ShadowLooper.idleMainLooper();
        GoalsCaloriesFrg calories = (GoalsCaloriesFrg) goals.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The PopupMenu is used only to get an empty Menu that the fragment can fill.
        Menu menu = new PopupMenu(goals, calories.getView()).getMenu();
        // The options menu is built by a direct call to the fragment, so the check does not depend
        // on the action bar.
        calories.onCreateOptionsMenu(menu, goals.getMenuInflater());
        assertTrue(menu.findItem(R.id.save).isVisible());
        // On opening, the save item is shown but cannot be pressed.
        assertFalse(menu.findItem(R.id.save).isEnabled());
    }
}
