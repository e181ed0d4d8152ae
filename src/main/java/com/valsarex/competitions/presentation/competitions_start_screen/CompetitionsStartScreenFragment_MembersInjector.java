/*
 * Dagger's field injection for CompetitionsStartScreenFragment: create wraps a Provider of
 * CompetitionStartScreenPresenter, and every injectMembers call writes one value from it into the
 * fragment's presenter field.
 */
package com.valsarex.competitions.presentation.competitions_start_screen;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies CompetitionsStartScreenFragment with its presenter from the given provider.
 */
public final class CompetitionsStartScreenFragment_MembersInjector implements MembersInjector<CompetitionsStartScreenFragment> {
  private final Provider<CompetitionStartScreenPresenter> presenterProvider;

  public CompetitionsStartScreenFragment_MembersInjector(Provider<CompetitionStartScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompetitionsStartScreenFragment> create(Provider<CompetitionStartScreenPresenter> presenterProvider) {
    return new CompetitionsStartScreenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompetitionsStartScreenFragment instance) {
    // A null target fails early with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs once per injection; whether that yields a new presenter depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
