package com.quadaza.presentationLayer.goals;

import com.quadaza.archClean.di.DI;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Job goals: a step goal saved on the goals screen is the goal the steps screen and dashboard read. */
@RunWith(StartApp.DeviceRunner.class)
public class GoalsJobTest {

    @Test
    public void savedStepGoalIsTheActualStepTarget() {
        JobState.synced();
        long now = System.currentTimeMillis();
        new GoalsPresenter().saveGoal(new GoalModel(12000, GoalTypes.STEPS, now - 1000));
        ShadowLooper.idleMainLooper();

        assertEquals(12000, DI.getInstance().componentManager().appComponent().getITargetContractValidate()
                .getActualTargetForTime(now, TargetType.STEPS).toBlocking().first().getValue());
    }
}
