/*
 * Builds the weight interactor by resolving four dependencies from providers: calorie and balance
 * logic, plus the weight, target and user validators. It passes them to
 * CleanBusiness.IWeightGlobalInteractor$app_onetrackRelease and rejects a null result. The
 * component builds this factory through create, handing over the module and the providers it
 * already holds, and each injection of IWeightGlobalInteractor then goes through get.
 */
package com.quadaza.archClean.di.application;

import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight.IWeightGlobalInteractor;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_IWeightGlobalInteractor$app_onetrackReleaseFactory implements Factory<IWeightGlobalInteractor> {
    private final CleanBusiness module;

    /**
     * All four fields are Providers, so no dependency is created until get runs, and each one
     * keeps whatever scope its own binding declares.
     */
    private final Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

    private final Provider<IWeightContractValidate> iWeightContractValidateProvider;

    private final Provider<ITargetContractValidate> iTargetContractValidateProvider;

    private final Provider<IUserContractValidate> iUserContractValidateProvider;

    public CleanBusiness_IWeightGlobalInteractor$app_onetrackReleaseFactory(CleanBusiness module,
                                                                            Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider, Provider<IWeightContractValidate> iWeightContractValidateProvider, Provider<ITargetContractValidate> iTargetContractValidateProvider, Provider<IUserContractValidate> iUserContractValidateProvider) {
        this.module = module;
        this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
        this.iWeightContractValidateProvider = iWeightContractValidateProvider;
        this.iTargetContractValidateProvider = iTargetContractValidateProvider;
        this.iUserContractValidateProvider = iUserContractValidateProvider;
    }

    @Override
    public IWeightGlobalInteractor get() {
        // The providers are resolved left to right in the module method's parameter order:
        // calories and balance, weight validator, target validator, user validator. Any exception
        // raised while building one of them propagates out of get before the module is called.
        // Each get calls the module again, so without a scope each injection receives a new
        // interactor. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.IWeightGlobalInteractor$app_onetrackRelease(iCaloriesAndBalanceCleanBusinessProvider.get(), iWeightContractValidateProvider.get(), iTargetContractValidateProvider.get(), iUserContractValidateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and providers; nothing is resolved until get is called.
     */
    public static Factory<IWeightGlobalInteractor> create(CleanBusiness module,
                                                          Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider, Provider<IWeightContractValidate> iWeightContractValidateProvider, Provider<ITargetContractValidate> iTargetContractValidateProvider, Provider<IUserContractValidate> iUserContractValidateProvider) {
        return new CleanBusiness_IWeightGlobalInteractor$app_onetrackReleaseFactory(module, iCaloriesAndBalanceCleanBusinessProvider, iWeightContractValidateProvider, iTargetContractValidateProvider, iUserContractValidateProvider);
    }
}
