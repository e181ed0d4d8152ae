/*
 * Fills the presenter field of a CompetitionSearchFragment from a Provider. create and the
 * constructor both just wrap the provider; injectMembers rejects a null target and then assigns
 * whatever presenterProvider.get() returns on that call, so each injection asks the provider
 * again.
 */
package com.valsarex.competitions.presentation.search.search_main;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies CompetitionSearchFragment with its presenter from the given provider.
 */
public final class CompetitionSearchFragment_MembersInjector implements MembersInjector<CompetitionSearchFragment> {
  private final Provider<CompetitionsSearchUserPresenter> presenterProvider;

  public CompetitionSearchFragment_MembersInjector(Provider<CompetitionsSearchUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompetitionSearchFragment> create(Provider<CompetitionsSearchUserPresenter> presenterProvider) {
    return new CompetitionSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompetitionSearchFragment instance) {
    // Fails before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
