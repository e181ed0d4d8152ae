/*
 * Declares loading of one day's sleep view model, wrapped in a response type, for a given time.
 */
package com.quadaza.archClean.business.interactor.sleep;

import com.quadaza.archClean.presentation.sleep.viewmodels.SleepFrgViewModel2;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface ISleepInteractor {
    Observable<ResponseRep<SleepFrgViewModel2>> getSleepforDay(long time);
}
