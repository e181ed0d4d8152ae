/*
 * Tells Dagger how to build each storage dependency: every @Provides method pairs a persistence
 * interface with its concrete class and returns a new instance made by a no-argument constructor.
 * The PersistenseModule_*Factory classes in this package call these methods from their get() and
 * proxy methods, so a method's name and return type must stay in step with the factory that calls
 * it. No method takes parameters or carries a scope annotation, so Dagger calls the method again
 * for each request instead of sharing one object.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.storage.activiry_contract.ActivityContractPersistence;
import com.quadaza.archClean.data.storage.activiry_contract.IActivityContractPersistence;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.ActivityContractBV2Persistence;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.IActivityContractBV2Persistence;
import com.quadaza.archClean.data.storage.announcementsContract.AnnouncementsContractPersistence;
import com.quadaza.archClean.data.storage.announcementsContract.IAnnouncementsContractPersistence;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.AutoPulseContractPersistence;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.IAutoPulseContractPersistence;
import com.quadaza.archClean.data.storage.blood_pressure_values_contract.BloodPressureValuesContractPersistence;
import com.quadaza.archClean.data.storage.blood_pressure_values_contract.IBloodPressureValuesContractPersistence;
import com.quadaza.archClean.data.storage.demo.DemoPersistence;
import com.quadaza.archClean.data.storage.demo.IDemoPersisrence;
import com.quadaza.archClean.data.storage.device_contract.DeviceContractPersistence;
import com.quadaza.archClean.data.storage.device_contract.IDeviceContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.ExerciseContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.IExerciseContractPersistence;
import com.quadaza.archClean.data.storage.food_contract.FoodContractPersistense;
import com.quadaza.archClean.data.storage.food_contract.IFoodContractPersistense;
import com.quadaza.archClean.data.storage.glucose.GlucosePersistence;
import com.quadaza.archClean.data.storage.glucose.IGlucosePersistence;
import com.quadaza.archClean.data.storage.height_contract.HeightContractPersistence;
import com.quadaza.archClean.data.storage.height_contract.IHeightContractPersistence;
import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;
import com.quadaza.archClean.data.storage.pulse_contract.PulseContractPersistence;
import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;
import com.quadaza.archClean.data.storage.pulse_training_contract.PulseTrainingContractPersistence;
import com.quadaza.archClean.data.storage.restrictions_contract.IRestrictionsContractPersistence;
import com.quadaza.archClean.data.storage.restrictions_contract.RestrictionsContractPersistence;
import com.quadaza.archClean.data.storage.target_contract.ITargetContractPersistence;
import com.quadaza.archClean.data.storage.target_contract.TargetContractPersistence;
import com.quadaza.archClean.data.storage.user_contract.IUserContractPersistence;
import com.quadaza.archClean.data.storage.user_contract.UserContractPersistence;
import com.quadaza.archClean.data.storage.weightContract.IWeightContractPersistence;
import com.quadaza.archClean.data.storage.weightContract.WeightContractPersistence;
import com.quadaza.archClean.data.storage.workouts_contract.IWorkoutContractPersistence;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractPersistence;

import dagger.Module;
import dagger.Provides;

/**
 * The module keeps no fields, so one instance can back all its factories without any shared state
 * between the objects they return.
 */
@Module
public class PersistenseModule {


    /**
     * The method name says Repository while the type is IDemoPersisrence.
     * PersistenseModule_ProvideIDemoRepositoryFactory calls it by this exact name, so both must
     * change together.
     */
    @Provides
    IDemoPersisrence provideIDemoRepository() {
        // Returning the concrete DemoPersistence under its interface lets consumers depend only on
        // IDemoPersisrence.
        return new DemoPersistence();
    }

    /**
     * Reached through PersistenseModule_ProvideIHeightContractPersistenceFactory.get(), which
     * throws if this ever returns null.
     */
    @Provides
    IHeightContractPersistence provideIHeightContractPersistence() {
        return new HeightContractPersistence();
    }

    @Provides
    IUserContractPersistence provideIUserContractPersistence() {
        return new UserContractPersistence();
    }

    @Provides
    IDeviceContractPersistence provideIDeviceContractPersistence() {
        return new DeviceContractPersistence();
    }

    @Provides
    IAutoPulseContractPersistence provideIAutoPulseContractPersistence() {
        return new AutoPulseContractPersistence();
    }

    /**
     * Spelled Persistense in the interface, the class and the method alike.
     * PersistenseModule_ProvideIFoodContractPersistenseFactory uses the same spelling.
     */
    @Provides
    IFoodContractPersistense provideIFoodContractPersistense() {
        return new FoodContractPersistense();
    }

    @Provides
    IExerciseContractPersistence provideIExerciseContractPersistence() {
        return new ExerciseContractPersistence();
    }

    @Provides
    IWorkoutContractPersistence provideIWorkoutContractPersistence() {
        return new WorkoutContractPersistence();
    }

    @Provides
    IPulseTrainingContractPersistence provideIPulseTrainingContractPersistence() {
        return new PulseTrainingContractPersistence();
    }

    @Provides
    ITargetContractPersistence provideITargetContractPersistence() {
        return new TargetContractPersistence();
    }

    @Provides
    IWeightContractPersistence provideIWeightContractPersistence() {
        return new WeightContractPersistence();
    }

    @Provides
    IAnnouncementsContractPersistence provideIAnnouncementsContractPersistence() {
        return new AnnouncementsContractPersistence();
    }

    @Provides
    IPulseContractPersistence provideIPulseContractPersistence() {
        return new PulseContractPersistence();
    }

    /**
     * Its factory, PersistenseModule_ProvideIActivityContractPersistenceFactory, also has a static
     * proxy that calls this method without the null check.
     */
    @Provides
    IActivityContractPersistence provideIActivityContractPersistence() {
        return new ActivityContractPersistence();
    }

    /**
     * Each call yields a new BloodPressureValuesContractPersistence, so injected consumers do not
     * receive a shared instance from this binding.
     */
    @Provides
    IBloodPressureValuesContractPersistence provideIBloodPressureValuesContractPersistence() {
        return new BloodPressureValuesContractPersistence();
    }

    /**
     * Written on one line but works like the others: it returns a new GlucosePersistence per call
     * and is requested through PersistenseModule_ProvideIGlucosePersistenceFactory.
     */
    @Provides
    IGlucosePersistence provideIGlucosePersistence() {return new GlucosePersistence();}

    @Provides
    IRestrictionsContractPersistence provideIRestrictionsContractPersistence() {return new RestrictionsContractPersistence();}

    /**
     * The BV2 binding is separate from IActivityContractPersistence. Both interfaces can be
     * injected side by side, each through its own factory.
     */
    @Provides
    IActivityContractBV2Persistence provideIActivityContractBV2Persistence() {return new ActivityContractBV2Persistence();}

}
