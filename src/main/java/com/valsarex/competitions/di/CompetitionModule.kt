/*
 * Builds the competition feature's interactors from repository interfaces, and each screen's
 * presenter from its interactor interface. None of the repository or validator types is bound
 * here, so Dagger must find those bindings elsewhere in the component or compilation fails. Every
 * function is internal and given a fixed JVM name by @JvmName with a $competitionsfeature_release
 * suffix. The Java factories call exactly those names, so renaming one here without changing its
 * factory breaks that factory. Dagger matches bindings by return type, so several function names
 * here do not match the type they provide.
 */
package com.valsarex.competitions.di

import com.valsarex.competitions.bussines.interactor.CompetitionCreateInteractor
import com.valsarex.competitions.bussines.interactor.CompetitionDetailedInteractor
import com.valsarex.competitions.bussines.interactor.CompetitionSearchUserInteractor
import com.valsarex.competitions.bussines.interactor.CompetitionStartScreenInteractor
import com.valsarex.competitions.bussines.interactor.FullRatingInteractor
import com.valsarex.competitions.bussines.interactor.ICompetitionCreateInteractor
import com.valsarex.competitions.bussines.interactor.ICompetitionDetailedInteractor
import com.valsarex.competitions.bussines.interactor.ICompetitionSearchUserInteractor
import com.valsarex.competitions.bussines.interactor.ICompetitionStartScreenInteractor
import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor
import com.valsarex.competitions.bussines.interactor.IInviteUserInteractor
import com.valsarex.competitions.bussines.interactor.IMyCompetitionsInteractor
import com.valsarex.competitions.bussines.interactor.IMyInvitationsInteractor
import com.valsarex.competitions.bussines.interactor.InviteUserInteractor
import com.valsarex.competitions.bussines.interactor.MyCompetitionsInteractor
import com.valsarex.competitions.bussines.interactor.MyInvitationsInteractor
import com.valsarex.competitions.data.repository.ICompetitionCacheRepository
import com.valsarex.competitions.presentation.add_user_to_competition.InviteUserPresenter
import com.valsarex.competitions.presentation.all_user_competitions.MyCompetitionsPresenter
import com.valsarex.competitions.presentation.all_user_competitions.MyInvitationsPresenter
import com.valsarex.competitions.presentation.competition_setting.CompetitionsSettingPresenter
import com.valsarex.competitions.presentation.competitions_create.CompetitionCreatePresenter
import com.valsarex.competitions.presentation.competitions_full_raiting.CompetitionMainPresenter
import com.valsarex.competitions.presentation.competitions_start_screen.CompetitionStartScreenPresenter
import com.valsarex.competitions.presentation.search.search_main.CompetitionsSearchUserPresenter
import com.valsarex.competitions.presentation.single_competition_detailed.SingleCompetitionDetailedPresenter
import com.evvirel.irepository.IActivityMetricRepository
import com.evvirel.irepository.ICompetitionPublicRepository
import com.evvirel.irepository.competition.ICompetitionRepository
import com.evvirel.irepository.user_contract.IUserContractValidate

import dagger.Module
import dagger.Provides

/**
 * Unscoped providers: every injection builds a new interactor and presenter.
 */
@Module
class CompetitionModule {

    /**
     * The only interactor given IActivityMetricRepository; it also receives
     * ICompetitionCacheRepository, as the search and create interactors do.
     */
    @Provides
    @JvmName("provideICompetitionStartScreenInteractor\$competitionsfeature_release")
    internal fun provideICompetitionStartScreenInteractor(competitionRepository: ICompetitionRepository,
                                                          cacheRepository: ICompetitionCacheRepository,
                                                          userContractValidate: IUserContractValidate,
                                                          metricRepository: IActivityMetricRepository): ICompetitionStartScreenInteractor =
            CompetitionStartScreenInteractor(competitionRepository, cacheRepository, userContractValidate, metricRepository)

    /**
     * Asks for the interface, so this provider keeps working if the binding above returns a
     * different implementation.
     */
    @Provides
    @JvmName("provideCompetitionStartScreenPresenter\$competitionsfeature_release")
    internal fun provideCompetitionStartScreenPresenter(interactor: ICompetitionStartScreenInteractor): CompetitionStartScreenPresenter =
            CompetitionStartScreenPresenter(interactor)

    /**
     * Named for ICompetitionInteractor but provides IFullRatingInteractor; both the main and the
     * settings presenter providers below consume this binding.
     */
    @Provides
    @JvmName("provideICompetitionInteractor\$competitionsfeature_release")
    internal fun provideICompetitionInteractor(competitionRepository: ICompetitionRepository,
                                               userContractValidate: IUserContractValidate): IFullRatingInteractor =
            FullRatingInteractor(competitionRepository, userContractValidate)

    /**
     * Provides the concrete CompetitionMainPresenter despite the interface-style name; the Java
     * factory calls it by the JvmName above.
     */
    @Provides
    @JvmName("provideICompetitionMainPresenter\$competitionsfeature_release")
    internal fun provideICompetitionMainPresenter(interactor: IFullRatingInteractor): CompetitionMainPresenter =
            CompetitionMainPresenter(interactor)

