/*
 * Supplies ICompetitionPublicRepository instances from the no-argument
 * RepositoriesModule.provideICompetitionPublicRepository, holding only the module reference.
 */
package com.quadaza.archClean.di.application;

import com.evvirel.irepository.ICompetitionPublicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvideICompetitionPublicRepositoryFactory implements Factory<ICompetitionPublicRepository> {
    private final RepositoriesModule module;


    public RepositoriesModule_ProvideICompetitionPublicRepositoryFactory(
            RepositoriesModule module) {
        this.module = module;
    }

    @Override
    public ICompetitionPublicRepository get() {
        // Each get() makes a fresh module call; a null result raises a NullPointerException with
        // the message below.
        return Preconditions.checkNotNull(
                module.provideICompetitionPublicRepository(),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<ICompetitionPublicRepository> create(
            RepositoriesModule module) {
        return new RepositoriesModule_ProvideICompetitionPublicRepositoryFactory(module);
    }

    /**
     * Plain pass-through to the module for callers with an instance in hand; the null check is
     * left out here.
     */
    public static ICompetitionPublicRepository proxyProvideICompetitionPublicRepository(
            RepositoriesModule instance) {
        return instance.provideICompetitionPublicRepository();
    }
}
