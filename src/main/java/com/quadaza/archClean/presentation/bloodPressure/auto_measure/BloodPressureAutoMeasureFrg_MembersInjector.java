/*
 * Injects the presenter into the measuring fragment. It takes a new instance from the stored
 * provider each time injection runs.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_measure;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BloodPressureAutoMeasureFrg_MembersInjector implements MembersInjector<BloodPressureAutoMeasureFrg> {
  private final Provider<IBloodPressureAutoMeasurePresenter> presenterProvider;

  public BloodPressureAutoMeasureFrg_MembersInjector(Provider<IBloodPressureAutoMeasurePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BloodPressureAutoMeasureFrg> create(Provider<IBloodPressureAutoMeasurePresenter> presenterProvider) {  
      return new BloodPressureAutoMeasureFrg_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BloodPressureAutoMeasureFrg instance) {  
    // A null target fails at once, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns the field without the null check, using the given provider rather than a stored one.
   */
  public static void injectPresenter(BloodPressureAutoMeasureFrg instance, Provider<IBloodPressureAutoMeasurePresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