    /**
     * Whether this interactor sees the same cache as the start-screen and create interactors
     * depends on how ICompetitionCacheRepository is scoped where it is bound, not on this module.
     */
    @Provides
    @JvmName("provideICompetitionSearchUserInteractor\$competitionsfeature_release")
    internal fun provideICompetitionSearchUserInteractor(competitionRepository: ICompetitionRepository,
                                                         cacheRepository: ICompetitionCacheRepository): ICompetitionSearchUserInteractor =
            CompetitionSearchUserInteractor(competitionRepository, cacheRepository)

    /**
     * Returns CompetitionsSearchUserPresenter, a concrete class, although the name suggests an
     * interface.
     */
    @Provides
    @JvmName("provideICompetitionSearchUserPresenter\$competitionsfeature_release")
    internal fun provideICompetitionSearchUserPresenter(interactor: ICompetitionSearchUserInteractor): CompetitionsSearchUserPresenter =
            CompetitionsSearchUserPresenter(interactor)

    /**
     * Reuses the IFullRatingInteractor binding from provideICompetitionInteractor; because both
     * providers are unscoped, the settings and main presenters never hold the same interactor
     * instance.
     */
    @Provides
    @JvmName("provideCompetitionsSettingPresenter\$competitionsfeature_release")
    internal fun provideCompetitionsSettingPresenter(interactor: IFullRatingInteractor): CompetitionsSettingPresenter =
            CompetitionsSettingPresenter(interactor)

    /**
     * The parameters are listed in a different order from the start-screen provider; Dagger
     * resolves them by type, so only the order in the constructor call below must match
     * CompetitionCreateInteractor.
     */
    @Provides
    @JvmName("providesICompetitionCreateInteractor\$competitionsfeature_release")
    internal fun providesICompetitionCreateInteractor(cacheRepository: ICompetitionCacheRepository,
                                                      userContractValidate: IUserContractValidate,
                                                      competitionRepository: ICompetitionRepository): ICompetitionCreateInteractor =
            CompetitionCreateInteractor(cacheRepository, userContractValidate, competitionRepository)

    /**
     * Called by
     * CompetitionModule_ProvideCompetitionCreatePresenter$competitionsfeature_releaseFactory
     * through the JvmName above.
     */
    @Provides
    @JvmName("provideCompetitionCreatePresenter\$competitionsfeature_release")
    internal fun provideCompetitionCreatePresenter(interactor: ICompetitionCreateInteractor): CompetitionCreatePresenter =
            CompetitionCreatePresenter(interactor)

    /**
     * Needs only the competition repository: no cache, validator or metric repository.
     */
    @Provides
    @JvmName("providesIMyCompetitionsInteractor\$competitionsfeature_release")
    internal fun providesIMyCompetitionsInteractor(competitionRepository: ICompetitionRepository): IMyCompetitionsInteractor =
            MyCompetitionsInteractor(competitionRepository)

    /**
     * The my-competitions presenter depends only on its interactor interface, like every presenter
     * here.
     */
    @Provides
    @JvmName("provideMyCompetitionsPresenter\$competitionsfeature_release")
    internal fun provideMyCompetitionsPresenter(interactor: IMyCompetitionsInteractor): MyCompetitionsPresenter =
            MyCompetitionsPresenter(interactor)

    /**
     * The only interactor that receives ICompetitionPublicRepository, whose shown implementation
     * returns the fixed VALSAREX_PUBLIC_USER_ID.
     */
    @Provides
    @JvmName("providesIMyInvitationsInteractor\$competitionsfeature_release")
    internal fun providesIMyInvitationsInteractor(competitionRepository: ICompetitionRepository,
                                                  competitionPublicRepository: ICompetitionPublicRepository): IMyInvitationsInteractor =
            MyInvitationsInteractor(competitionRepository, competitionPublicRepository)

    @Provides
    @JvmName("provideMyInvitationsPresenter\$competitionsfeature_release")
    internal fun provideMyInvitationsPresenter(interactor: IMyInvitationsInteractor): MyInvitationsPresenter =
            MyInvitationsPresenter(interactor)

    /**
     * Like the my-competitions interactor, built from the competition repository alone.
     */
    @Provides
    @JvmName("providesInviteUserInteractor\$competitionsfeature_release")
    internal fun providesInviteUserInteractor(competitionRepository: ICompetitionRepository): IInviteUserInteractor =
            InviteUserInteractor(competitionRepository)

    @Provides
    @JvmName("provideInviteUserPresenter\$competitionsfeature_release")
    internal fun provideInviteUserPresenter(interactor: IInviteUserInteractor): InviteUserPresenter =
            InviteUserPresenter(interactor)

    /**
     * The detailed interactor also needs only the competition repository; the detailed-presenter
     * factory calls the presenter provider below.
     */
    @Provides
    @JvmName("providesCompetitionDetailedInteractor\$competitionsfeature_release")
    internal fun providesCompetitionDetailedInteractor(competitionRepository: ICompetitionRepository): ICompetitionDetailedInteractor =
            CompetitionDetailedInteractor(competitionRepository)

    @Provides
    @JvmName("provideCompetitionDetailedPresenter\$competitionsfeature_release")
    internal fun provideCompetitionDetailedPresenter(interactor: ICompetitionDetailedInteractor): SingleCompetitionDetailedPresenter =
            SingleCompetitionDetailedPresenter(interactor)
}
