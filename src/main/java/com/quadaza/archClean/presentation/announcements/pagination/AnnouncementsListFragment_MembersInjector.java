/*
 * Injects the presenter into an AnnouncementsListFragment. create or the constructor keeps the
 * AnnouncmentsListPresenter provider, and injectMembers pulls one presenter from it and writes it
 * into the fragment's presenter field. A null fragment throws NullPointerException instead.
 */
package com.quadaza.archClean.presentation.announcements.pagination;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementsListFragment_MembersInjector implements MembersInjector<AnnouncementsListFragment> {
  private final Provider<AnnouncmentsListPresenter> presenterProvider;

  public AnnouncementsListFragment_MembersInjector(
      Provider<AnnouncmentsListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AnnouncementsListFragment> create(
      Provider<AnnouncmentsListPresenter> presenterProvider) {
    return new AnnouncementsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AnnouncementsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
