/*
 * Supplies IDemoPresenter by pulling an interactor and a schedulers object from their Providers
 * and handing both to DemoModule.provideIDemoPresenter. The providers are fixed at construction,
 * and each get() resolves them again. Whether two presenters share an interactor therefore depends
 * on that provider's own caching, which DemoScope asks for.
 */
package com.quadaza.archClean.di.demo;

import com.quadaza.archClean.business.interactor.demo.IDemoInteractor;
import com.quadaza.archClean.presentation.test.presenter.IDemoPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DemoModule_ProvideIDemoPresenterFactory implements Factory<IDemoPresenter> {
  private final DemoModule module;

  private final Provider<IDemoInteractor> iDemoInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public DemoModule_ProvideIDemoPresenterFactory(
      DemoModule module,
      Provider<IDemoInteractor> iDemoInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.iDemoInteractorProvider = iDemoInteractorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * Java evaluates arguments left to right, so the interactor is resolved before the schedulers; a
   * null result from the module fails with a NullPointerException instead of being returned.
   */
  @Override
  public IDemoPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIDemoPresenter(iDemoInteractorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; each call wraps the three inputs in a new factory.
   */
  public static Factory<IDemoPresenter> create(
      DemoModule module,
      Provider<IDemoInteractor> iDemoInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new DemoModule_ProvideIDemoPresenterFactory(
        module, iDemoInteractorProvider, rxSchedulersAbsProvider);
  }

  /** Proxies {@link DemoModule#provideIDemoPresenter(IDemoInteractor, RxSchedulersAbs)}. */
  public static IDemoPresenter proxyProvideIDemoPresenter(
      DemoModule instance, IDemoInteractor iDemoInteractor, RxSchedulersAbs rxSchedulersAbs) {
    // Calls the module with ready-made arguments and returns its result without the null check
    // that get() applies.
    return instance.provideIDemoPresenter(iDemoInteractor, rxSchedulersAbs);
  }
}
