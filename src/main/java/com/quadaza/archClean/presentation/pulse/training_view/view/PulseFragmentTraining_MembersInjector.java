/*
 * Dagger members injector for the training fragment: create wraps a presenter provider, and
 * injectMembers sets the fragment's public presenter field from it, rejecting a null fragment.
 * Each call asks the provider again, so whether instances are shared depends on the provider's
 * scope.
 */
package com.quadaza.archClean.presentation.pulse.training_view.view;

import com.quadaza.archClean.presentation.pulse.training_view.presenter.IPulseTrainingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PulseFragmentTraining_MembersInjector implements MembersInjector<PulseFragmentTraining> {
  private final Provider<IPulseTrainingPresenter> presenterProvider;

  public PulseFragmentTraining_MembersInjector(Provider<IPulseTrainingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PulseFragmentTraining> create(
      Provider<IPulseTrainingPresenter> presenterProvider) {
    return
        new PulseFragmentTraining_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PulseFragmentTraining instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
