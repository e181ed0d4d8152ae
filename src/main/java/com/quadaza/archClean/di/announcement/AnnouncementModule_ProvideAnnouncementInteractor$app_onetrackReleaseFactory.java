/*
 * Supplies IAnnouncementsInteractor instances to Dagger. Each get() takes an
 * IAnnouncementRepository and a Gson from the stored providers, passes them in that order to
 * AnnouncementModule and rejects a null result.
 */
package com.quadaza.archClean.di.announcement;

import com.google.gson.Gson;
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor;
import com.quadaza.archClean.data.repositories.announcements.IAnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementModule_ProvideAnnouncementInteractor$app_onetrackReleaseFactory
    implements Factory<IAnnouncementsInteractor> {
  private final AnnouncementModule module;

  private final Provider<IAnnouncementRepository> announcementRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public AnnouncementModule_ProvideAnnouncementInteractor$app_onetrackReleaseFactory(
      AnnouncementModule module,
      Provider<IAnnouncementRepository> announcementRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Both providers are asked again on every call. If the module returns null, checkNotNull throws
   * a NullPointerException with the message below instead of passing the null on.
   */
  @Override
  public IAnnouncementsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideAnnouncementInteractor$app_onetrackRelease(
            announcementRepositoryProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; no argument is checked for null when it is stored.
   */
  public static Factory<IAnnouncementsInteractor>
      create(
          AnnouncementModule module,
          Provider<IAnnouncementRepository> announcementRepositoryProvider,
          Provider<Gson> gsonProvider) {
    return new AnnouncementModule_ProvideAnnouncementInteractor$app_onetrackReleaseFactory(
        module, announcementRepositoryProvider, gsonProvider);
  }
}
