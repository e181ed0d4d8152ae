/*
 * Adapts the repositories module's competition-repository method to
 * Factory<ICompetitionRepository>. It holds only the module; get() delegates to it and checks the
 * result for null before returning it.
 */
package com.valsarex.competitions.di;

import com.evvirel.irepository.competition.ICompetitionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Runs the module method on every get, so consumers of this provider may each get a new
 * repository. A null result throws NullPointerException with the message below.
 */
public final class RepositoriesModule_ProvideICompetitionRepository$competitionsfeature_releaseFactory
    implements Factory<ICompetitionRepository> {
  private final RepositoriesModule module;

  public RepositoriesModule_ProvideICompetitionRepository$competitionsfeature_releaseFactory(
      RepositoriesModule module) {
    this.module = module;
  }

  @Override
  public ICompetitionRepository get() {
    return Preconditions.checkNotNull(
        module.provideICompetitionRepository$competitionsfeature_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the module argument is stored without checks, so a null
   * module fails only when get() runs.
   */
  public static Factory<ICompetitionRepository> create(RepositoriesModule module) {
    return new RepositoriesModule_ProvideICompetitionRepository$competitionsfeature_releaseFactory(
        module);
  }
}
