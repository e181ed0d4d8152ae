/*
 * Builds the behavior business logic from the restrictions contract repository by resolving that
 * repository's provider at get time and passing the result to
 * CleanBusiness.provideIBehaviorCleanBusiness$app_onetrackRelease. The component wires this
 * factory through create. AppComponent's getBehaviorCleanBusiness and any injection of
 * IBehaviorCleanBusiness are then served through get.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideIBehaviorCleanBusiness$app_onetrackReleaseFactory implements Factory<IBehaviorCleanBusiness> {
    private final CleanBusiness module;

    /**
     * A Provider, so the repository is created lazily and keeps the scope its own binding
     * declares.
     */
    private final Provider<IRestrictionsContractRepository> iRestrictionsContractRepositoryProvider;

    public CleanBusiness_ProvideIBehaviorCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
                                                                                  Provider<IRestrictionsContractRepository> iRestrictionsContractRepositoryProvider) {
        this.module = module;
        this.iRestrictionsContractRepositoryProvider = iRestrictionsContractRepositoryProvider;
    }

    @Override
    public IBehaviorCleanBusiness get() {
        // The repository is fetched on every get, and a new behavior object is built each time,
        // because this factory does no caching. A null result throws NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideIBehaviorCleanBusiness$app_onetrackRelease(iRestrictionsContractRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores its arguments only; no repository or business object is created here.
     */
    public static Factory<IBehaviorCleanBusiness> create(CleanBusiness module,
                                                         Provider<IRestrictionsContractRepository> iRestrictionsContractRepositoryProvider) {
        return new CleanBusiness_ProvideIBehaviorCleanBusiness$app_onetrackReleaseFactory(module, iRestrictionsContractRepositoryProvider);
    }
}
