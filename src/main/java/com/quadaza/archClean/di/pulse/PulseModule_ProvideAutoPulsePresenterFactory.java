/*
 * Wraps PulseModule.provideAutoPulsePresenter as a Factory. Get pulls an auto-alarm interactor and
 * an RxSchedulersAbs from the stored providers, passes them to the module method and throws a
 * NullPointerException with the message below if the presenter comes back null.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.interactor.pulse.auto_alarm.IAutoAlermPulseInteractor;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter.IAutoPulsePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideAutoPulsePresenterFactory implements Factory<IAutoPulsePresenter> {
  private final PulseModule module;

  /**
   * Whatever this provider returns is the interactor the new presenter is bound to; the factory
   * does not check or store it.
   */
  private final Provider<IAutoAlermPulseInteractor> alermPulseInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public PulseModule_ProvideAutoPulsePresenterFactory(
      PulseModule module,
      Provider<IAutoAlermPulseInteractor> alermPulseInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {  
    this.module = module;  
    this.alermPulseInteractorProvider = alermPulseInteractorProvider;  
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  @Override
  public IAutoPulsePresenter get() {  
    return Preconditions.checkNotNull(
      module.provideAutoPulsePresenter(alermPulseInteractorProvider.get(), rxSchedulersAbsProvider.get()), 
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, holding the module and providers it was given.
   */
  public static Factory<IAutoPulsePresenter> create(
      PulseModule module,
      Provider<IAutoAlermPulseInteractor> alermPulseInteractorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {  
    return new PulseModule_ProvideAutoPulsePresenterFactory(
        module, alermPulseInteractorProvider, rxSchedulersAbsProvider);
  }

  /** This method is used by generated code to obtain an instance; do not call directly */
  public static IAutoPulsePresenter proxyProvideAutoPulsePresenter(
      PulseModule instance,
      IAutoAlermPulseInteractor interactor,
      RxSchedulersAbs rxSchedulers) {  
    // The parameters are named interactor and rxSchedulers but are forwarded unchanged, and no
    // null check is applied.
    return instance.provideAutoPulsePresenter(interactor, rxSchedulers);
  }
}
