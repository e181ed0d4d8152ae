/*
 * Delegates to the repositories module's cache-repository method to produce
 * ICompetitionCacheRepository. It stores only the module; get() calls that parameterless method
 * and checks the result for null before returning it.
 */
package com.valsarex.competitions.di;

import com.valsarex.competitions.data.repository.ICompetitionCacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The component wraps this factory in DoubleCheck, so get runs at most once per component. A null
 * from the module throws NullPointerException instead of being kept as the cached value.
 */
public final class RepositoriesModule_ProvidesCompetitionCacheRepository$competitionsfeature_releaseFactory
    implements Factory<ICompetitionCacheRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvidesCompetitionCacheRepository$competitionsfeature_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionCacheRepository get() {
    return Preconditions.checkNotNull(
        module.providesCompetitionCacheRepository$competitionsfeature_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; a null module is caught only when get() runs and dereferences
   * it.
   */
  public static Factory<ICompetitionCacheRepository>
      create(RepositoriesModule module) {
    return new RepositoriesModule_ProvidesCompetitionCacheRepository$competitionsfeature_releaseFactory(module);
  }
}
