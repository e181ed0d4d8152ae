/*
 * Returns the demo persistence's test string observable unchanged, adding no mapping, caching or
 * error handling of its own.
 */
package com.quadaza.archClean.data.repositories.demo;

import com.quadaza.archClean.data.storage.demo.IDemoPersisrence;

import rx.Observable;

public class DemoRepository implements IDemoRepository {
    private IDemoPersisrence demoPersistence;

    public DemoRepository(IDemoPersisrence demoPersistence) {
        this.demoPersistence = demoPersistence;
    }

    @Override
    public Observable<String> getTestData() {
        return demoPersistence.getTestData();
    }
}
