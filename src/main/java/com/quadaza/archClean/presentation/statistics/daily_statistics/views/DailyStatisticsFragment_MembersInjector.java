/*
 * Dagger members injector that fills the fragment's repository and presenter fields from their
 * providers. injectMembers sets both fields, while the two static helpers each set one field.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics.views;

import com.quadaza.archClean.presentation.statistics.daily_statistics.presenter.IDailyStatisticsPresenter;
import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyStatisticsFragment_MembersInjector
    implements MembersInjector<DailyStatisticsFragment> {
  private final Provider<IOfssetRepository> iOfssetRepositoryProvider;

  private final Provider<IDailyStatisticsPresenter> presenterProvider;

  public DailyStatisticsFragment_MembersInjector(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IDailyStatisticsPresenter> presenterProvider) {
    this.iOfssetRepositoryProvider = iOfssetRepositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DailyStatisticsFragment> create(
      Provider<IOfssetRepository> iOfssetRepositoryProvider,
      Provider<IDailyStatisticsPresenter> presenterProvider) {
    return new DailyStatisticsFragment_MembersInjector(iOfssetRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DailyStatisticsFragment instance) {
    // Rejects a null fragment up front instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on both providers, so whether the fragment receives a shared or a
    // new instance depends on the provider's binding scope.
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the repository field and, unlike injectMembers, has no null check on the instance.
   */
  public static void injectIOfssetRepository(
      DailyStatisticsFragment instance,
      Provider<IOfssetRepository> iOfssetRepositoryProvider) {
    instance.iOfssetRepository = iOfssetRepositoryProvider.get();
  }

  public static void injectPresenter(
      DailyStatisticsFragment instance,
      Provider<IDailyStatisticsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
