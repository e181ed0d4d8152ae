/*
 * Declares an age lookup that emits the user's age in whole years as an Observable.
 */
package com.quadaza.archClean.business.globalInteractor.mapperUser;

import rx.Observable;

public interface IUserCleanBusiness {
    Observable<Integer> getAge(long timeLongAge);
}
