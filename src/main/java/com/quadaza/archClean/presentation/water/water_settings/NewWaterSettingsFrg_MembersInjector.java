/*
 * Sets the fragment's presenter field from a Provider, taking a new value from get() on each call.
 * injectMembers rejects a null fragment with a NullPointerException. The static injectPresenter
 * writes the field without that check. The field is assigned directly from this class in the same
 * package, so it cannot be private.
 */
package com.quadaza.archClean.presentation.water.water_settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewWaterSettingsFrg_MembersInjector implements MembersInjector<NewWaterSettingsFrg> {
  private final Provider<INewWaterSettingsPresenter> presenterProvider;

  public NewWaterSettingsFrg_MembersInjector(
      Provider<INewWaterSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewWaterSettingsFrg> create(
      Provider<INewWaterSettingsPresenter> presenterProvider) {
    return new NewWaterSettingsFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewWaterSettingsFrg instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      NewWaterSettingsFrg instance, Provider<INewWaterSettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
