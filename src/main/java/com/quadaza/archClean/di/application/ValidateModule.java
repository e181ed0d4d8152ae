/*
 * Binds repositories to contract validators for Dagger. Each @Provides method builds a new
 * validator around the repository for its contract. The height, target, user and weight validators
 * also receive an IDefaultData, which this module supplies itself; the pulse validator receives an
 * IDateTimeMapper instead. Dagger fills the repository and mapper arguments from other bindings in
 * the same component. None of the methods carries a scope annotation, so each injection calls the
 * method again and builds a fresh object.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.validate.DefaultData;
import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.business.validate.device_contract.DeviceContractValidate;
import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate;
import com.quadaza.archClean.business.validate.height_contract.HeightContractValidate;
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate;
import com.quadaza.archClean.business.validate.pulse_contract.IPulseContractValidate;
import com.quadaza.archClean.business.validate.pulse_contract.PulseContractValidate;
import com.quadaza.archClean.business.validate.target_contract.TargetContractValidate;
import com.quadaza.archClean.business.validate.user_contract.UserContractValidate;
import com.quadaza.archClean.business.validate.weight_contract.WeightContractValidate;
import com.quadaza.archClean.data.repositories.device_contract.IDeviceContractRepository;
import com.quadaza.archClean.data.repositories.height_contract.IHeightContractRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.repositories.target_contract.ITargetContractRepository;
import com.quadaza.archClean.data.repositories.userContract.IUserContractRepository;
import com.quadaza.archClean.data.repositories.weight_contract.IWeightContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.Module;
import dagger.Provides;

/**
 * Holds no fields, so the module instance carries no state between calls.
 */
@Module
public class ValidateModule {

    /**
     * Constructs a new DefaultData on each call, so two validators injected separately each get
     * their own instance.
     */
    @Provides
    IDefaultData provideIDefaultData() {
        return new DefaultData();
    }

    //region Independent Contracts

    @Provides
    IDeviceContractValidate provideIDeviceContractValidate(
            IDeviceContractRepository iDeviceContractRepository) {
        // The device validator depends only on its repository, which is why it sits under the
        // independent region.
        return new DeviceContractValidate(iDeviceContractRepository);
    }

    //endregion

    //region Dependent Contracts
    @Provides
    IHeightContractValidate provideIHeightContractValidate(
            IHeightContractRepository iHeightContractPersistence,
            IDefaultData iDefaultData) {
        // The repository parameter is named as a persistence, but its type is
        // IHeightContractRepository; Dagger matches by type, so the name has no effect on binding.
        return new HeightContractValidate(iHeightContractPersistence, iDefaultData);
    }

    /**
     * Unlike the others in this region, this method takes an IDateTimeMapper instead of
     * IDefaultData.
     */
    @Provides
    IPulseContractValidate provideIPulseContractValidate(
            IPulseRepository iPulseRepository,IDateTimeMapper iDateTimeMapper) {
        return new PulseContractValidate(iPulseRepository,iDateTimeMapper);
    }

    @Provides
    ITargetContractValidate provideITargetContractValidate(
            ITargetContractRepository iTargetContractPersistence,
            IDefaultData iDefaultData) {
        return new TargetContractValidate(iTargetContractPersistence, iDefaultData);
    }

    @Provides
    IUserContractValidate provideIUserContractValidate(
            IUserContractRepository iUserContractRepository,
            IDefaultData iDefaultData) {
        return new UserContractValidate(iUserContractRepository, iDefaultData);
    }

    @Provides
    IWeightContractValidate provideIWeightContractValidate(
            IWeightContractRepository iWeightContractRepository,
            IDefaultData iDefaultData) {
        return new WeightContractValidate(iWeightContractRepository, iDefaultData);
    }

    //endregion
}
