/*
 * Dagger's field injection for CompetitionsFullRaitingFragment: create wraps a Provider of
 * CompetitionMainPresenter, and every injectMembers call writes one value from it into the
 * fragment's presenter field.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies CompetitionsFullRaitingFragment with its presenter from the given provider.
 */
public final class CompetitionsFullRaitingFragment_MembersInjector implements MembersInjector<CompetitionsFullRaitingFragment> {
  private final Provider<CompetitionMainPresenter> presenterProvider;

  public CompetitionsFullRaitingFragment_MembersInjector(Provider<CompetitionMainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompetitionsFullRaitingFragment> create(Provider<CompetitionMainPresenter> presenterProvider) {
    return new CompetitionsFullRaitingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompetitionsFullRaitingFragment instance) {
    // A null target fails early with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs once per injection; whether that yields a new presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
