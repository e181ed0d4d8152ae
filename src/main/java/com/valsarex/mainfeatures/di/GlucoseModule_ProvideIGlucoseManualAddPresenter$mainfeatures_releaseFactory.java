/*
 * Supplies GlucoseManualAddPresenter by passing a fresh result from the interactor provider to the
 * module. It has the same shape as the main-presenter factory but calls a different module method.
 * The component feeds the manual-add fragment's injector from this factory.
 */
package com.valsarex.mainfeatures.di;

import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor;
import com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add.GlucoseManualAddPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlucoseModule_ProvideIGlucoseManualAddPresenter$mainfeatures_releaseFactory
    implements Factory<GlucoseManualAddPresenter> {
  private final GlucoseModule module;

  private final Provider<IGlucoseInteractor> iGlucoseInteractorProvider;

  public GlucoseModule_ProvideIGlucoseManualAddPresenter$mainfeatures_releaseFactory(
      GlucoseModule module, Provider<IGlucoseInteractor> iGlucoseInteractorProvider) {
    this.module = module;
    this.iGlucoseInteractorProvider = iGlucoseInteractorProvider;
  }

  /**
   * One injection of the manual-add fragment triggers one call here, which pulls a new interactor,
   * and through it the repositories, before the module builds the presenter. A null result throws.
   */
  @Override
  public GlucoseManualAddPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIGlucoseManualAddPresenter$mainfeatures_release(
            iGlucoseInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlucoseManualAddPresenter>
      create(GlucoseModule module, Provider<IGlucoseInteractor> iGlucoseInteractorProvider) {
    return new GlucoseModule_ProvideIGlucoseManualAddPresenter$mainfeatures_releaseFactory(
        module, iGlucoseInteractorProvider);
  }
}
