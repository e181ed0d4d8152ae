/*
 * Dagger factory for the sleep presenter binding. get() fetches the interactor and the scheduler
 * holder from their providers and passes them to SleepModule.provideSleepPresenter, rejecting a
 * null result. create() only wraps the providers, and the static proxy invokes the module with
 * instances the caller already has.
 */
package com.quadaza.archClean.di.sleep;

import com.quadaza.archClean.business.interactor.sleep.ISleepInteractor;
import com.quadaza.archClean.presentation.sleep.presenter.ISleepFrgPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepModule_ProvideSleepPresenterFactory implements Factory<ISleepFrgPresenter> {
  /**
   * Module whose provide method performs the actual construction.
   */
  private final SleepModule module;

  private final javax.inject.Provider<ISleepInteractor> interactorProvider;

  private final javax.inject.Provider<RxSchedulersAbs> schedulersAbsProvider;

  public SleepModule_ProvideSleepPresenterFactory(
      SleepModule module,
      javax.inject.Provider<ISleepInteractor> interactorProvider,
      javax.inject.Provider<RxSchedulersAbs> schedulersAbsProvider) {  
    // Only stores references; no provider is read until get().
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.schedulersAbsProvider = schedulersAbsProvider;
  }

  @Override
  public ISleepFrgPresenter get() {  
    // Arguments follow provideSleepPresenter's order, interactor then schedulers; a null return
    // raises NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSleepPresenter(interactorProvider.get(), schedulersAbsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISleepFrgPresenter> create(
      SleepModule module,
      javax.inject.Provider<ISleepInteractor> interactorProvider,
      javax.inject.Provider<RxSchedulersAbs> schedulersAbsProvider) {  
    return new SleepModule_ProvideSleepPresenterFactory(
        module, interactorProvider, schedulersAbsProvider);
  }

  /** Proxies {@link SleepModule#provideSleepPresenter(ISleepInteractor, RxSchedulersAbs)}. */
  public static ISleepFrgPresenter proxyProvideSleepPresenter(
      SleepModule instance,
      ISleepInteractor interactor,
      RxSchedulersAbs schedulersAbs) {
    // No null check on this path, unlike get().
    return instance.provideSleepPresenter(interactor, schedulersAbs);
  }
}
