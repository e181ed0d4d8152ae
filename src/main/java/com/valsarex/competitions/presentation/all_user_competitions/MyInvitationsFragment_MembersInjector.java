/*
 * Writes one presenter into MyInvitationsFragment's presenter field. The static create method is a
 * factory equal to the constructor, and injectMembers rejects a null fragment with a
 * NullPointerException before writing.
 */
package com.valsarex.competitions.presentation.all_user_competitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies MyInvitationsFragment with its presenter from the given provider.
 */
public final class MyInvitationsFragment_MembersInjector implements MembersInjector<MyInvitationsFragment> {
  private final Provider<MyInvitationsPresenter> presenterProvider;

  public MyInvitationsFragment_MembersInjector(Provider<MyInvitationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyInvitationsFragment> create(Provider<MyInvitationsPresenter> presenterProvider) {
    return new MyInvitationsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyInvitationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes exactly one value from the provider on each call. Whether repeated injections share
    // one presenter depends on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }
}
