/*
 * Supplies PagePresenter instances to Dagger. Each get() reads an IAnnouncementsInteractor and an
 * RxSchedulersAbs from the stored providers and passes them to AnnouncementModule's provide
 * method, refusing a null result.
 */
package com.quadaza.archClean.di.announcement;

import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter;
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementModule_ProvidePagePresenter$app_onetrackReleaseFactory
    implements Factory<PagePresenter> {
  private final AnnouncementModule module;

  private final Provider<IAnnouncementsInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  public AnnouncementModule_ProvidePagePresenter$app_onetrackReleaseFactory(
      AnnouncementModule module,
      Provider<IAnnouncementsInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
  }

  /**
   * Because both providers are read on every call, sharing between presenters depends on those
   * providers. A null from the module raises a NullPointerException with the message below.
   */
  @Override
  public PagePresenter get() {
    return Preconditions.checkNotNull(
        module.providePagePresenter$app_onetrackRelease(interactorProvider.get(), rxSchedulersAbsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the arguments are stored as given, with no checks.
   */
  public static Factory<PagePresenter> create(
      AnnouncementModule module,
      Provider<IAnnouncementsInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider) {
    return new AnnouncementModule_ProvidePagePresenter$app_onetrackReleaseFactory(
        module, interactorProvider, rxSchedulersAbsProvider);
  }
}
