/*
 * Creates IMetricCleanBusiness from two activity repositories and a percent mapper by calling the
 * CleanBusiness module's provider method. The constructor and create() only capture the module and
 * three Providers. The providers are resolved only when get() runs, in the order activity
 * repository, BV2 repository, percent mapper.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideIMetricCleanBusiness$app_onetrackReleaseFactory implements Factory<IMetricCleanBusiness> {
  private final CleanBusiness module;

  /**
   * Held as a Provider rather than a resolved value, so constructing this factory never touches
   * the repository; the same holds for the two fields below.
   */
  private final Provider<IActivityContractRepository> iActivityContractRepositoryProvider;

  private final Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider;

  private final Provider<IMapperPercent> iMapperPercenProvider;

  public CleanBusiness_ProvideIMetricCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
      Provider<IActivityContractRepository> iActivityContractRepositoryProvider,
      Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider,
      Provider<IMapperPercent> iMapperPercenProvider) {
    this.module = module;
    this.iActivityContractRepositoryProvider = iActivityContractRepositoryProvider;
    this.iActivityContractBV2RepositoryProvider = iActivityContractBV2RepositoryProvider;
    this.iMapperPercenProvider = iMapperPercenProvider;
  }

  @Override
  public IMetricCleanBusiness get() {
    // Every get() queries all three providers again and calls the module once. A null return
    // becomes a NullPointerException instead of reaching callers, and an exception from an earlier
    // provider skips the later ones.
    return Preconditions.checkNotNull(
        module.provideIMetricCleanBusiness$app_onetrackRelease(iActivityContractRepositoryProvider.get(), iActivityContractBV2RepositoryProvider.get(), iMapperPercenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IMetricCleanBusiness> create(CleanBusiness module,
      Provider<IActivityContractRepository> iActivityContractRepositoryProvider,
      Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider,
      Provider<IMapperPercent> iMapperPercenProvider) {
    return new CleanBusiness_ProvideIMetricCleanBusiness$app_onetrackReleaseFactory(module, iActivityContractRepositoryProvider, iActivityContractBV2RepositoryProvider, iMapperPercenProvider);
  }
}
