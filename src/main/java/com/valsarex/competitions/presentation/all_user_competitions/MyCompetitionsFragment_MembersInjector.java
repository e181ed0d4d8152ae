/*
 * Writes one presenter into MyCompetitionsFragment's presenter field. The static create method is
 * a factory equal to the constructor, and injectMembers rejects a null fragment with a
 * NullPointerException before writing.
 */
package com.valsarex.competitions.presentation.all_user_competitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies MyCompetitionsFragment with its presenter from the given provider.
 */
public final class MyCompetitionsFragment_MembersInjector implements MembersInjector<MyCompetitionsFragment> {
  private final Provider<MyCompetitionsPresenter> presenterProvider;

  public MyCompetitionsFragment_MembersInjector(Provider<MyCompetitionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyCompetitionsFragment> create(Provider<MyCompetitionsPresenter> presenterProvider) {
    return new MyCompetitionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyCompetitionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes exactly one value from the provider on each call. Whether repeated injections share
    // one presenter depends on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }
}
