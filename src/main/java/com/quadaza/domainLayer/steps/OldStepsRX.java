/*
 * Builds the observable behind the steps screen: it loads the screen model for a timestamp from
 * statistics, then fills in the steps goal before emitting the same model.
 */
package com.quadaza.domainLayer.steps;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import rx.Observable;

public class OldStepsRX {
    private static final String TAG = "SetDayDetailedStepsRX";

    public static Observable<StepsFrgModel> getDataForStepsFrg(long time){
        return Observable.just(time)
                .map(aLong -> Data.statistics().getStepsFrgModel(aLong))
                .map(stepsFrgModel -> {
                    // The goal is looked up by the model's own time, not by the method argument.
                    stepsFrgModel.setGoalsStespValue(Data.goals().getGoalByType(GoalTypes.STEPS,stepsFrgModel.getTime()).getTargetData());
                    return stepsFrgModel;
                });
    }
}
