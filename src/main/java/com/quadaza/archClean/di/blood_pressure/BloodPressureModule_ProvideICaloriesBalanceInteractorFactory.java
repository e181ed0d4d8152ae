/*
 * Wraps BloodPressureModule's interactor method as a Dagger Factory. It holds the module plus
 * providers for the values repository and the device repository. On each get() it fetches both
 * repositories and passes them, in that order, to the module. That matches the parameter order of
 * provideICaloriesBalanceInteractor.
 */
package com.quadaza.archClean.di.blood_pressure;

import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.IBloodPressureDeviceRepository;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BloodPressureModule_ProvideICaloriesBalanceInteractorFactory implements Factory<IBloodPressureInteractor> {
  private final BloodPressureModule module;
  /**
   * Provider for the values repository, the interactor's first constructor argument.
   */
  private final Provider<IBloodPressureValuesContractRepository> iBloodPressureValuesContractRepositoryProvider;
  /**
   * Provider for the device repository, the interactor's second constructor argument.
   */
  private final Provider<IBloodPressureDeviceRepository> bloodPressureDeviceBLProvider;
  public BloodPressureModule_ProvideICaloriesBalanceInteractorFactory(BloodPressureModule module,
      Provider<IBloodPressureValuesContractRepository> iBloodPressureValuesContractRepositoryProvider,
      Provider<IBloodPressureDeviceRepository> bloodPressureDeviceBLProvider) {
    this.module = module;
    this.iBloodPressureValuesContractRepositoryProvider = iBloodPressureValuesContractRepositoryProvider;
    this.bloodPressureDeviceBLProvider = bloodPressureDeviceBLProvider;
  }
  @Override
  public IBloodPressureInteractor get() {
    // Repositories are fetched in argument order, values first, then device. A null interactor
    // triggers NullPointerException with the given message.
    return Preconditions.checkNotNull(
      module.provideICaloriesBalanceInteractor(iBloodPressureValuesContractRepositoryProvider.get(),bloodPressureDeviceBLProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  /**
   * Static entry that builds the factory with the same three inputs the constructor takes.
   */
  public static Factory<IBloodPressureInteractor> create(BloodPressureModule module,Provider<IBloodPressureValuesContractRepository> iBloodPressureValuesContractRepositoryProvider,Provider<IBloodPressureDeviceRepository> bloodPressureDeviceBLProvider) {
    return new BloodPressureModule_ProvideICaloriesBalanceInteractorFactory(module,iBloodPressureValuesContractRepositoryProvider,bloodPressureDeviceBLProvider);
  }
  /**
   * Invokes the module method with repositories already in hand. Unlike get(), it returns the
   * result without checking it for null.
   */
  public static IBloodPressureInteractor proxyProvideICaloriesBalanceInteractor(BloodPressureModule instance,
      IBloodPressureValuesContractRepository bloodPressureRepository,IBloodPressureDeviceRepository bloodPressureDeviceBL) {
    return instance.provideICaloriesBalanceInteractor(bloodPressureRepository,bloodPressureDeviceBL);
  }
}
