/*
 * Tells the dependency graph how to build each repository interface: every provider method takes
 * persistence, network or Bluetooth collaborators resolved from other bindings and wraps them in a
 * concrete repository. The load-metric repository is provided here too and feeds the activity, BV2
 * activity, blood-pressure values, food and target repositories, so those bindings depend on
 * another binding in this same module. Only the offset repository carries a scope; every other
 * method runs again for each injection, and each of them builds its result with new, so consumers
 * do not share those instances.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.ble.blood_pressure_device.IBloodPressureDeviceBLE;
import com.quadaza.archClean.data.ble.bracelet_device.IBraceletDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device.IHRMDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device_braslet.IHRMDeviceBrasletBLE;
import com.quadaza.archClean.data.ble.scaledevice.IScaleDeviceBLE;
import com.quadaza.archClean.data.network.announcement.IAnnouncementsNetwork;
import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsAddNetwork;
import com.quadaza.archClean.data.network.competition.competitions.ICompetitionsGetNetwork;
import com.quadaza.archClean.data.network.competition.competitions.IParticipantNetwork;
import com.quadaza.archClean.data.network.competition.competitionsOverview.ICompetitionOverviewNetwork;
import com.quadaza.archClean.data.network.competition.raiting.ICompetitionRaitingNetwork;
import com.quadaza.archClean.data.network.competition.searchUser.ICompetitionSearchUserNetwork;
import com.quadaza.archClean.data.repositories.activiryContract.ActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.ActivityContractBV2Repository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.repositories.activityMetricRepository.ActivityMetricRepository;
import com.quadaza.archClean.data.repositories.announcements.AnnouncementRepository;
import com.quadaza.archClean.data.repositories.announcements.IAnnouncementRepository;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.AutoPulseRepository;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.IAutoPulseRepository;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.BloodPressureDeviceRepository;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.IBloodPressureDeviceRepository;
import com.quadaza.archClean.data.repositories.bloodPressureValuesContract.BloodPressureValuesContractRepository;
import com.quadaza.archClean.data.repositories.competition.CompetitionRepository;
import com.quadaza.archClean.data.repositories.demo.DemoRepository;
import com.quadaza.archClean.data.repositories.demo.IDemoRepository;
import com.quadaza.archClean.data.repositories.device_contract.DeviceContractRepository;
import com.quadaza.archClean.data.repositories.device_contract.IDeviceContractRepository;
import com.quadaza.archClean.data.repositories.exercise_contract.ExerciseContractRepository;
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.data.repositories.food_contract.FoodContractRepository;
import com.quadaza.archClean.data.repositories.glucose.GlucoseRepository;
import com.quadaza.archClean.data.repositories.height_contract.HeightContractRepository;
import com.quadaza.archClean.data.repositories.height_contract.IHeightContractRepository;
import com.quadaza.archClean.data.repositories.hrm_device.HRMRepository;
import com.quadaza.archClean.data.repositories.hrm_device.IHRMRepository;
import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.repositories.loading_metric.LoadingMetricRepository;
import com.quadaza.archClean.data.repositories.offset.OfssetRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.PulseRepository;
import com.quadaza.archClean.data.repositories.pulse_training_contract.IPulseTrainingRepository;
import com.quadaza.archClean.data.repositories.pulse_training_contract.PulseTrainingRepository;
import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;
import com.quadaza.archClean.data.repositories.restrictions_contract.RestrictionsContractRepository;
import com.quadaza.archClean.data.repositories.scale.IScaleRepository;
import com.quadaza.archClean.data.repositories.scale.ScaleRepository;
import com.quadaza.archClean.data.repositories.target_contract.ITargetContractRepository;
import com.quadaza.archClean.data.repositories.target_contract.TargetContractRepository;
import com.quadaza.archClean.data.repositories.userContract.IUserContractRepository;
import com.quadaza.archClean.data.repositories.userContract.UserContractRepository;
import com.quadaza.archClean.data.repositories.weight_contract.IWeightContractRepository;
import com.quadaza.archClean.data.repositories.weight_contract.WeightContractRepository;
import com.quadaza.archClean.data.storage.activiry_contract.IActivityContractPersistence;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.IActivityContractBV2Persistence;
import com.quadaza.archClean.data.storage.announcementsContract.IAnnouncementsContractPersistence;
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.IAutoPulseContractPersistence;
import com.quadaza.archClean.data.storage.blood_pressure_values_contract.IBloodPressureValuesContractPersistence;
import com.quadaza.archClean.data.storage.demo.IDemoPersisrence;
import com.quadaza.archClean.data.storage.device_contract.IDeviceContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.IExerciseContractPersistence;
import com.quadaza.archClean.data.storage.food_contract.IFoodContractPersistense;
import com.quadaza.archClean.data.storage.glucose.IGlucosePersistence;
import com.quadaza.archClean.data.storage.height_contract.IHeightContractPersistence;
import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;
import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;
import com.quadaza.archClean.data.storage.restrictions_contract.IRestrictionsContractPersistence;
import com.quadaza.archClean.data.storage.target_contract.ITargetContractPersistence;
import com.quadaza.archClean.data.storage.user_contract.IUserContractPersistence;
import com.quadaza.archClean.data.storage.weightContract.IWeightContractPersistence;
import com.quadaza.archClean.data.storage.workouts_contract.IWorkoutContractPersistence;
import com.valsarex.competitions.data.repository.CompetitionPublicRepository;
import com.evvirel.irepository.IActivityMetricRepository;
import com.evvirel.irepository.ICompetitionPublicRepository;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * The class has no fields, so one module instance can serve every factory that calls into it.
 */
