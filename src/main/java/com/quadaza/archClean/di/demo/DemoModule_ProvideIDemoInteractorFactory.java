/*
 * Supplies IDemoInteractor on demand: it asks the repository Provider for a repository and passes
 * it to DemoModule.provideIDemoInteractor. get() builds a new interactor on every call, so the
 * once-per-component sharing that DemoScope asks for is applied around this factory, not inside
 * it.
 */
package com.quadaza.archClean.di.demo;

import com.quadaza.archClean.business.interactor.demo.IDemoInteractor;
import com.quadaza.archClean.data.repositories.demo.IDemoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DemoModule_ProvideIDemoInteractorFactory implements Factory<IDemoInteractor> {
  private final DemoModule module;

  private final Provider<IDemoRepository> iDemoRepositoryProvider;

  public DemoModule_ProvideIDemoInteractorFactory(
      DemoModule module, Provider<IDemoRepository> iDemoRepositoryProvider) {
    this.module = module;
    this.iDemoRepositoryProvider = iDemoRepositoryProvider;
  }

  /**
   * Resolves the repository provider first and then calls the module; a null from the module
   * becomes a NullPointerException with the message below, so get() never returns null.
   */
  @Override
  public IDemoInteractor get() {
    return Preconditions.checkNotNull(
        module.provideIDemoInteractor(iDemoRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDemoInteractor> create(
      DemoModule module, Provider<IDemoRepository> iDemoRepositoryProvider) {
    return new DemoModule_ProvideIDemoInteractorFactory(module, iDemoRepositoryProvider);
  }

  /** Proxies {@link DemoModule#provideIDemoInteractor(IDemoRepository)}. */
  public static IDemoInteractor proxyProvideIDemoInteractor(
      DemoModule instance, IDemoRepository iDemoRepository) {
    // Unlike get(), this takes the repository directly rather than through a Provider, and it
    // skips the null check.
    return instance.provideIDemoInteractor(iDemoRepository);
  }
}
