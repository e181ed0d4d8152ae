/*
 * Dagger module that supplies the competitions feature with its repository interfaces. Four
 * providers forward to the shared Config.provider, so the implementation injected is whatever that
 * provider returns. Only the competition cache is built here, as a CompetitionCacheRepository.
 */
package com.valsarex.competitions.di

import com.valsarex.competitions.data.repository.CompetitionCacheRepository
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository
import com.evvirel.irepository.IActivityMetricRepository
import com.evvirel.irepository.ICompetitionPublicRepository
import com.evvirel.irepository.base.Config
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepositoriesModule() {

    @Provides
    @JvmName("provideICompetitionRepository\$competitionsfeature_release")
    internal fun provideICompetitionRepository(): ICompetitionRepository {
        // Unscoped, so Dagger calls this each time the interface is injected; whether the same
        // object comes back depends on Config.provider.
        return Config.provider.provideICompetitionRepository()
    }

    @Provides
    @JvmName("provideIUserContractValidate\$competitionsfeature_release")
    internal fun provideIUserContractValidate(): IUserContractValidate {
        return Config.provider.provideIUserContractValidate()
    }

    @Provides
    @JvmName("provideIActivityMetricRepository\$competitionsfeature_release")
    internal fun provideIActivityMetricRepository(): IActivityMetricRepository {
        return Config.provider.provideIActivityMetricRepository()
    }

    @Provides
    @JvmName("provideICompetitionPublicRepository\$competitionsfeature_release")
    internal fun provideICompetitionPublicRepository(): ICompetitionPublicRepository {
        return Config.provider.provideICompetitionPublicRepository()
    }

    /**
     * Singleton scope makes the component build the cache once and hand that instance to every
     * injection site, so cached data is shared within the component.
     */
    @Provides
    @Singleton
    @JvmName("providesCompetitionCacheRepository\$competitionsfeature_release")
    internal fun providesCompetitionCacheRepository(): ICompetitionCacheRepository {
        return CompetitionCacheRepository()
    }
}
