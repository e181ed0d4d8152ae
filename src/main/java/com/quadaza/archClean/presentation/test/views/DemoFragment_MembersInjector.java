/*
 * Sets DemoFragment's presenter field from a Provider of IDemoPresenter. create wraps the
 * provider. injectMembers null-checks the target and then assigns, while injectPresenter does the
 * same assignment statically without the check. Writing the package-private field is why this
 * class sits in DemoFragment's package.
 */
package com.quadaza.archClean.presentation.test.views;

import com.quadaza.archClean.presentation.test.presenter.IDemoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DemoFragment_MembersInjector implements MembersInjector<DemoFragment> {
  private final Provider<IDemoPresenter> presenterProvider;

  public DemoFragment_MembersInjector(Provider<IDemoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DemoFragment> create(
      Provider<IDemoPresenter> presenterProvider) {
    return new DemoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DemoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether a presenter instance is shared depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DemoFragment instance, Provider<IDemoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
