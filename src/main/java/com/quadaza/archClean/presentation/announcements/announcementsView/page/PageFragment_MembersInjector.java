/*
 * Fills the presenter field of a PageFragment from a PagePresenter provider, taking a new value
 * from the provider on each injectMembers call.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.page;

import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<PagePresenter> presenterProvider;

  public PageFragment_MembersInjector(Provider<PagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PageFragment> create(Provider<PagePresenter> presenterProvider) {
    return new PageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PageFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before the provider is
    // touched, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
