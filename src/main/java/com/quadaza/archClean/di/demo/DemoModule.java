/*
 * Binds the demo interactor and demo presenter interfaces to concrete classes, and builds the
 * presenter on the interactor that this same module provides. Both bindings carry DemoScope, so
 * within one DemoComponent instance each object is created once and then shared.
 */
package com.quadaza.archClean.di.demo;

import com.quadaza.archClean.business.interactor.demo.DemoInteractor;
import com.quadaza.archClean.business.interactor.demo.IDemoInteractor;
import com.quadaza.archClean.data.repositories.demo.IDemoRepository;
import com.quadaza.archClean.presentation.test.presenter.DemoPresenter;
import com.quadaza.archClean.presentation.test.presenter.IDemoPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.Module;
import dagger.Provides;

@Module
public class DemoModule {

    /**
     * The repository is not bound in this module, so the enclosing graph has to supply it.
     */
    @DemoScope
    @Provides
    IDemoInteractor provideIDemoInteractor(IDemoRepository demoRepository) {
        return new DemoInteractor(demoRepository);
    }

    /**
     * The interactor received here is the scoped instance from provideIDemoInteractor;
     * RxSchedulersAbs, like the repository, comes from outside this module.
     */
    @DemoScope
    @Provides
    IDemoPresenter provideIDemoPresenter(IDemoInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new DemoPresenter(interactor, rxSchedulersAbs);
    }
}
