/*
 * Sets the presenter field on a messaging service instance from a Provider. create only wraps the
 * constructor, and injectMembers rejects a null instance before it fetches anything.
 */
package com.quadaza.archClean.presentation.firebaseMessageService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills ValsarexFirebaseMessagingService.mPresenter.
 */
public final class ValsarexFirebaseMessagingService_MembersInjector
    implements MembersInjector<ValsarexFirebaseMessagingService> {
  private final Provider<FBMsgPresenter> mPresenterProvider;

  public ValsarexFirebaseMessagingService_MembersInjector(
      Provider<FBMsgPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ValsarexFirebaseMessagingService> create(
      Provider<FBMsgPresenter> mPresenterProvider) {
    return new ValsarexFirebaseMessagingService_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ValsarexFirebaseMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() happens on each injection; whether instances are shared depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }
}
