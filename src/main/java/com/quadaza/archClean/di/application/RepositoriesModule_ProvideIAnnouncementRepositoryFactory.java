/*
 * Supplies IAnnouncementRepository instances built from a network source and a contract
 * persistence: get() resolves one of each from its providers and passes them, in that order, to
 * RepositoriesModule.provideIAnnouncementRepository. The factory only stores the module and the
 * two providers. It creates nothing itself and keeps no result between calls.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.network.announcement.IAnnouncementsNetwork;
import com.quadaza.archClean.data.repositories.announcements.IAnnouncementRepository;
import com.quadaza.archClean.data.storage.announcementsContract.IAnnouncementsContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIAnnouncementRepositoryFactory  implements Factory<IAnnouncementRepository> {
    private final RepositoriesModule module;
    private final Provider<IAnnouncementsNetwork> announcementsNetworkProvider;
    private final Provider<IAnnouncementsContractPersistence> announcementsContractPersistenceProvider;

    public RepositoriesModule_ProvideIAnnouncementRepositoryFactory(
            RepositoriesModule module,
            Provider<IAnnouncementsNetwork> announcementsNetworkProvider,
            Provider<IAnnouncementsContractPersistence> announcementsContractPersistenceProvider) {
        this.module = module;
        this.announcementsNetworkProvider = announcementsNetworkProvider;
        this.announcementsContractPersistenceProvider = announcementsContractPersistenceProvider;
    }


    @Override
    public IAnnouncementRepository get() {
        // The network object is requested before the persistence because arguments are evaluated
        // left to right. Both providers are queried on every call, so whether the same objects
        // come back depends on how those providers are bound. A null from the module throws a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideIAnnouncementRepository(announcementsNetworkProvider.get(), announcementsContractPersistenceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );

    }

    public static Factory<IAnnouncementRepository> create(
            RepositoriesModule module,
            Provider<IAnnouncementsNetwork> announcementsNetworkProvider,
            Provider<IAnnouncementsContractPersistence> announcementsContractPersistenceProvider) {
        return new RepositoriesModule_ProvideIAnnouncementRepositoryFactory(module, announcementsNetworkProvider, announcementsContractPersistenceProvider);
    }

    /**
     * Direct call path that takes already-built dependencies; unlike get(), it lets a null result
     * through.
     */
    public static IAnnouncementRepository proxyProvideIAnnouncementRepository(
            RepositoriesModule instance,
            IAnnouncementsNetwork announcementsNetwork,
            IAnnouncementsContractPersistence announcementsContractPersistence) {
        return instance.provideIAnnouncementRepository(announcementsNetwork,announcementsContractPersistence);
    }
}
