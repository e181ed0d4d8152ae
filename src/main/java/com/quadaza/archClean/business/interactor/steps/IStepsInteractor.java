/*
 * Declares the step queries the step screens use: a day summary and an hour breakdown, each taking
 * a date and an end value and emitting one wrapped response.
 */
package com.quadaza.archClean.business.interactor.steps;

import com.quadaza.archClean.presentation.steps.models.HourStepsModel;
import com.quadaza.archClean.presentation.steps.models.StepsActivityModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IStepsInteractor {

    Observable<ResponseRep<StepsActivityModel>> getAnyStepsForDay(long date, long to);

    Observable<ResponseRep<HourStepsModel>> getAnyStepsForHour(long date, long to);
}
