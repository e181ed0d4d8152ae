/*
 * Wraps BloodPressureModule's auto-measure presenter method as a Dagger Factory. The constructor
 * stores the module and two providers. Each get() pulls a scheduler holder and an interactor from
 * those providers and hands them to the module. The factory caches nothing itself, so whether the
 * inputs are reused is decided by the providers passed in.
 */
package com.quadaza.archClean.di.blood_pressure;

import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.IBloodPressureAutoMeasurePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BloodPressureModule_ProvideIBloodPressureAutoMeasurePresenterFactory implements Factory<IBloodPressureAutoMeasurePresenter> {
  /**
   * Module instance whose provide method does the actual construction; it must be non-null before
   * get() is called.
   */
  private final BloodPressureModule module;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  private final Provider<IBloodPressureInteractor> iBloodPressureInteractorProvider;

  public BloodPressureModule_ProvideIBloodPressureAutoMeasurePresenterFactory(
      BloodPressureModule module,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<IBloodPressureInteractor> iBloodPressureInteractorProvider) {
    this.module = module;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    this.iBloodPressureInteractorProvider = iBloodPressureInteractorProvider;
  }

  @Override
  public IBloodPressureAutoMeasurePresenter get() {
    // Arguments are evaluated left to right, so the scheduler provider is asked before the
    // interactor provider. A null from the module throws NullPointerException with this message
    // instead of reaching the injected fragment.
    return Preconditions.checkNotNull(
        module.provideIBloodPressureAutoMeasurePresenter(rxSchedulersAbsProvider.get(), iBloodPressureInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, returning the same kind of object typed as the Factory
   * interface.
   */
  public static Factory<IBloodPressureAutoMeasurePresenter> create(BloodPressureModule module,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<IBloodPressureInteractor> iBloodPressureInteractorProvider) {
    return new BloodPressureModule_ProvideIBloodPressureAutoMeasurePresenterFactory(module, rxSchedulersAbsProvider, iBloodPressureInteractorProvider);
  }

  /**
   * Calls the module method directly with ready-made arguments, skipping both providers and,
   * unlike get(), skipping the null check on the result.
   */
  public static IBloodPressureAutoMeasurePresenter proxyProvideIBloodPressureAutoMeasurePresenter(
      BloodPressureModule instance, RxSchedulersAbs rxSchedulersAbs,
      IBloodPressureInteractor bloodPressureInteractor) {
    return instance.provideIBloodPressureAutoMeasurePresenter(rxSchedulersAbs, bloodPressureInteractor);
  }
}
