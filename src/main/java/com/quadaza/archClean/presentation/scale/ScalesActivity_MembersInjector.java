/*
 * Sets a ScalesActivity's presenter field from the Provider given at construction, as a Dagger
 * MembersInjector.
 */
package com.quadaza.archClean.presentation.scale;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScalesActivity_MembersInjector implements MembersInjector<ScalesActivity> {
  private final Provider<ScalePresenter> presenterProvider;

  public ScalesActivity_MembersInjector(Provider<ScalePresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;

  }

  public static MembersInjector<ScalesActivity> create(Provider<ScalePresenter> presenterProvider) {
      return new ScalesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ScalesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether activities share one presenter depends on the
    // provider's scoping.
    instance.presenter = presenterProvider.get();
  }
}
