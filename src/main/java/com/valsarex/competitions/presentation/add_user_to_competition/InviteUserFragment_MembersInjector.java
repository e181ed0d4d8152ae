/*
 * Writes one presenter into InviteUserFragment's presenter field. The static create method is just
 * a factory equal to the constructor, and injectMembers rejects a null fragment with a
 * NullPointerException before it writes anything.
 */
package com.valsarex.competitions.presentation.add_user_to_competition;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies InviteUserFragment with its presenter from the given provider.
 */
public final class InviteUserFragment_MembersInjector implements MembersInjector<InviteUserFragment> {
  private final Provider<InviteUserPresenter> presenterProvider;

  public InviteUserFragment_MembersInjector(Provider<InviteUserPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InviteUserFragment> create(Provider<InviteUserPresenter> presenterProvider) {
    return new InviteUserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InviteUserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes exactly one value from the provider on each call. Whether repeated injections share
    // one presenter depends on how the provider was bound.
    instance.presenter = presenterProvider.get();
  }
}
