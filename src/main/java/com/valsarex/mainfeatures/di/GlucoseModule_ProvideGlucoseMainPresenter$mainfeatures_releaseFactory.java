/*
 * Supplies GlucoseMainPresenter by asking the module to build one from an interactor. The
 * component creates it with the module and the interactor provider. Each get() first obtains an
 * interactor, then calls the module, and rejects a null presenter.
 */
package com.valsarex.mainfeatures.di;

import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GlucoseMainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlucoseModule_ProvideGlucoseMainPresenter$mainfeatures_releaseFactory
    implements Factory<GlucoseMainPresenter> {
  private final GlucoseModule module;

  private final Provider<IGlucoseInteractor> iGlucoseInteractorProvider;

  public GlucoseModule_ProvideGlucoseMainPresenter$mainfeatures_releaseFactory(
      GlucoseModule module, Provider<IGlucoseInteractor> iGlucoseInteractorProvider) {
    this.module = module;
    this.iGlucoseInteractorProvider = iGlucoseInteractorProvider;
  }

  /**
   * Calls the interactor provider, and through it the repository chain, on every call before the
   * module method runs. A null result throws NullPointerException with the message shown.
   */
  @Override
  public GlucoseMainPresenter get() {
    return Preconditions.checkNotNull(
        module.provideGlucoseMainPresenter$mainfeatures_release(iGlucoseInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlucoseMainPresenter>
      create(GlucoseModule module, Provider<IGlucoseInteractor> iGlucoseInteractorProvider) {
    return new GlucoseModule_ProvideGlucoseMainPresenter$mainfeatures_releaseFactory(
        module, iGlucoseInteractorProvider);
  }
}
