/*
 * Declares the one call that supplies demo test data as a stream of strings.
 */
package com.quadaza.archClean.business.interactor.demo;

import rx.Observable;

public interface IDemoInteractor {
    Observable<String> getTestData();
}
