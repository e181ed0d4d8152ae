/*
 * Adapts the module's invitations presenter method to Factory<MyInvitationsPresenter>. The module
 * and an IMyInvitationsInteractor provider are stored unchanged. Each get() resolves the provider
 * before calling the module, so the presenter is always built around an interactor obtained during
 * that same call.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.bussines.interactor.IMyInvitationsInteractor;
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MyInvitationsPresenter. It keeps no presenter between calls.
 */
public final class CompetitionModule_ProvideMyInvitationsPresenter$competitionsfeature_releaseFactory
    implements Factory<MyInvitationsPresenter> {
  private final CompetitionModule module;

  /**
   * Its get() runs before the module method, so an exception from it prevents the module from
   * being called at all.
   */
  private final Provider<IMyInvitationsInteractor> myInvitationsInteractorProvider;

  public CompetitionModule_ProvideMyInvitationsPresenter$competitionsfeature_releaseFactory(
      CompetitionModule module,
      Provider<IMyInvitationsInteractor> myInvitationsInteractorProvider) {
    this.module = module;
    this.myInvitationsInteractorProvider = myInvitationsInteractorProvider;
  }

  @Override
  public MyInvitationsPresenter get() {
    // On each get() the provider supplies an IMyInvitationsInteractor for the module method. A
    // null presenter fails here with NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideMyInvitationsPresenter$competitionsfeature_release(
            myInvitationsInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Constructs the factory exactly as the constructor would; neither one resolves the provider.
   */
  public static Factory<MyInvitationsPresenter>
      create(
          CompetitionModule module,
          Provider<IMyInvitationsInteractor> myInvitationsInteractorProvider) {
    return new CompetitionModule_ProvideMyInvitationsPresenter$competitionsfeature_releaseFactory(
        module, myInvitationsInteractorProvider);
  }
}
