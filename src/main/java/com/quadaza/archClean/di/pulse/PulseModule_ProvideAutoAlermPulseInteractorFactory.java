/*
 * Adapts PulseModule.provideAutoAlermPulseInteractor to Dagger's Factory interface. It holds the
 * module and providers for the auto-pulse repository, the days-in-bits mapper and the date-time
 * mapper. Each get fetches one value from each provider in that order, builds an interactor
 * through the module and throws a NullPointerException if the module returns null. Nothing is
 * cached here, so two get calls make two module calls.
 */
package com.quadaza.archClean.di.pulse;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.daysInBits.IDaysInBitsMapper;
import com.quadaza.archClean.business.interactor.pulse.auto_alarm.IAutoAlermPulseInteractor;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.IAutoPulseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PulseModule_ProvideAutoAlermPulseInteractorFactory implements Factory<IAutoAlermPulseInteractor> {
  private final PulseModule module;

  /**
   * Provider order mirrors the module method's parameters: repository, then days mapper, then
   * date-time mapper.
   */
  private final Provider<IAutoPulseRepository> autoPulseRepositoryProvider;

  private final Provider<IDaysInBitsMapper> daysInBitsMapperProvider;

  private final Provider<IDateTimeMapper> dateTimeMapperProvider;

  public PulseModule_ProvideAutoAlermPulseInteractorFactory(
      PulseModule module,
      Provider<IAutoPulseRepository> autoPulseRepositoryProvider,
      Provider<IDaysInBitsMapper> daysInBitsMapperProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider) {  
    this.module = module;  
    this.autoPulseRepositoryProvider = autoPulseRepositoryProvider;  
    this.daysInBitsMapperProvider = daysInBitsMapperProvider;  
    this.dateTimeMapperProvider = dateTimeMapperProvider;
  }

  /**
   * The three provider calls happen before the module call, so a failure in any of them stops
   * construction before provideAutoAlermPulseInteractor runs.
   */
  @Override
  public IAutoAlermPulseInteractor get() {  
    return Preconditions.checkNotNull(
      module.provideAutoAlermPulseInteractor(
          autoPulseRepositoryProvider.get(), 
          daysInBitsMapperProvider.get(), 
          dateTimeMapperProvider.get()), 
      "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAutoAlermPulseInteractor> create(
      PulseModule module,
      Provider<IAutoPulseRepository> autoPulseRepositoryProvider,
      Provider<IDaysInBitsMapper> daysInBitsMapperProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider) {  
    return new PulseModule_ProvideAutoAlermPulseInteractorFactory(
        module,
        autoPulseRepositoryProvider,
        daysInBitsMapperProvider,
        dateTimeMapperProvider);
  }

  /** This method is used by generated code to obtain an instance; do not call directly */
  public static IAutoAlermPulseInteractor proxyProvideAutoAlermPulseInteractor(
      PulseModule instance,
      IAutoPulseRepository autoPulseRepository,
      IDaysInBitsMapper daysInBitsMapper,
      IDateTimeMapper dateTimeMapper) {  
    // Same module call as get, but with values supplied directly and no null check.
    return instance.provideAutoAlermPulseInteractor(
        autoPulseRepository,
        daysInBitsMapper,
        dateTimeMapper);
  }
}
