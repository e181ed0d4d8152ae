/*
 * Dagger's field injection for CompetitionsCreateFragment: create wraps a Provider of
 * CompetitionCreatePresenter, and every injectMembers call writes one value from it into the
 * fragment's presenter field.
 */
package com.valsarex.competitions.presentation.competitions_create;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies CompetitionsCreateFragment with its presenter from the given provider.
 */
public final class CompetitionsCreateFragment_MembersInjector implements MembersInjector<CompetitionsCreateFragment> {
  private final Provider<CompetitionCreatePresenter> presenterProvider;

  public CompetitionsCreateFragment_MembersInjector(Provider<CompetitionCreatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompetitionsCreateFragment> create(Provider<CompetitionCreatePresenter> presenterProvider) {
    return new CompetitionsCreateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompetitionsCreateFragment instance) {
    // A null target fails early with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs once per injection; whether that yields a new presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
