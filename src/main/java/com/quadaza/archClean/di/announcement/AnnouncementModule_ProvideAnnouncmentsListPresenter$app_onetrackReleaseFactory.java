/*
 * Supplies AnnouncmentsListPresenter instances to Dagger. On each get(), the stored interactor and
 * scheduler providers are read and their values passed to AnnouncementModule's provide method, and
 * a null result is refused.
 */
package com.quadaza.archClean.di.announcement;

import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor;
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncmentsListPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementModule_ProvideAnnouncmentsListPresenter$app_onetrackReleaseFactory
    implements Factory<AnnouncmentsListPresenter> {
  private final AnnouncementModule module;

  private final Provider<IAnnouncementsInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public AnnouncementModule_ProvideAnnouncmentsListPresenter$app_onetrackReleaseFactory(
      AnnouncementModule module,
      Provider<IAnnouncementsInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * The providers are read on each call, so whether list presenters share an interactor or
   * schedulers depends on those providers. A null from the module ends in a NullPointerException
   * carrying the message below.
   */
  @Override
  public AnnouncmentsListPresenter get() {
    return Preconditions.checkNotNull(
        module.provideAnnouncmentsListPresenter$app_onetrackRelease(
            interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the module and both providers are kept as given, with no null
   * checks.
   */
  public static Factory<AnnouncmentsListPresenter> create(
      AnnouncementModule module,
      Provider<IAnnouncementsInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new AnnouncementModule_ProvideAnnouncmentsListPresenter$app_onetrackReleaseFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }
}
