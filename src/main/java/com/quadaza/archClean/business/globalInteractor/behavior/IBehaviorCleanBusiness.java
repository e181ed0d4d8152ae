/*
 * Declares the business call that yields BehaviorModel values as an RxJava Observable.
 */
package com.quadaza.archClean.business.globalInteractor.behavior;

import rx.Observable;

public interface IBehaviorCleanBusiness {
    Observable<BehaviorModel> getBehaviors();
}
