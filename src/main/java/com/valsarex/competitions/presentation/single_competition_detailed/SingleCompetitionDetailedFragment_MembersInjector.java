/*
 * Fills the presenter field of a SingleCompetitionDetailedFragment from a Provider. create and the
 * constructor both just wrap the provider; injectMembers rejects a null target and then assigns
 * the value presenterProvider.get() returns, which the fragment later hands to Moxy from
 * providePresenter.
 */
package com.valsarex.competitions.presentation.single_competition_detailed;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies SingleCompetitionDetailedFragment with its presenter from the given provider.
 */
public final class SingleCompetitionDetailedFragment_MembersInjector implements MembersInjector<SingleCompetitionDetailedFragment> {
  private final Provider<SingleCompetitionDetailedPresenter> presenterProvider;

  public SingleCompetitionDetailedFragment_MembersInjector(Provider<SingleCompetitionDetailedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SingleCompetitionDetailedFragment> create(Provider<SingleCompetitionDetailedPresenter> presenterProvider) {
    return new SingleCompetitionDetailedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SingleCompetitionDetailedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is lateinit on the fragment, so this assignment is what makes it readable.
    instance.presenter = presenterProvider.get();
  }
}
