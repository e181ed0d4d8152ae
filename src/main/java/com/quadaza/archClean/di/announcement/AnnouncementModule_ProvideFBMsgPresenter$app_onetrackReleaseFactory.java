/*
 * Supplies FBMsgPresenter instances to Dagger from three dependencies: an
 * IAnnouncementsInteractor, an RxSchedulersAbs and an ICompetitionRepository. Each get() reads all
 * three providers, calls AnnouncementModule's provide method and refuses a null presenter.
 */
package com.quadaza.archClean.di.announcement;

import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor;
import com.quadaza.archClean.presentation.firebaseMessageService.FBMsgPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementModule_ProvideFBMsgPresenter$app_onetrackReleaseFactory
    implements Factory<FBMsgPresenter> {
  private final AnnouncementModule module;

  private final Provider<IAnnouncementsInteractor> interactorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

  private final Provider<ICompetitionRepository> competitionRepositoryProvider;

  public AnnouncementModule_ProvideFBMsgPresenter$app_onetrackReleaseFactory(
      AnnouncementModule module,
      Provider<IAnnouncementsInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
    this.competitionRepositoryProvider = competitionRepositoryProvider;
  }

  /**
   * The arguments are passed in the order interactor, schedulers, competition repository, which
   * must match the module method's parameter order. The providers are read again on every call,
   * and a null result throws a NullPointerException with the message below.
   */
  @Override
  public FBMsgPresenter get() {
    return Preconditions.checkNotNull(
        module.provideFBMsgPresenter$app_onetrackRelease(
            interactorProvider.get(),
            rxSchedulersAbsProvider.get(),
            competitionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; all four arguments are stored as given, including null, and
   * nothing is checked here.
   */
  public static Factory<FBMsgPresenter> create(
      AnnouncementModule module,
      Provider<IAnnouncementsInteractor> interactorProvider,
      Provider<RxSchedulersAbs> rxSchedulersAbsProvider,
      Provider<ICompetitionRepository> competitionRepositoryProvider) {
    return new AnnouncementModule_ProvideFBMsgPresenter$app_onetrackReleaseFactory(
        module, interactorProvider, rxSchedulersAbsProvider, competitionRepositoryProvider);
  }
}
