/*
 * Declares a single source of test string data as an observable.
 */
package com.quadaza.archClean.data.repositories.demo;

import rx.Observable;

public interface IDemoRepository {
    Observable<String> getTestData();
}
