/*
 * Supplies an IOfssetRepository, a type from another package, by calling the no-argument
 * RepositoriesModule.provideIOfssetRepository. get() adds a null check that makes a missing result
 * fail with NullPointerException, while proxyProvideIOfssetRepository returns the module's value
 * unchecked.
 */
package com.quadaza.archClean.di.application;

import com.evvirel.irepository.offset_date.IOfssetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideIOfssetRepositoryFactory implements Factory<IOfssetRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideIOfssetRepositoryFactory(RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public IOfssetRepository get() {
    // Each call reaches the module again, because the factory keeps no instance of its own.
    return Preconditions.checkNotNull(
        module.provideIOfssetRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOfssetRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideIOfssetRepositoryFactory(module);
  }

  /** Proxies {@link RepositoriesModule#provideIOfssetRepository()}. */
  public static IOfssetRepository proxyProvideIOfssetRepository(RepositoriesModule instance) {
    return instance.provideIOfssetRepository();
  }
}
