/*
 * Forwards step-related queries, each keyed by a day given as a long, to IStepStorage and returns
 * the Integer results unchanged, so a null from storage reaches the caller. The package-private
 * constructor limits creation to this package.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.steps.IStepStorage;
import com.quadaza.domainLayer.step.IStepsData;

class StepsDataImpl implements IStepsData{

    private IStepStorage iStepStorage;

    StepsDataImpl(IStepStorage iStepStorage){

        this.iStepStorage = iStepStorage;
    }

    @Override
    public Integer getStepsByDate(long date) {
        return iStepStorage.getStepsByDate(date);
    }

    @Override
    public Integer getFixedStepsDataOtaUpdateToday(long date) {
        return iStepStorage.getFixedStepsDataOtaUpdateToday(date);
    }

    @Override
    public Integer getBurnedCalories(long date) {
        return iStepStorage.getBurnedCalories(date);
    }
}
