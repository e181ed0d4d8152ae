/*
 * Fills the presenter field of an AnnouncementPagerActivity. The constructor or create keeps the
 * provider, and each injectMembers call asks it for an AnnouncePagerPresenter and assigns the
 * result. Injecting the same activity again can replace its presenter with whatever the provider
 * returns.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager;

import com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementPagerActivity_MembersInjector implements MembersInjector<AnnouncementPagerActivity> {
  private final Provider<AnnouncePagerPresenter> presenterProvider;

  public AnnouncementPagerActivity_MembersInjector(Provider<AnnouncePagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AnnouncementPagerActivity> create(Provider<AnnouncePagerPresenter> presenterProvider) {
    return new AnnouncementPagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementPagerActivity instance) {
    // A null target is rejected before the provider is touched, so no presenter is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
