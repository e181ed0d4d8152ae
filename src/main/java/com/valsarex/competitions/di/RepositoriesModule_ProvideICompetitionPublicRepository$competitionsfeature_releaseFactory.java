/*
 * Exposes the repositories module's public-competition method as
 * Factory<ICompetitionPublicRepository>. The factory depends on the module alone; get() delegates
 * to its parameterless method and returns the non-null result.
 */
package com.valsarex.competitions.di;

import com.evvirel.irepository.ICompetitionPublicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Runs the module method on every get; the component does not cache this provider. A null result
 * throws NullPointerException instead of passing null to the invitations interactor.
 */
public final class RepositoriesModule_ProvideICompetitionPublicRepository$competitionsfeature_releaseFactory
    implements Factory<ICompetitionPublicRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideICompetitionPublicRepository$competitionsfeature_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionPublicRepository get() {
    return Preconditions.checkNotNull(
        module.provideICompetitionPublicRepository$competitionsfeature_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; a null module is not rejected here but causes NullPointerException on
   * the first get().
   */
  public static Factory<ICompetitionPublicRepository>
      create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideICompetitionPublicRepository$competitionsfeature_releaseFactory(module);
  }
}