@Module
@Singleton
public class RepositoriesModule {

    /**
     * Consumers are matched to this method by its IAutoPulseRepository return type. None of its
     * three argument types is provided in this module, so all three must come from other bindings
     * in the graph.
     */
    @Provides
    IAutoPulseRepository provideAutoPulseRepository(IAutoPulseContractPersistence autoPulseContractPersistence, IBraceletDeviceBLE deviceBLE, IResponceUtils responceUtils){
        return new AutoPulseRepository(autoPulseContractPersistence, deviceBLE, responceUtils);
    }

    /**
     * Receives the BV2 activity persistence plus a load-metric repository from
     * provideILoadingMetricRepository below; since that binding is unscoped, this repository gets
     * its own LoadingMetricRepository.
     */
    @Provides
    IActivityContractBV2Repository provideIActivityContractBV2Repository (
            IActivityContractBV2Persistence persistence,
            ILoadingMetricRepository metricRepository
    ) {
        return new ActivityContractBV2Repository(persistence, metricRepository);
    }

    /**
     * Same shape as the BV2 binding but for the non-BV2 activity persistence interface; the two
     * bindings build separate repositories with separate persistence inputs.
     */
    @Provides
    IActivityContractRepository provideIActivityContractRepository (
            IActivityContractPersistence persistence,
            ILoadingMetricRepository loadingMetricRepository
    ) {
        return new ActivityContractRepository(persistence, loadingMetricRepository);
    }

    /**
     * The one binding in this module that takes both a network client and a persistence interface;
     * if either type has no binding, the component cannot be built.
     */
    @Provides
    IAnnouncementRepository provideIAnnouncementRepository (
            IAnnouncementsNetwork network,
            IAnnouncementsContractPersistence persistence
    ) {
        return new AnnouncementRepository(network, persistence);
    }

    /**
     * Wraps only the blood-pressure Bluetooth interface; the blood-pressure values binding below
     * is a separate repository that takes persistence instead.
     */
    @Provides
    IBloodPressureDeviceRepository provideIBloodPressureDeviceRepository (IBloodPressureDeviceBLE bloodPressureDeviceBLE) {
        return new BloodPressureDeviceRepository(bloodPressureDeviceBLE);
    }

    /**
     * The returned interface lives in com.evvirel.irepository while the implementation is in this
     * project's data layer, so this method is where the two are joined; it also receives a fresh
     * load-metric repository.
     */
    @Provides
    IBloodPressureValuesContractRepository provideIBloodPressureValuesContractRepository(
            IBloodPressureValuesContractPersistence persistence,
            ILoadingMetricRepository loadingMetricRepository
    ) {
        return new BloodPressureValuesContractRepository(persistence, loadingMetricRepository);
    }

    /**
     * The parameter type keeps its spelling IDemoPersisrence; bindings are keyed by type, so it
     * must match the type that the graph provides exactly.
     */
    @Provides
    IDemoRepository provideIDemoRepository (IDemoPersisrence demoPersisrence) {
        return new DemoRepository(demoPersisrence);
    }

    /**
     * The binding is keyed by the ICompetitionRepository return type, so the method name has no
     * effect on what gets injected. All six inputs are network clients, passed to the constructor
     * in the order they are declared.
     */
    @Provides
    ICompetitionRepository provideICompetitionNetwork (
            ICompetitionRaitingNetwork competitionRaitingNetwork,
            ICompetitionSearchUserNetwork competitionSearchUserNetwork,
            ICompetitionOverviewNetwork competitionOverviewNetwork,
            ICompetitionsGetNetwork competitionsGetNetwork,
            ICompetitionsAddNetwork competitionsAddNetwork,
            IParticipantNetwork participantNetwork
    ) {
        return new CompetitionRepository(
                competitionRaitingNetwork,
                competitionSearchUserNetwork,
                competitionOverviewNetwork,
                competitionsGetNetwork,
                competitionsAddNetwork,
                participantNetwork
        );
    }

    /**
     * Takes nothing and uses the no-argument constructor, so CompetitionPublicRepository needs no
     * other binding; being unscoped, each injection gets a new instance.
     */
    @Provides
    ICompetitionPublicRepository provideICompetitionPublicRepository () {
        return new CompetitionPublicRepository();
    }

