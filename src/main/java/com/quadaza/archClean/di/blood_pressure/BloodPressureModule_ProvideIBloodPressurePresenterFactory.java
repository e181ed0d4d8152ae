/*
 * Wraps BloodPressureModule's main presenter method as a Dagger Factory. The constructor stores
 * the module, a scheduler-holder provider and an interactor provider. Every get() asks both
 * providers and calls the module again. The factory itself keeps no presenter between calls.
 */
package com.quadaza.archClean.di.blood_pressure;

import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.presentation.bloodPressure.main.IBloodPressurePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BloodPressureModule_ProvideIBloodPressurePresenterFactory implements Factory<IBloodPressurePresenter> {
   private final BloodPressureModule module;

   private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

   /**
    * Supplies the IBloodPressureInteractor passed as the presenter's second argument.
    */
   private final Provider<IBloodPressureInteractor> iCaloriesBalanceInteractorProvider;

  public BloodPressureModule_ProvideIBloodPressurePresenterFactory(BloodPressureModule module,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<IBloodPressureInteractor> iCaloriesBalanceInteractorProvider) {
    this.module = module;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    this.iCaloriesBalanceInteractorProvider = iCaloriesBalanceInteractorProvider;
  }

  @Override
  public IBloodPressurePresenter get() {
    // The scheduler provider is queried before the interactor provider because Java evaluates
    // arguments left to right. A null presenter from the module ends in NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideIBloodPressurePresenter(rxSchedulersAbsProvider.get(), iCaloriesBalanceInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor, exposed as a static method returning the Factory
   * interface.
   */
  public static Factory<IBloodPressurePresenter> create(BloodPressureModule module,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<IBloodPressureInteractor> iCaloriesBalanceInteractorProvider) {
    return new BloodPressureModule_ProvideIBloodPressurePresenterFactory(module, rxSchedulersAbsProvider, iCaloriesBalanceInteractorProvider);
  }

  /**
   * Direct call into the module without providers. The result is returned as is, with no null
   * check.
   */
  public static IBloodPressurePresenter proxyProvideIBloodPressurePresenter(
      BloodPressureModule instance, RxSchedulersAbs rxSchedulersAbs,
      IBloodPressureInteractor bloodPressureInteractor) {
    return instance.provideIBloodPressurePresenter(rxSchedulersAbs, bloodPressureInteractor);
  }
}
