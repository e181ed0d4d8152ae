/*
 * Fills BloodPressureFrg's two injected fields, mRouter and presenter, from providers.
 * injectMembers sets both from the stored providers, and each static helper sets one field from a
 * provider it is given.
 */
package com.quadaza.archClean.presentation.bloodPressure.main;

import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BloodPressureFrg_MembersInjector
    implements MembersInjector<BloodPressureFrg> {
  private final Provider<IRouter> mRouterProvider;

  private final Provider<IBloodPressurePresenter> presenterProvider;

  public BloodPressureFrg_MembersInjector(
      Provider<IRouter> mRouterProvider,
      Provider<IBloodPressurePresenter> presenterProvider) {
    this.mRouterProvider = mRouterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BloodPressureFrg> create(
      Provider<IRouter> mRouterProvider,
      Provider<IBloodPressurePresenter> presenterProvider) {
    return new BloodPressureFrg_MembersInjector(mRouterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BloodPressureFrg instance) {
    // A null instance fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether it returns a new or a shared object depends on
    // the binding's scope.
    instance.mRouter = mRouterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectMRouter(
      BloodPressureFrg instance, Provider<IRouter> mRouterProvider) {
    instance.mRouter = mRouterProvider.get();
  }

  public static void injectPresenter(
      BloodPressureFrg instance, Provider<IBloodPressurePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
