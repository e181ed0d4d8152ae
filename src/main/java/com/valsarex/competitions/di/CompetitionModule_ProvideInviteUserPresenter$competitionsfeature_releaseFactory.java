/*
 * Turns the module's invite-user presenter method into a Factory for InviteUserPresenter. It keeps
 * the module and one IInviteUserInteractor provider, and get() chains them: the provider supplies
 * an interactor, the module wraps it in a presenter, and the null check guards the result. No
 * presenter is remembered between calls.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IInviteUserInteractor;
import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for InviteUserPresenter, built by the module from an IInviteUserInteractor.
 */
public final class CompetitionModule_ProvideInviteUserPresenter$competitionsfeature_releaseFactory
    implements Factory<InviteUserPresenter> {
  private final CompetitionModule module;

  /**
   * Resolved inside get() and never in the constructor, so this factory can be created before the
   * interactor can be built.
   */
  private final Provider<IInviteUserInteractor> inviteUserInteractorProvider;

  public CompetitionModule_ProvideInviteUserPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<IInviteUserInteractor> inviteUserInteractorProvider) {
    this.module = module;
    this.inviteUserInteractorProvider = inviteUserInteractorProvider;
  }

  @Override
  public InviteUserPresenter get() {
    // The interactor provider is queried and the module is called on every get(). A null presenter
    // throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideInviteUserPresenter$competitionsfeature_release(inviteUserInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor; arguments are stored unchecked.
   */
  public static Factory<InviteUserPresenter>
      create(
          CompetitionModule module,
          Provider<IInviteUserInteractor> inviteUserInteractorProvider) {
    return new CompetitionModule_ProvideInviteUserPresenter$competitionsfeature_releaseFactory(
        module, inviteUserInteractorProvider);
  }
}
