/*
 * Builds the exercises business logic from three dependencies: the exercise repository, the weight
 * validator and the response utility. It resolves them through providers at get time and passes
 * them to CleanBusiness.provideExercisesCleanBusiness$app_onetrackRelease. The component wires the
 * factory via create, then calls get whenever IExercisesCleanBusiness is injected.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideExercisesCleanBusiness$app_onetrackReleaseFactory implements Factory<IExercisesCleanBusiness> {
    private final CleanBusiness module;

    private final Provider<IExerciseContractRepository> exerciseContractRepositoryProvider;

    /**
     * Although named weightProvider, this supplies the IWeightContractValidate binding handed to
     * the module as its second argument.
     */
    private final Provider<IWeightContractValidate> weightProvider;

    /**
     * Provides IResponceUtils, passed to the module as its third argument.
     */
    private final Provider<IResponceUtils> responceUtilsProvider;

    public CleanBusiness_ProvideExercisesCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
                                                                                  Provider<IExerciseContractRepository> exerciseContractRepositoryProvider, Provider<IWeightContractValidate> weightProvider, Provider<IResponceUtils> responceUtilsProvider) {
        this.module = module;
        this.exerciseContractRepositoryProvider = exerciseContractRepositoryProvider;
        this.weightProvider = weightProvider;
        this.responceUtilsProvider = responceUtilsProvider;
    }

    @Override
    public IExercisesCleanBusiness get() {
        // Resolves the repository, then the weight validator, then the response utility, matching
        // the module method's parameter order. A failure building any of them propagates before
        // the module runs. Each get builds a new instance and caches nothing. A null return throws
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(module.provideExercisesCleanBusiness$app_onetrackRelease(exerciseContractRepositoryProvider.get(), weightProvider.get(), responceUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and the three providers without resolving them.
     */
    public static Factory<IExercisesCleanBusiness> create(CleanBusiness module,
                                                          Provider<IExerciseContractRepository> exerciseContractRepositoryProvider, Provider<IWeightContractValidate> weightProvider, Provider<IResponceUtils> responceUtilsProvider) {
        return new CleanBusiness_ProvideExercisesCleanBusiness$app_onetrackReleaseFactory(module, exerciseContractRepositoryProvider, weightProvider, responceUtilsProvider);
    }
}
