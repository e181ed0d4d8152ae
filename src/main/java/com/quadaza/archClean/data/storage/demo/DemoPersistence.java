/*
 * Supplies a fixed test string as a single-item Observable, without touching any storage.
 */
package com.quadaza.archClean.data.storage.demo;

import rx.Observable;

/**
 * 3 уровень. Отдает тестовые данные
 */
public class DemoPersistence implements IDemoPersisrence {
    
    
    @Override
    public Observable<String> getTestData() {
        return Observable.just("TEST DATA)))");
    }
}
