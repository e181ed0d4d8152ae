/*
 * Passes demo test-data requests straight through to an injected repository, with no mapping,
 * scheduling or error handling of its own.
 */
package com.quadaza.archClean.business.interactor.demo;

import com.quadaza.archClean.data.repositories.demo.IDemoRepository;

import rx.Observable;

public class DemoInteractor implements IDemoInteractor {
    /**
     * Set once in the constructor; getTestData reads from it.
     */
    IDemoRepository mIDemoRepository;

    public DemoInteractor(IDemoRepository iDemoRepository) {
        mIDemoRepository = iDemoRepository;
    }

    @Override
    public Observable<String> getTestData() {
        return mIDemoRepository.getTestData();
    }
}
