/*
 * Sets the presenter field of a DialogFragmentPage from a Dagger Provider, either through an
 * injector instance or through the static injectPresenter helper.
 */
package com.quadaza.archClean.presentation.steps.views;

import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialogFragmentPage_MembersInjector implements MembersInjector<DialogFragmentPage> {
  private final Provider<IStepPresenter> presenterProvider;

  public DialogFragmentPage_MembersInjector(Provider<IStepPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DialogFragmentPage> create(Provider<IStepPresenter> presenterProvider) {
    return new DialogFragmentPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DialogFragmentPage instance) {
    // Rejects a null instance up front; injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether that returns a shared presenter depends on the
    // provider's binding.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(DialogFragmentPage instance,
      Provider<IStepPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
