/*
 * Fills WeightManualInputDialog's presenter field from a Dagger provider that is stored at
 * construction.
 */
package com.quadaza.archClean.presentation.weight.weightManualnput;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightManualInputDialog_MembersInjector
    implements MembersInjector<WeightManualInputDialog> {
  private final Provider<WeightManualInputPresenter> presenterProvider;

  public WeightManualInputDialog_MembersInjector(
      Provider<WeightManualInputPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeightManualInputDialog> create(
      Provider<WeightManualInputPresenter> presenterProvider) {
    return new WeightManualInputDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeightManualInputDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried again on every injectMembers call, and the field is written
    // directly, so it must not be private in the dialog.
    instance.presenter = presenterProvider.get();
  }
}
