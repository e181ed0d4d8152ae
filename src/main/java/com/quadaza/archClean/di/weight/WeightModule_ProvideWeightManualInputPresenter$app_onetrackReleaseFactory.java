/*
 * Supplies a WeightManualInputPresenter by fetching an IWeightInteractor from its provider and
 * passing it to WeightModule's provideWeightManualInputPresenter$app_onetrackRelease. Each get
 * repeats the module call and rejects a null result.
 */
package com.quadaza.archClean.di.weight;

import com.quadaza.archClean.business.interactor.weight.IWeightInteractor;
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeightModule_ProvideWeightManualInputPresenter$app_onetrackReleaseFactory
    implements Factory<WeightManualInputPresenter> {
  private final WeightModule module;

  private final Provider<IWeightInteractor> iWeightInteractorProvider;

  public WeightModule_ProvideWeightManualInputPresenter$app_onetrackReleaseFactory(
      WeightModule module, Provider<IWeightInteractor> iWeightInteractorProvider) {
    this.module = module;
    this.iWeightInteractorProvider = iWeightInteractorProvider;
  }

  @Override
  public WeightManualInputPresenter get() {
    // The interactor is fetched first, then the module method runs, then the null check. If the
    // provider throws, the module method is never reached.
    return Preconditions.checkNotNull(
        module.provideWeightManualInputPresenter$app_onetrackRelease(iWeightInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeightManualInputPresenter> create(
      WeightModule module, Provider<IWeightInteractor> iWeightInteractorProvider) {
    return new WeightModule_ProvideWeightManualInputPresenter$app_onetrackReleaseFactory(
        module, iWeightInteractorProvider);
  }
}