    /**
     * Single-input wrapper: the device persistence is the only dependency.
     */
    @Provides
    IDeviceContractRepository provideIDeviceContractRepository (IDeviceContractPersistence deviceContractPersistence) {
        return new DeviceContractRepository(deviceContractPersistence);
    }

    /**
     * Joins two persistence interfaces, exercises and workouts, into one repository; the workout
     * persistence is supplied through the workout persistence factory, whose get() rejects null.
     */
    @Provides
    IExerciseContractRepository provideIExerciseRepository (IExerciseContractPersistence exerciseContractPersistence, IWorkoutContractPersistence workoutContractPersistence) {
        return new ExerciseContractRepository(exerciseContractPersistence, workoutContractPersistence);
    }

    /**
     * The persistence type is spelled IFoodContractPersistense and must match its binding as is;
     * the implementation also receives a load-metric repository.
     */
    @Provides
    IFoodContractRepository provideIFoodContractRepository (
            IFoodContractPersistense persistse,
            ILoadingMetricRepository loadingMetricRepository
    ) {
        return new FoodContractRepository(persistse, loadingMetricRepository);
    }

    /**
     * Binds the glucose interface from com.evvirel.irepository.glucose to this project's
     * GlucoseRepository, which needs only its persistence.
     */
    @Provides
    IGlucoseRepository provideIGlucoseRepository (IGlucosePersistence persistence) {
        return new GlucoseRepository(persistence);
    }

    /**
     * Passes two Bluetooth interfaces, IHRMDeviceBLE then IHRMDeviceBrasletBLE, to one
     * HRMRepository in that order.
     */
    @Provides
    IHRMRepository provideIHRMRepository(IHRMDeviceBLE hrmDeviceBLE, IHRMDeviceBrasletBLE ihrmDeviceBrasletBLE) {
        return new HRMRepository(hrmDeviceBLE, ihrmDeviceBrasletBLE);
    }

    /**
     * Single-input wrapper around the height persistence.
     */
    @Provides
    IHeightContractRepository provideIHeightContractRepository (IHeightContractPersistence heightContractPersistence) {
        return new HeightContractRepository(heightContractPersistence);
    }

    /**
     * Argument-free and unscoped: every repository that asks for ILoadingMetricRepository gets its
     * own new LoadingMetricRepository, so no load-metric instance is shared among them through
     * this binding.
     */
    @Provides
    ILoadingMetricRepository provideILoadingMetricRepository () {
        return new LoadingMetricRepository();
    }

    @Provides
    @Singleton
    IOfssetRepository provideIOfssetRepository() {
        return new OfssetRepository();
    }

    /**
     * Wraps the pulse persistence; no other input is needed.
     */
    @Provides
    IPulseRepository provideIPulseRepository (IPulseContractPersistence pulseContractPersistence) {
        return new PulseRepository(pulseContractPersistence);
    }

    /**
     * The pulse-training persistence arrives through the pulse-training persistence factory, whose
     * get() throws before a null can reach this constructor.
     */
    @Provides
    IPulseTrainingRepository provideIPulseTrainingRepository (IPulseTrainingContractPersistence pulseTrainingContractPersistence) {
        return new PulseTrainingRepository(pulseTrainingContractPersistence);
    }

    /**
     * The restrictions persistence likewise comes through a factory whose get() rejects null from
     * the module.
     */
    @Provides
    IRestrictionsContractRepository provideIRestrictionsContractRepository (IRestrictionsContractPersistence restrictionsContractPersistence) {
        return new RestrictionsContractRepository(restrictionsContractPersistence);
    }

    /**
     * Wraps only the scale Bluetooth interface, with no persistence.
     */
    @Provides
    IScaleRepository provideIScaleRepository(IScaleDeviceBLE scaleDeviceBLE) {
        return new ScaleRepository(scaleDeviceBLE);
    }

    /**
     * Pairs the target persistence with its own new load-metric repository, like the activity and
     * food bindings.
     */
    @Provides
    ITargetContractRepository provideITargetContractRepository (
            ITargetContractPersistence targetContractPersistence,
            ILoadingMetricRepository loadingMetricRepository
    ) {
        return new TargetContractRepository(targetContractPersistence, loadingMetricRepository);
    }

    /**
     * The user persistence is supplied by the user persistence factory, which checks the module's
     * result for null.
     */
    @Provides
    IUserContractRepository provideIUserContractRepository (IUserContractPersistence userContractPersistence) {
        return new UserContractRepository(userContractPersistence);
    }

    /**
     * Wraps the weight persistence; its factory likewise rejects a null module result.
     */
    @Provides
    IWeightContractRepository provideIWeightContractRepository (IWeightContractPersistence weightContractPersistence) {
        return new WeightContractRepository(weightContractPersistence);
    }

    /**
     * Argument-free and unscoped like the load-metric binding, so each consumer of
     * IActivityMetricRepository gets a separate ActivityMetricRepository.
     */
    @Provides
    IActivityMetricRepository provideIActivityMetricRepository() {
        return new ActivityMetricRepository();
    }
}
