/*
 * Builds the application's object graph with Dagger. A Builder collects eight module instances,
 * and the private constructor turns them into a chain of Provider fields, assigned in dependency
 * order. Getters hand out objects taken from those providers. Each plus method opens a feature
 * component as an inner class. That class reads the outer Provider fields directly, adds its own
 * interactor and presenter providers, and fills the injectable members of fragments, activities,
 * dialogs or a service through MembersInjector instances. Providers wrapped in DoubleCheck yield
 * one shared object per component instance; the rest go back to their factory on every get.
 */
package com.quadaza.archClean.di.application;

import com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter.PagePresenter;
import com.google.gson.Gson;
import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;
import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.braceletSync.ISyncWithBraceletInteractor;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.daysInBits.IDaysInBitsMapper;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.archClean.business.interactor.announcements.IAnnouncementsInteractor;
import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.business.interactor.calories_balance.ICaloriesBalanceInteractor;
import com.quadaza.archClean.business.interactor.consumed_calories.IFoodConsumedCaloriesInteractor;
import com.quadaza.archClean.business.interactor.demo.IDemoInteractor;
import com.quadaza.archClean.business.interactor.exercises.IExerciseMapper;
import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.business.interactor.exercises.IWorkoutInteractor;
import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.quadaza.archClean.business.interactor.food_calories.IFoodCaloriesInteractor;
import com.quadaza.archClean.business.interactor.foof_nutrients.IFoodNutrientsInteractor;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.business.interactor.pulse.auto_alarm.IAutoAlermPulseInteractor;
import com.quadaza.archClean.business.interactor.sleep.ISleepInteractor;
import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.IDailyStatisticsInteractor;
import com.quadaza.archClean.business.interactor.steps.IStepsInteractor;
import com.quadaza.archClean.business.interactor.water.IWaterInteractor;
import com.quadaza.archClean.business.interactor.weight.IWeightInteractor;
import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate;
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate;
import com.quadaza.archClean.business.validate.pulse_contract.IPulseContractValidate;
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
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.data.repositories.announcements.IAnnouncementRepository;
import com.quadaza.archClean.data.repositories.autoPulseAlarmContract.IAutoPulseRepository;
import com.quadaza.archClean.data.repositories.bloodPressureDevice.IBloodPressureDeviceRepository;
import com.quadaza.archClean.data.repositories.demo.IDemoRepository;
import com.quadaza.archClean.data.repositories.device_contract.IDeviceContractRepository;
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.data.repositories.height_contract.IHeightContractRepository;
import com.quadaza.archClean.data.repositories.hrm_device.IHRMRepository;
import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.repositories.pulse_training_contract.IPulseTrainingRepository;
import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;
import com.quadaza.archClean.data.repositories.scale.IScaleRepository;
import com.quadaza.archClean.data.repositories.target_contract.ITargetContractRepository;
import com.quadaza.archClean.data.repositories.userContract.IUserContractRepository;
import com.quadaza.archClean.data.repositories.weight_contract.IWeightContractRepository;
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
import com.quadaza.archClean.di.announcement.AnnouncementComponent;
import com.quadaza.archClean.di.announcement.AnnouncementModule;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvideAnnouncePagerPresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvideAnnouncementInteractor$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvideAnnouncmentsListPresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvideFBMsgPresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvideGsonFactory;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvideJsonContentDeserializerFactory;
import com.quadaza.archClean.di.announcement.AnnouncementModule_ProvidePagePresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.blood_pressure.BloodPressureComponent;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule_ProvideIBloodPressureAutoMeasurePresenterFactory;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule_ProvideIBloodPressurePresenterFactory;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule_ProvideICaloriesBalanceInteractorFactory;
import com.quadaza.archClean.di.calories.CaloriesComponent;
import com.quadaza.archClean.di.calories.CaloriesModule;
import com.quadaza.archClean.di.calories.CaloriesModule_ProvideICaloriesHourPresenterFactory;
import com.quadaza.archClean.di.calories.CaloriesModule_ProvideICaloriesInteractorFactory;
import com.quadaza.archClean.di.calories.CaloriesModule_ProvideICaloriesPresenterFactory;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceComponent;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceModule;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceModule_ProvideICaloriesBalanceInteractorFactory;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceModule_ProvideICaloriesPresenterFactory;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesComponent;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesModule;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesModule_ProvideFoodConsumedCaloriesInteractorFactory;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesModule_ProvideFoodConsumedCaloriesPresenterFactory;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesModule_ProvideIFoodFormatterFactory;
import com.quadaza.archClean.di.demo.DemoComponent;
import com.quadaza.archClean.di.demo.DemoModule;
import com.quadaza.archClean.di.demo.DemoModule_ProvideIDemoInteractorFactory;
import com.quadaza.archClean.di.demo.DemoModule_ProvideIDemoPresenterFactory;
import com.quadaza.archClean.di.exercises.ExComponent;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideCardioExerciseEditorPresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideCustomExPresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideDefaultExPresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideExerciseMapperFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideExercisePerformancePresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideExercisesInteractorFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvidePowerExerciseEditorPresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideRecentExPresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideSearchDialogPresenterFactory;
import com.quadaza.archClean.di.exercises.ExerciseModule_ProvideWorkoutInteractorFactory;
import com.quadaza.archClean.di.food.FoodComponent;
import com.quadaza.archClean.di.food.FoodModule;
import com.quadaza.archClean.di.food.FoodModule_ProvideIFoodCatalogItemPresenterFactory;
import com.quadaza.archClean.di.food.FoodModule_ProvideIFoodInteractorFactory;
import com.quadaza.archClean.di.food.FoodModule_ProvideIFoodMealPresenterFactory;
import com.quadaza.archClean.di.food_calories.FoodCaloriesComponent;
import com.quadaza.archClean.di.food_calories.FoodCaloriesModule;
import com.quadaza.archClean.di.food_calories.FoodCaloriesModule_ProvideIFoodCaloriesPresenterFactory;
import com.quadaza.archClean.di.food_calories.FoodCaloriesModule_ProvideInteractorFactory;
import com.quadaza.archClean.di.food_nutrients.FoodNutrientsModule;
import com.quadaza.archClean.di.food_nutrients.FoodNutrientsModule_ProvideFoodNutrientsInteractorFactory;
import com.quadaza.archClean.di.food_nutrients.FoodNutrientsModule_ProvideFoodNutrientsPresenterFactory;
import com.quadaza.archClean.di.food_nutrients.IFoodNutrientsComponent;
import com.quadaza.archClean.di.my_trak.MyTrakComponent;
import com.quadaza.archClean.di.my_trak.MyTrakModule;
import com.quadaza.archClean.di.my_trak.MyTrakModule_ProvideIMyTrakInteractorFactory;
import com.quadaza.archClean.di.my_trak.MyTrakModule_ProvideISyncWithBraceletInteractorFactory;
import com.quadaza.archClean.di.my_trak.MyTrakModule_ProvideSleepPresenterFactory;
import com.quadaza.archClean.di.ota.OtaComponent;
import com.quadaza.archClean.di.ota.OtaModule;
import com.quadaza.archClean.di.pulse.PulseComponent;
import com.quadaza.archClean.di.pulse.PulseModule;
import com.quadaza.archClean.di.pulse.PulseModule_ProvideAutoAlermPulseInteractorFactory;
import com.quadaza.archClean.di.pulse.PulseModule_ProvideAutoPulsePresenterFactory;
import com.quadaza.archClean.di.pulse.PulseModule_ProvideIPulseHelpPresenterFactory;
import com.quadaza.archClean.di.pulse.PulseModule_ProvideIPulseInteractorFactory;
import com.quadaza.archClean.di.pulse.PulseModule_ProvideIPulsePresenterFactory;
import com.quadaza.archClean.di.pulse.PulseModule_ProvideIPulseTrainingPresenterFactory;
import com.quadaza.archClean.di.pulse.PulseModule_ProvidePulseUtilsFactory;
import com.quadaza.archClean.di.sleep.SleepComponent;
import com.quadaza.archClean.di.sleep.SleepModule;
import com.quadaza.archClean.di.sleep.SleepModule_ProvideIStepsInteractorFactory;
import com.quadaza.archClean.di.sleep.SleepModule_ProvideSleepPresenterFactory;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsComponent;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule_ProvideGlobalStatisticsInteractorFactory;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule_ProvideICaloriesBalanceInteractorFactory;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule_ProvideICaloriesPresenterFactory;
import com.quadaza.archClean.di.steps.StepsComponent;
import com.quadaza.archClean.di.steps.StepsModule;
import com.quadaza.archClean.di.steps.StepsModule_ProvideIStepPresenterFactory;
import com.quadaza.archClean.di.steps.StepsModule_ProvideIStepsInteractorFactory;
import com.quadaza.archClean.di.water.WaterComponent;
import com.quadaza.archClean.di.water.WaterModule;
import com.quadaza.archClean.di.water.WaterModule_ProvideIWaterInteractorFactory;
import com.quadaza.archClean.di.water.WaterModule_ProvideNewWaterMainPresenterFactory;
import com.quadaza.archClean.di.water.WaterModule_ProvideNewWaterSettingsPresenterFactory;
import com.quadaza.archClean.di.weight.WeightComponent;
import com.quadaza.archClean.di.weight.WeightModule;
import com.quadaza.archClean.di.weight.WeightModule_ProvideIWeightInteractor$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.weight.WeightModule_ProvideScalePresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.weight.WeightModule_ProvideWeightMainPresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.di.weight.WeightModule_ProvideWeightManualInputPresenter$app_onetrackReleaseFactory;
import com.quadaza.archClean.presentation.announcements.announcementsView.AnnouncePagerPresenter;
import com.quadaza.archClean.presentation.announcements.announcementsView.model.JsonContentDeserializer;
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageFragment;
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageFragment_MembersInjector;
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity;
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity_MembersInjector;
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncementsListFragment;
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncementsListFragment_MembersInjector;
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncmentsListPresenter;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.BloodPressureAutoMeasureFrg;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.BloodPressureAutoMeasureFrg_MembersInjector;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.IBloodPressureAutoMeasurePresenter;
import com.quadaza.archClean.presentation.bloodPressure.main.BloodPressureFrg;
import com.quadaza.archClean.presentation.bloodPressure.main.BloodPressureFrg_MembersInjector;
import com.quadaza.archClean.presentation.bloodPressure.main.IBloodPressurePresenter;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesHourPresenter;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesPresenter;
import com.quadaza.archClean.presentation.calories.views.CaloriesFragment;
import com.quadaza.archClean.presentation.calories.views.CaloriesFragment_MembersInjector;
import com.quadaza.archClean.presentation.calories.views.CaloriesHourDialog;
import com.quadaza.archClean.presentation.calories.views.CaloriesHourDialog_MembersInjector;
import com.quadaza.archClean.presentation.caloriesBalance.presenter.ICaloriesBalancePresenter;
import com.quadaza.archClean.presentation.caloriesBalance.views.CaloriesBalanceFragment;
import com.quadaza.archClean.presentation.caloriesBalance.views.CaloriesBalanceFragment_MembersInjector;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorActivity_MembersInjector;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorPresenter;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorActivity;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorActivity_MembersInjector;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExercisesFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExercisesFragment_MembersInjector;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog.DefaultExPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog.DefaultExerciseFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog.DefaultExerciseFragment_MembersInjector;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialog;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialogPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialog_MembersInjector;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExercisesFragment;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExercisesFragment_MembersInjector;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutActivity;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutActivity_MembersInjector;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutPresenter;
import com.quadaza.archClean.presentation.firebaseMessageService.FBMsgPresenter;
import com.quadaza.archClean.presentation.firebaseMessageService.ValsarexFirebaseMessagingService;
import com.quadaza.archClean.presentation.firebaseMessageService.ValsarexFirebaseMessagingService_MembersInjector;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter.IFoodConsumedCaloriesPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg_MembersInjector;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter.IFoodMealPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.FoodMealFragment;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.FoodMealFragment_MembersInjector;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter.IFoodCaloriesPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views.FoodCaloriesFrg;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views.FoodCaloriesFrg_MembersInjector;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter.IFoodNutrientsPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views.FoodNutrientsFrg;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views.FoodNutrientsFrg_MembersInjector;
import com.quadaza.archClean.presentation.food.food_info_product.presenter.IFoodCatalogItemPresenter;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemFrg;
import com.quadaza.archClean.presentation.food.food_info_product.view.FoodCatalogItemFrg_MembersInjector;
import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;
import com.quadaza.archClean.presentation.myTrak.MyTrakFragment;
import com.quadaza.archClean.presentation.myTrak.MyTrakFragment_MembersInjector;
import com.quadaza.archClean.presentation.myTrak.MyTrakFrgPresenter;
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter.IAutoPulsePresenter;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.AutoPulseSettingActivity;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.AutoPulseSettingActivity_MembersInjector;
import com.quadaza.archClean.presentation.pulse.help_view.presenter.IPulseHelpPresenter;
import com.quadaza.archClean.presentation.pulse.help_view.view.PulseFragmentHelp;
import com.quadaza.archClean.presentation.pulse.help_view.view.PulseFragmentHelp_MembersInjector;
import com.quadaza.archClean.presentation.pulse.main_view.presenter.IPulsePresenter;
import com.quadaza.archClean.presentation.pulse.main_view.view.PulseFragment;
import com.quadaza.archClean.presentation.pulse.main_view.view.PulseFragment_MembersInjector;
import com.quadaza.archClean.presentation.pulse.training_view.presenter.IPulseTrainingPresenter;
import com.quadaza.archClean.presentation.pulse.training_view.view.DialogFragmentTraining;
import com.quadaza.archClean.presentation.pulse.training_view.view.PulseFragmentTraining;
import com.quadaza.archClean.presentation.pulse.training_view.view.PulseFragmentTraining_MembersInjector;
import com.quadaza.archClean.presentation.pulse.utils.PulseUtils;
import com.quadaza.archClean.presentation.scale.ScalePresenter;
import com.quadaza.archClean.presentation.scale.ScalesActivity;
import com.quadaza.archClean.presentation.scale.ScalesActivity_MembersInjector;
import com.quadaza.archClean.presentation.sleep.presenter.ISleepFrgPresenter;
import com.quadaza.archClean.presentation.sleep.view.SleepFrg;
import com.quadaza.archClean.presentation.sleep.view.SleepFrg_MembersInjector;
import com.quadaza.archClean.presentation.statistics.daily_statistics.presenter.IDailyStatisticsPresenter;
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsFragment;
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsFragment_MembersInjector;
import com.quadaza.archClean.presentation.steps.presenter.IStepPresenter;
import com.quadaza.archClean.presentation.steps.views.DialogFragmentPage;
import com.quadaza.archClean.presentation.steps.views.DialogFragmentPage_MembersInjector;
import com.quadaza.archClean.presentation.steps.views.StepsFragment;
import com.quadaza.archClean.presentation.steps.views.StepsFragment_MembersInjector;
import com.quadaza.archClean.presentation.test.presenter.IDemoPresenter;
import com.quadaza.archClean.presentation.test.views.DemoFragment;
import com.quadaza.archClean.presentation.test.views.DemoFragment_MembersInjector;
import com.quadaza.archClean.presentation.water.water_main.IWaterMainPresenter;
import com.quadaza.archClean.presentation.water.water_main.NewWaterMainFrg;
import com.quadaza.archClean.presentation.water.water_main.NewWaterMainFrg_MembersInjector;
import com.quadaza.archClean.presentation.water.water_settings.INewWaterSettingsPresenter;
import com.quadaza.archClean.presentation.water.water_settings.NewWaterSettingsFrg;
import com.quadaza.archClean.presentation.water.water_settings.NewWaterSettingsFrg_MembersInjector;
import com.quadaza.archClean.presentation.weight.weightMain.WeightMainFrg;
import com.quadaza.archClean.presentation.weight.weightMain.WeightMainFrg_MembersInjector;
import com.quadaza.archClean.presentation.weight.weightMain.WeightMainPresenter;
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputDialog;
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputDialog_MembersInjector;
import com.quadaza.archClean.presentation.weight.weightManualnput.WeightManualInputPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync.IHRMAllSync;
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsPresenter;
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsPresenter_MembersInjector;
import com.quadaza.presentationLayer.statistics.global.IGlobalStatisticsInteractor;
import com.evvirel.irepository.IActivityMetricRepository;
import com.evvirel.irepository.ICompetitionPublicRepository;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight.IWeightGlobalInteractor;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component, reachable only through builder() or create(). Every Provider field is assigned
 * exactly once, inside initialize, and never reassigned afterwards. Feature components and getters
 * can therefore read these fields directly, without checking for null.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Restrictions storage, built from the persistence module alone. Only the restrictions
   * repository provider consumes it.
   */
  private Provider<IRestrictionsContractPersistence>
      provideIRestrictionsContractPersistenceProvider;

  /**
   * Restrictions repository wrapping the storage provider above. It feeds the behavior business
   * provider and is also returned as-is by getIRestrictionsContractRepository.
   */
  private Provider<IRestrictionsContractRepository> provideIRestrictionsContractRepositoryProvider;

  /**
   * Behavior business object built on the restrictions repository. It is shared by the calories,
   * steps, calories balance, consumed calories, food nutrients and food components, and is
   * returned by getBehaviorCleanBusiness.
   */
  private Provider<IBehaviorCleanBusiness> provideIBehaviorCleanBusiness$app_onetrackReleaseProvider;

  /**
   * Weight storage. It is reached only through the weight repository provider.
   */
  private Provider<IWeightContractPersistence> provideIWeightContractPersistenceProvider;

  /**
   * Weight repository. Nothing reads it directly except the weight validator provider.
   */
  private Provider<IWeightContractRepository> provideIWeightContractRepositoryProvider;

  /**
   * Default data shared by four validators: weight, height, user and target. It has no DoubleCheck
   * wrapper, so this component does not cache it between requests.
   */
  private Provider<IDefaultData> provideIDefaultDataProvider;

  /**
   * Weight validator, one of the most widely passed dependencies. It goes into the exercises,
   * calories-and-balance and weight global providers. It also reaches the calories, daily
   * statistics, weight, my trak and exercise components.
   */
  private Provider<IWeightContractValidate> provideIWeightContractValidateProvider;

  /**
   * Height storage, consumed only by the height repository provider.
   */
  private Provider<IHeightContractPersistence> provideIHeightContractPersistenceProvider;

  /**
   * Height repository. It feeds only the height validator.
   */
  private Provider<IHeightContractRepository> provideIHeightContractRepositoryProvider;

  /**
   * Height validator. It is read by the calories-and-balance business provider and by the weight
   * component's interactor.
   */
  private Provider<IHeightContractValidate> provideIHeightContractValidateProvider;

  /**
   * User storage, consumed only by the user repository provider.
   */
  private Provider<IUserContractPersistence> provideIUserContractPersistenceProvider;

  /**
   * User repository. It feeds only the user validator.
   */
  private Provider<IUserContractRepository> provideIUserContractRepositoryProvider;

  /**
   * User validator, also exposed by two getters: getIUserContractValidate and
   * provideUserContractValidate. Both read this same provider. It feeds the user, food,
   * calories-and-balance and weight global business providers, plus many feature interactors.
   */
  private Provider<IUserContractValidate> provideIUserContractValidateProvider;

  /**
   * Target storage. It is combined with the loading metric repository when the target repository
   * is built.
   */
  private Provider<ITargetContractPersistence> provideITargetContractPersistenceProvider;

  /**
   * Activity storage for the activity repository.
   */
  private Provider<IActivityContractPersistence> provideIActivityContractPersistenceProvider;

  /**
   * Second activity storage, with BV2 in its type. It feeds the BV2 activity repository.
   */
  private Provider<IActivityContractBV2Persistence> provideIActivityContractBV2PersistenceProvider;

  /**
   * Loading metric repository, built from the repositories module with no other inputs. It is a
   * shared input of five repositories: target, activity, activity BV2, food and blood pressure
   * values.
   */
  private Provider<ILoadingMetricRepository> provideILoadingMetricRepositoryProvider;

  /**
   * Target repository, combining target storage with the loading metric repository.
   */
  private Provider<ITargetContractRepository> provideITargetContractRepositoryProvider;

  /**
   * Target validator built on the target repository and the default data. It is used by several
   * business providers and by the steps, sleep, water, weight and my trak components.
   */
  private Provider<ITargetContractValidate> provideITargetContractValidateProvider;

  /**
   * Activity repository. It is used by the metric business provider, by
   * getIActivityContractRepository and by the calories, steps and daily statistics interactors.
   */
  private Provider<IActivityContractRepository> provideIActivityContractRepositoryProvider;

  /**
   * BV2 activity repository. It is used alongside the plain activity repository in the metric
   * business provider and in the calories, steps and daily statistics interactors.
   */
  private Provider<IActivityContractBV2Repository> provideIActivityContractBV2RepositoryProvider;

  /**
   * Percent mapper from the mapper module. It is passed into metric, food and pulse business
   * objects and several feature interactors.
   */
  private Provider<IMapperPercent> provideIMapperPercentProvider;

  /**
   * Metric business object, combining both activity repositories with the percent mapper.
   */
  private Provider<IMetricCleanBusiness> provideIMetricCleanBusiness$app_onetrackReleaseProvider;

  /**
   * Food storage. The type name keeps its own spelling; it feeds only the food repository.
   */
  private Provider<IFoodContractPersistense> provideIFoodContractPersistenseProvider;

  /**
   * Food repository, built from food storage and the loading metric repository. It is also
   * returned by getIFoodContractRepository.
   */
  private Provider<IFoodContractRepository> provideIFoodContractRepositoryProvider;

  /**
   * User business object, built only from the user validator.
   */
  private Provider<IUserCleanBusiness> provideIUserCleanBusiness$app_onetrackReleaseProvider;

  /**
   * Business formula object. It needs nothing but the business module, so it can be created before
   * any repository exists.
   */
  private Provider<IBusinessFormul> provideIBusinessFormul$app_onetrackReleaseProvider;

  /**
   * Exercise storage. It is one of two inputs of the exercise repository.
   */
  private Provider<IExerciseContractPersistence> provideIExerciseContractPersistenceProvider;

  /**
   * Workout storage. It is the second input of the exercise repository.
   */
  private Provider<IWorkoutContractPersistence> provideIWorkoutContractPersistenceProvider;

  /**
   * Exercise repository, joining exercise and workout storage. It feeds the exercises business
   * provider and both exercise component interactors.
   */
  private Provider<IExerciseContractRepository> provideIExerciseRepositoryProvider;

  /**
   * Response helper from the utils module. It is used by the exercises business provider, the auto
   * pulse repository and several feature interactors.
   */
  private Provider<IResponceUtils> provideResponceUtilsProvider;

  /**
   * Exercises business object, built from the exercise repository, the weight validator and the
   * response helper.
   */
  private Provider<IExercisesCleanBusiness>
      provideExercisesCleanBusiness$app_onetrackReleaseProvider;

  /**
   * Calories-and-balance business object, the widest node of the root graph. It takes nine
   * providers: four validators, the metric, user and exercises business objects, the food
   * repository and the business formula.
   */
  private Provider<ICaloriesAndBalanceCleanBusiness>
      provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider;

  /**
   * Date and time mapper. It has no DoubleCheck wrapper and is passed into the pulse validator,
   * the food and pulse business objects, the HRM sync and many feature interactors.
   */
  private Provider<IDateTimeMapper> provideDateTimeMapperProvider;

  /**
   * Device storage. It feeds only the device repository.
   */
  private Provider<IDeviceContractPersistence> provideIDeviceContractPersistenceProvider;

  /**
   * Device repository. It feeds only the device validator.
   */
  private Provider<IDeviceContractRepository> provideIDeviceContractRepositoryProvider;

  /**
   * Device validator, exposed by getIDeviceContractValidate. It also feeds the device business
   * object.
   */
  private Provider<IDeviceContractValidate> provideIDeviceContractValidateProvider;

  /**
   * Blood pressure values storage for the matching repository.
   */
  private Provider<IBloodPressureValuesContractPersistence>
      provideIBloodPressureValuesContractPersistenceProvider;

  /**
   * Blood pressure values repository, built with the loading metric repository. It is read by the
   * daily statistics and blood pressure components and by its getter.
   */
  private Provider<IBloodPressureValuesContractRepository>
      provideIBloodPressureValuesContractRepositoryProvider;

  /**
   * Food business object, combining the food repository, the percent and date mappers, and the
   * user validator.
   */
  private Provider<IFoodCleanBusiness> provideIFoodCleanBusiness$app_onetrackReleaseProvider;

  /**
   * Glucose storage. It is handed out directly by getGlucosePersistence and also wrapped by the
   * glucose repository.
   */
  private Provider<IGlucosePersistence> provideIGlucosePersistenceProvider;

  /**
   * Glucose repository. It is used by both statistics interactors and by getIGlucoseRepository.
   */
  private Provider<IGlucoseRepository> provideIGlucoseRepositoryProvider;

  /**
   * Weight global interactor, built on calories-and-balance plus the weight, target and user
   * validators. It is passed to the weight component's interactor.
   */
  private Provider<IWeightGlobalInteractor> IWeightGlobalInteractor$app_onetrackReleaseProvider;

  /**
   * Offset repository, cached with DoubleCheck. Every fragment injector that asks for it receives
   * the same instance for the life of this root component.
   */
  private Provider<IOfssetRepository> provideIOfssetRepositoryProvider;

  /**
   * Router from the utils module. It has no DoubleCheck wrapper; both getRouter and provideIRouter
   * read this provider.
   */
  private Provider<IRouter> provideIRouterProvider;

  /**
   * Competition rating network source, one of six inputs of the competition repository.
   */
  private Provider<ICompetitionRaitingNetwork> provideICompetitionRaitingNetworkProvider;

  /**
   * Competition user search network source for the competition repository.
   */
  private Provider<ICompetitionSearchUserNetwork> provideICompetitionSearchUserNetworkProvider;

  /**
   * Competition overview network source for the competition repository.
   */
  private Provider<ICompetitionOverviewNetwork> provideICompetitionOverviewNetworkProvider;

  /**
   * Network source for fetching competitions, used by the competition repository.
   */
  private Provider<ICompetitionsGetNetwork> provideICompetitionsGetNetworkProvider;

  /**
   * Network source for adding competitions, used by the competition repository.
   */
  private Provider<ICompetitionsAddNetwork> provideICompetitionsAddNetworkProvider;

  /**
   * Participant network source. It is the sixth network input of the competition repository.
   */
  private Provider<IParticipantNetwork> provideIAddParticipantNetworkProvider;

  /**
   * Competition repository that combines the six network providers above. It is returned by
   * provideICompetitionRepository and injected into my trak fragments and the message presenter.
   */
  private Provider<ICompetitionRepository> provideICompetitionNetworkProvider;

  /**
   * Activity metric repository with no inputs besides the repositories module. It is exposed only
   * through its getter.
   */
  private Provider<IActivityMetricRepository> provideIActivityMetricRepositoryProvider;

  /**
   * Public competition repository with no inputs besides the repositories module. It is exposed
   * only through its getter.
   */
  private Provider<ICompetitionPublicRepository> provideICompetitionPublicRepositoryProvider;

  /**
   * Supplies IDemoPersisrence from the persistence module. The demo repository provider below
   * wraps it.
   */
  private Provider<IDemoPersisrence> provideIDemoRepositoryProvider;

  /**
   * Demo repository, built on the demo storage provider. It is read only by the demo component's
   * interactor.
   */
  private Provider<IDemoRepository> provideIDemoRepositoryProvider2;

  /**
   * Rx scheduler holder, cached with DoubleCheck. Every presenter across all feature components
   * that takes schedulers shares one instance.
   */
  private Provider<RxSchedulersAbs> provideRxSchedulersAbsProvider;

  /**
   * Device business object, built from the device validator and the business formula. It is used
   * by the calories, steps and pulse interactors.
   */
  private Provider<IDeviceCleanBusiness> provideICleanBusiness$app_onetrackReleaseProvider;

  /**
   * Supplies IBloodPressureDeviceBLE from the BLE module. It is not cached here, and it feeds only
   * the blood pressure device repository.
   */
  private Provider<IBloodPressureDeviceBLE> provideIDemoRepositoryProvider3;

  /**
   * Blood pressure device repository. It is paired with the values repository in the blood
   * pressure component.
   */
  private Provider<IBloodPressureDeviceRepository> provideIBloodPressureDeviceRepositoryProvider;

  /**
   * Scale BLE device, cached with DoubleCheck. The scale repository and everything above it share
   * one device object.
   */
  private Provider<IScaleDeviceBLE> provideScaleDeviceBLEProvider;

  /**
   * Scale repository over the single scale device. It is used by the weight component's
   * interactor.
   */
  private Provider<IScaleRepository> provideIScaleRepositoryProvider;

  /**
   * Pulse storage for the pulse repository.
   */
  private Provider<IPulseContractPersistence> provideIPulseContractPersistenceProvider;

  /**
   * Pulse repository. It feeds the pulse validator, the pulse business object and the pulse
   * interactor.
   */
  private Provider<IPulseRepository> provideIPulseRepositoryProvider;

  /**
   * Pulse validator, built from the pulse repository and the date mapper.
   */
  private Provider<IPulseContractValidate> provideIPulseContractValidateProvider;

  /**
   * Pulse business object, built from five providers: user business, date mapper, percent mapper,
   * pulse repository and pulse validator.
   */
  private Provider<IPulseCleanBusiness> provideIPulseCleanBusiness$app_onetrackReleaseProvider;

  /**
   * HRM full sync, cached with DoubleCheck. The HRM device provider reuses this one instance
   * however many device objects its factory creates.
   */
  private Provider<IHRMAllSync> provideIHRMAllSyncProvider;

  /**
   * HRM BLE device. It is not cached itself, but it receives the single cached sync object.
   */
  private Provider<IHRMDeviceBLE> provideIHRMDeviceBLEProvider;

  /**
   * Second HRM BLE device type, cached with DoubleCheck and built from the BLE module only.
   */
  private Provider<IHRMDeviceBrasletBLE> provideIHRMDeviceBrasletBLEProvider;

  /**
   * HRM repository, combining both HRM device providers. It is used by the pulse interactor.
   */
  private Provider<IHRMRepository> provideIHRMRepositoryProvider;

  /**
   * Pulse training storage for the pulse training repository.
   */
  private Provider<IPulseTrainingContractPersistence>
      provideIPulseTrainingContractPersistenceProvider;

  /**
   * Pulse training repository, used by the pulse interactor.
   */
  private Provider<IPulseTrainingRepository> provideIPulseTrainingRepositoryProvider;

  /**
   * Auto pulse storage. It is one of three inputs of the auto pulse repository.
   */
  private Provider<IAutoPulseContractPersistence> provideIAutoPulseContractPersistenceProvider;

  /**
   * Bracelet BLE device, cached with DoubleCheck. The auto pulse repository shares this one device
   * object.
   */
  private Provider<IBraceletDeviceBLE> provideBraceletDeviceBLEProvider;

  /**
   * Auto pulse repository, combining storage, the single bracelet device and the response helper.
   * It is used by the auto alarm interactor.
   */
  private Provider<IAutoPulseRepository> provideAutoPulseRepositoryProvider;

  /**
   * Days-in-bits mapper from the mapper module. It is used only by the pulse component's auto
   * alarm interactor.
   */
  private Provider<IDaysInBitsMapper> provideIaysInBitsMapperProvider;

  /**
   * Announcements network source. It feeds only the announcement repository.
   */
  private Provider<IAnnouncementsNetwork> provideIAnnouncementsNetworkProvider;

  /**
   * Announcements storage. It is the local half of the announcement repository.
   */
  private Provider<IAnnouncementsContractPersistence>
      provideIAnnouncementsContractPersistenceProvider;

  /**
   * Announcement repository, joining network and storage. It is read by the announcement
   * component's interactor.
   */
  private Provider<IAnnouncementRepository> provideIAnnouncementRepositoryProvider;

  /**
   * Private, so only Builder.build can construct the component. By then all eight module fields
   * are non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. Any module left unset is created with its no-argument constructor
   * when build runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a builder with no modules set, so all eight modules are default-constructed.
   */
  public static AppComponent create() {
    return builder().build();
  }

  /**
   * Each factory captures the Provider references passed to it at creation. Steps must therefore
   * run after their dependencies: moving a line above the assignment it reads would hand a null
   * provider to that factory, and the failure would only surface on a later get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The restrictions chain comes first because the behavior business object at the end of it
    // depends on nothing else.
    this.provideIRestrictionsContractPersistenceProvider =
        PersistenseModule_ProvideIRestrictionsContractPersistenceFactory.create(
            builder.persistenseModule);
    this.provideIRestrictionsContractRepositoryProvider =
        RepositoriesModule_ProvideIRestrictionsContractRepositoryFactory.create(
            builder.repositoriesModule, provideIRestrictionsContractPersistenceProvider);
    // Passes the repository provider, not an instance, so no repository object is created during
    // initialization.
    this.provideIBehaviorCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideIBehaviorCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness, provideIRestrictionsContractRepositoryProvider);
    this.provideIWeightContractPersistenceProvider =
        PersistenseModule_ProvideIWeightContractPersistenceFactory.create(builder.persistenseModule);
    this.provideIWeightContractRepositoryProvider =
        RepositoriesModule_ProvideIWeightContractRepositoryFactory.create(
            builder.repositoriesModule, provideIWeightContractPersistenceProvider);
    // Default data is created before the first validator because all four validators take it.
    this.provideIDefaultDataProvider = ValidateModule_ProvideIDefaultDataFactory.create(builder.validateModule);
    // The weight validator is built only after its repository and the default data, the two
    // providers it captures.
    this.provideIWeightContractValidateProvider =
        ValidateModule_ProvideIWeightContractValidateFactory.create(
            builder.validateModule,
            provideIWeightContractRepositoryProvider,
            provideIDefaultDataProvider);
    this.provideIHeightContractPersistenceProvider =
        PersistenseModule_ProvideIHeightContractPersistenceFactory.create(builder.persistenseModule);
    this.provideIHeightContractRepositoryProvider =
        RepositoriesModule_ProvideIHeightContractRepositoryFactory.create(
            builder.repositoriesModule, provideIHeightContractPersistenceProvider);
    this.provideIHeightContractValidateProvider =
        ValidateModule_ProvideIHeightContractValidateFactory.create(
            builder.validateModule,
            provideIHeightContractRepositoryProvider,
            provideIDefaultDataProvider);
    this.provideIUserContractPersistenceProvider =
        PersistenseModule_ProvideIUserContractPersistenceFactory.create(builder.persistenseModule);
    this.provideIUserContractRepositoryProvider =
        RepositoriesModule_ProvideIUserContractRepositoryFactory.create(
            builder.repositoriesModule, provideIUserContractPersistenceProvider);
    this.provideIUserContractValidateProvider =
        ValidateModule_ProvideIUserContractValidateFactory.create(
            builder.validateModule,
            provideIUserContractRepositoryProvider,
            provideIDefaultDataProvider);
    this.provideITargetContractPersistenceProvider =
        PersistenseModule_ProvideITargetContractPersistenceFactory.create(
            builder.persistenseModule);
    // The loading metric repository is set before the target repository because five repositories,
    // starting with target, capture it.
    this.provideILoadingMetricRepositoryProvider =
        RepositoriesModule_ProvideILoadingMetricRepositoryFactory.create(
            builder.repositoriesModule);
    this.provideITargetContractRepositoryProvider =
        RepositoriesModule_ProvideITargetContractRepositoryFactory.create(
            builder.repositoriesModule,
            provideITargetContractPersistenceProvider,
            provideILoadingMetricRepositoryProvider);
    this.provideITargetContractValidateProvider =
        ValidateModule_ProvideITargetContractValidateFactory.create(
            builder.validateModule,
            provideITargetContractRepositoryProvider,
            provideIDefaultDataProvider);
    this.provideIActivityContractPersistenceProvider =
        PersistenseModule_ProvideIActivityContractPersistenceFactory.create(
            builder.persistenseModule);
    this.provideIActivityContractRepositoryProvider =
        RepositoriesModule_ProvideIActivityContractRepositoryFactory.create(
            builder.repositoriesModule,
            provideIActivityContractPersistenceProvider,
            provideILoadingMetricRepositoryProvider);
    this.provideIActivityContractBV2PersistenceProvider =
        PersistenseModule_ProvideIActivityContractBV2PersistenceFactory.create(
            builder.persistenseModule);
    this.provideIActivityContractBV2RepositoryProvider =
        RepositoriesModule_ProvideIActivityContractBV2RepositoryFactory.create(
            builder.repositoriesModule,
            provideIActivityContractBV2PersistenceProvider,
            provideILoadingMetricRepositoryProvider);
    this.provideIMapperPercentProvider =
        MapperModule_ProvideIMapperPercentFactory.create(builder.mapperModule);
    // The metric business object needs both activity repositories and the percent mapper, so it
    // follows all three.
    this.provideIMetricCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideIMetricCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideIActivityContractRepositoryProvider,
            provideIActivityContractBV2RepositoryProvider,
            provideIMapperPercentProvider);
    this.provideIFoodContractPersistenseProvider =
        PersistenseModule_ProvideIFoodContractPersistenseFactory.create(builder.persistenseModule);
    this.provideIFoodContractRepositoryProvider =
        RepositoriesModule_ProvideIFoodContractRepositoryFactory.create(
            builder.repositoriesModule,
            provideIFoodContractPersistenseProvider,
            provideILoadingMetricRepositoryProvider);
    // The user business object waits for the user validator; the calories-and-balance and pulse
    // business objects in turn capture this provider.
    this.provideIUserCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideIUserCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness, provideIUserContractValidateProvider);
    this.provideIBusinessFormul$app_onetrackReleaseProvider =
        CleanBusiness_ProvideIBusinessFormul$app_onetrackReleaseFactory.create(
            builder.cleanBusiness);
    this.provideIExerciseContractPersistenceProvider =
        PersistenseModule_ProvideIExerciseContractPersistenceFactory.create(
            builder.persistenseModule);
    this.provideIWorkoutContractPersistenceProvider =
        PersistenseModule_ProvideIWorkoutContractPersistenceFactory.create(
            builder.persistenseModule);
    // The exercise repository needs both exercise and workout storage, assigned just above.
    this.provideIExerciseRepositoryProvider =
        RepositoriesModule_ProvideIExerciseRepositoryFactory.create(
            builder.repositoriesModule,
            provideIExerciseContractPersistenceProvider,
            provideIWorkoutContractPersistenceProvider);
    this.provideResponceUtilsProvider = UtilsModule_ProvideResponceUtilsFactory.create(builder.utilsModule);
    // The exercises business object follows the response helper and the weight validator, because
    // calories-and-balance captures it next.
    this.provideExercisesCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideExercisesCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideIExerciseRepositoryProvider,
            provideIWeightContractValidateProvider,
            provideResponceUtilsProvider);
    // This is placed after all nine of its inputs. A new input of calories-and-balance must be
    // assigned above this line.
    this.provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideIWeightContractValidateProvider,
            provideIHeightContractValidateProvider,
            provideIUserContractValidateProvider,
            provideITargetContractValidateProvider,
            provideIMetricCleanBusiness$app_onetrackReleaseProvider,
            provideIFoodContractRepositoryProvider,
            provideIUserCleanBusiness$app_onetrackReleaseProvider,
            provideIBusinessFormul$app_onetrackReleaseProvider,
            provideExercisesCleanBusiness$app_onetrackReleaseProvider);
    // The date mapper is assigned here, before the food, pulse and HRM providers that capture it.
    this.provideDateTimeMapperProvider =
        MapperModule_ProvideDateTimeMapperFactory.create(builder.mapperModule);
    this.provideIDeviceContractPersistenceProvider =
        PersistenseModule_ProvideIDeviceContractPersistenceFactory.create(
            builder.persistenseModule);
    this.provideIDeviceContractRepositoryProvider =
        RepositoriesModule_ProvideIDeviceContractRepositoryFactory.create(
            builder.repositoriesModule, provideIDeviceContractPersistenceProvider);
    this.provideIDeviceContractValidateProvider =
        ValidateModule_ProvideIDeviceContractValidateFactory.create(
            builder.validateModule, provideIDeviceContractRepositoryProvider);
    this.provideIBloodPressureValuesContractPersistenceProvider =
        PersistenseModule_ProvideIBloodPressureValuesContractPersistenceFactory.create(
            builder.persistenseModule);
    this.provideIBloodPressureValuesContractRepositoryProvider =
        RepositoriesModule_ProvideIBloodPressureValuesContractRepositoryFactory.create(
            builder.repositoriesModule,
            provideIBloodPressureValuesContractPersistenceProvider,
            provideILoadingMetricRepositoryProvider);
    this.provideIFoodCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideIFoodCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideIFoodContractRepositoryProvider,
            provideIMapperPercentProvider,
            provideDateTimeMapperProvider,
            provideIUserContractValidateProvider);
    this.provideIGlucosePersistenceProvider =
        PersistenseModule_ProvideIGlucosePersistenceFactory.create(builder.persistenseModule);
    this.provideIGlucoseRepositoryProvider =
        RepositoriesModule_ProvideIGlucoseRepositoryFactory.create(
            builder.repositoriesModule, provideIGlucosePersistenceProvider);
    // The weight global interactor depends on calories-and-balance, so it must follow that
    // assignment.
    this.IWeightGlobalInteractor$app_onetrackReleaseProvider =
        CleanBusiness_IWeightGlobalInteractor$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
            provideIWeightContractValidateProvider,
            provideITargetContractValidateProvider,
            provideIUserContractValidateProvider);
    // DoubleCheck makes the offset repository a single instance. The first get builds it and every
    // later get returns that same object, with locking so two threads asking at once still share
    // one.
    this.provideIOfssetRepositoryProvider =
        DoubleCheck.provider(RepositoriesModule_ProvideIOfssetRepositoryFactory.create(builder.repositoriesModule));
    // The router is not cached, so getRouter and provideIRouter reach the factory on every call.
    this.provideIRouterProvider = UtilsModule_ProvideIRouterFactory.create(builder.utilsModule);
    this.provideICompetitionRaitingNetworkProvider =
        NetworkModule_ProvideICompetitionRaitingNetworkFactory.create(builder.networkModule);
    this.provideICompetitionSearchUserNetworkProvider =
        NetworkModule_ProvideICompetitionSearchUserNetworkFactory.create(builder.networkModule);
    this.provideICompetitionOverviewNetworkProvider =
        NetworkModule_ProvideICompetitionOverviewNetworkFactory.create(builder.networkModule);
    this.provideICompetitionsGetNetworkProvider =
        NetworkModule_ProvideICompetitionsGetNetworkFactory.create(builder.networkModule);
    this.provideICompetitionsAddNetworkProvider =
        NetworkModule_ProvideICompetitionsAddNetworkFactory.create(builder.networkModule);
    this.provideIAddParticipantNetworkProvider =
        NetworkModule_ProvideIAddParticipantNetworkFactory.create(builder.networkModule);
    // All six competition network providers must already be assigned, since the repository factory
    // captures each one.
    this.provideICompetitionNetworkProvider =
        RepositoriesModule_ProvideICompetitionNetworkFactory.create(
            builder.repositoriesModule,
            provideICompetitionRaitingNetworkProvider,
            provideICompetitionSearchUserNetworkProvider,
            provideICompetitionOverviewNetworkProvider,
            provideICompetitionsGetNetworkProvider,
            provideICompetitionsAddNetworkProvider,
            provideIAddParticipantNetworkProvider);
    this.provideIActivityMetricRepositoryProvider =
        RepositoriesModule_ProvideIActivityMetricRepositoryFactory.create(
            builder.repositoriesModule);
    this.provideICompetitionPublicRepositoryProvider =
        RepositoriesModule_ProvideICompetitionPublicRepositoryFactory.create(
            builder.repositoriesModule);
    this.provideIDemoRepositoryProvider =
        PersistenseModule_ProvideIDemoRepositoryFactory.create(builder.persistenseModule);
    this.provideIDemoRepositoryProvider2 =
        RepositoriesModule_ProvideIDemoRepositoryFactory.create(
            builder.repositoriesModule, provideIDemoRepositoryProvider);
    // A single scheduler holder; presenters in every feature component read this cached provider.
    this.provideRxSchedulersAbsProvider =
        DoubleCheck.provider(UtilsModule_ProvideRxSchedulersAbsFactory.create(builder.utilsModule));
    // The device business object needs the device validator and the business formula, both
    // assigned earlier.
    this.provideICleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideICleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideIDeviceContractValidateProvider,
            provideIBusinessFormul$app_onetrackReleaseProvider);
    this.provideIDemoRepositoryProvider3 =
        BLEModule_ProvideIDemoRepositoryFactory.create(builder.bLEModule);
    this.provideIBloodPressureDeviceRepositoryProvider =
        RepositoriesModule_ProvideIBloodPressureDeviceRepositoryFactory.create(
            builder.repositoriesModule, provideIDemoRepositoryProvider3);
    // Scale device cached so the scale repository always works over the same BLE object.
    this.provideScaleDeviceBLEProvider =
        DoubleCheck.provider(BLEModule_ProvideScaleDeviceBLEFactory.create(builder.bLEModule));
    this.provideIScaleRepositoryProvider =
        RepositoriesModule_ProvideIScaleRepositoryFactory.create(
            builder.repositoriesModule, provideScaleDeviceBLEProvider);
    this.provideIPulseContractPersistenceProvider =
        PersistenseModule_ProvideIPulseContractPersistenceFactory.create(builder.persistenseModule);
    this.provideIPulseRepositoryProvider =
        RepositoriesModule_ProvideIPulseRepositoryFactory.create(
            builder.repositoriesModule, provideIPulseContractPersistenceProvider);
    this.provideIPulseContractValidateProvider =
        ValidateModule_ProvideIPulseContractValidateFactory.create(
            builder.validateModule, provideIPulseRepositoryProvider, provideDateTimeMapperProvider);
    this.provideIPulseCleanBusiness$app_onetrackReleaseProvider =
        CleanBusiness_ProvideIPulseCleanBusiness$app_onetrackReleaseFactory.create(
            builder.cleanBusiness,
            provideIUserCleanBusiness$app_onetrackReleaseProvider,
            provideDateTimeMapperProvider,
            provideIMapperPercentProvider,
            provideIPulseRepositoryProvider,
            provideIPulseContractValidateProvider);
    // The HRM sync takes the date mapper and the pulse business object, so it comes after the
    // pulse chain and before the HRM device that captures it.
    this.provideIHRMAllSyncProvider =
        DoubleCheck.provider(BLEModule_ProvideIHRMAllSyncFactory.create(builder.bLEModule, provideDateTimeMapperProvider, provideIPulseCleanBusiness$app_onetrackReleaseProvider));
    this.provideIHRMDeviceBLEProvider =
        BLEModule_ProvideIHRMDeviceBLEFactory.create(builder.bLEModule, provideIHRMAllSyncProvider);
    // Cached, so each HRM repository built from it shares one device object.
    this.provideIHRMDeviceBrasletBLEProvider =
        DoubleCheck.provider(BLEModule_ProvideIHRMDeviceBrasletBLEFactory.create(builder.bLEModule));
    this.provideIHRMRepositoryProvider =
        RepositoriesModule_ProvideIHRMRepositoryFactory.create(
            builder.repositoriesModule,
            provideIHRMDeviceBLEProvider,
            provideIHRMDeviceBrasletBLEProvider);
    this.provideIPulseTrainingContractPersistenceProvider =
        PersistenseModule_ProvideIPulseTrainingContractPersistenceFactory.create(
            builder.persistenseModule);
    this.provideIPulseTrainingRepositoryProvider =
        RepositoriesModule_ProvideIPulseTrainingRepositoryFactory.create(
            builder.repositoriesModule, provideIPulseTrainingContractPersistenceProvider);
    this.provideIAutoPulseContractPersistenceProvider =
        PersistenseModule_ProvideIAutoPulseContractPersistenceFactory.create(
            builder.persistenseModule);
    // Bracelet device cached before the auto pulse repository captures it.
    this.provideBraceletDeviceBLEProvider =
        DoubleCheck.provider(
            BLEModule_ProvideBraceletDeviceBLEFactory.create(builder.bLEModule));
    this.provideAutoPulseRepositoryProvider =
        RepositoriesModule_ProvideAutoPulseRepositoryFactory.create(
            builder.repositoriesModule,
            provideIAutoPulseContractPersistenceProvider,
                provideBraceletDeviceBLEProvider,
            provideResponceUtilsProvider);
    this.provideIaysInBitsMapperProvider =
        MapperModule_ProvideIaysInBitsMapperFactory.create(builder.mapperModule);
    this.provideIAnnouncementsNetworkProvider =
        NetworkModule_ProvideIAnnouncementsNetworkFactory.create(builder.networkModule);
    this.provideIAnnouncementsContractPersistenceProvider =
        PersistenseModule_ProvideIAnnouncementsContractPersistenceFactory.create(
            builder.persistenseModule);
    // The announcement repository is the last root dependency. The announcement component reads it
    // when opened.
    this.provideIAnnouncementRepositoryProvider =
        RepositoriesModule_ProvideIAnnouncementRepositoryFactory.create(
            builder.repositoriesModule,
            provideIAnnouncementsNetworkProvider,
            provideIAnnouncementsContractPersistenceProvider);
  }

  @Override
  public IBehaviorCleanBusiness getBehaviorCleanBusiness() {
    // Asks the behavior provider. It is not DoubleCheck-wrapped, so this component keeps no
    // instance between calls.
    return provideIBehaviorCleanBusiness$app_onetrackReleaseProvider.get();
  }

  @Override
  public ICaloriesAndBalanceCleanBusiness getCaloriesAndBalanceCleanBusiness() {
    // Returns the calories-and-balance business object. The provider is not wrapped in
    // DoubleCheck, so the component caches no instance between calls.
    return provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider.get();
  }

  @Override
  public IRestrictionsContractRepository getIRestrictionsContractRepository() {
    return provideIRestrictionsContractRepositoryProvider.get();
  }

  @Override
  public IDateTimeMapper getDateTimeMapper() {
    // Returns the date mapper. The provider is not wrapped in DoubleCheck.
    return provideDateTimeMapperProvider.get();
  }

  @Override
  public IActivityContractRepository getIActivityContractRepository() {
    return provideIActivityContractRepositoryProvider.get();
  }

  @Override
  public IDeviceContractValidate getIDeviceContractValidate() {
    return provideIDeviceContractValidateProvider.get();
  }

  @Override
  public IBloodPressureValuesContractRepository getIBloodPressureValuesContractRepository() {
    return provideIBloodPressureValuesContractRepositoryProvider.get();
  }

  @Override
  public IFoodCleanBusiness getIFoodCleanBusiness() {
    return provideIFoodCleanBusiness$app_onetrackReleaseProvider.get();
  }

  @Override
  public IFoodContractRepository getIFoodContractRepository() {
    return provideIFoodContractRepositoryProvider.get();
  }

  @Override
  public IGlucoseRepository getIGlucoseRepository() {
    return provideIGlucoseRepositoryProvider.get();
  }

  @Override
  public IMetricCleanBusiness getIMetricCleanBusiness() {
    return provideIMetricCleanBusiness$app_onetrackReleaseProvider.get();
  }

  @Override
  public ITargetContractValidate getITargetContractValidate() {
    return provideITargetContractValidateProvider.get();
  }

  @Override
  public IUserContractValidate getIUserContractValidate() {
    return provideIUserContractValidateProvider.get();
  }

  @Override
  public IWeightContractValidate getIWeightContractValidate() {
    return provideIWeightContractValidateProvider.get();
  }

  @Override
  public IWeightGlobalInteractor getIWeightGlobalInteractor() {
    // The provider field has no provide prefix, unlike the others, but it is read the same way.
    return IWeightGlobalInteractor$app_onetrackReleaseProvider.get();
  }

  @Override
  public IOfssetRepository getOffsetRepository() {
    // Returns the one cached offset repository; repeated calls give the same object.
    return provideIOfssetRepositoryProvider.get();
  }

  @Override
  public IRouter getRouter() {
    // Same provider as provideIRouter, so both getters behave identically.
    return provideIRouterProvider.get();
  }

  @Override
  public IGlucosePersistence getGlucosePersistence() {
    // Returns the raw glucose storage object rather than the repository built on it.
    return provideIGlucosePersistenceProvider.get();
  }

  @Override
  public IUserContractValidate provideUserContractValidate() {
    // Reads the same provider as getIUserContractValidate; the two methods are interchangeable.
    return provideIUserContractValidateProvider.get();
  }

  @Override
  public ICompetitionRepository provideICompetitionRepository() {
    // Returns the repository assembled from the six competition network providers.
    return provideICompetitionNetworkProvider.get();
  }

  @Override
  public IRouter provideIRouter() {
    // Duplicate of getRouter; both read the router provider.
    return provideIRouterProvider.get();
  }

  @Override
  public IActivityMetricRepository provideIActivityMetricRepository() {
    return provideIActivityMetricRepositoryProvider.get();
  }

  @Override
  public ICompetitionPublicRepository provideICompetitionPublicRepository() {
    return provideICompetitionPublicRepositoryProvider.get();
  }

  /**
   * Each call builds a new demo component, with its own cached interactor and presenter. Two calls
   * with the same module give two separate presenters, while both still share the root scheduler
   * holder.
   */
  @Override
  public DemoComponent plus(DemoModule demoModule) {
    return new DemoComponentImpl(demoModule);
  }

  @Override
  public CaloriesComponent plus(CaloriesModule caloriesModule) {
    // A new calories component per call. Its cached presenters last only as long as the returned
    // component is kept.
    return new CaloriesComponentImpl(caloriesModule);
  }

  @Override
  public StepsComponent plus(StepsModule stepsModule) {
    // A new steps component per call, so steps presenters are shared only among targets injected
    // through the same returned component.
    return new StepsComponentImpl(stepsModule);
  }

  @Override
  public SleepComponent plus(SleepModule sleepModule) {
    // A new sleep component per call.
    return new SleepComponentImpl(sleepModule);
  }

  @Override
  public CaloriesBalanceComponent plus(CaloriesBalanceModule caloriesBalanceModule) {
    // A new calories balance component per call.
    return new CaloriesBalanceComponentImpl(caloriesBalanceModule);
  }

  @Override
  public DailyStatisticsComponent plus(DailyStatisticsModule dailyStatisticsModule) {
    // A new daily statistics component per call. It holds both the daily and the global statistics
    // interactors.
    return new DailyStatisticsComponentImpl(dailyStatisticsModule);
  }

  @Override
  public BloodPressureComponent plus(BloodPressureModule bloodPressureModule) {
    // A new blood pressure component per call. Both of its presenters share one interactor.
    return new BloodPressureComponentImpl(bloodPressureModule);
  }

  @Override
  public ConsumedCaloriesComponent plus(ConsumedCaloriesModule consumedCaloriesModule) {
    // A new consumed calories component per call.
    return new ConsumedCaloriesComponentImpl(consumedCaloriesModule);
  }

  @Override
  public IFoodNutrientsComponent plus(FoodNutrientsModule foodNutrientsModule) {
    // A new food nutrients component per call.
    return new IFoodNutrientsComponentImpl(foodNutrientsModule);
  }

  @Override
  public WaterComponent plus(WaterModule waterModule) {
    // A new water component per call. Its main and settings presenters share one water interactor.
    return new WaterComponentImpl(waterModule);
  }

  @Override
  public WeightComponent plus(WeightModule weightModule) {
    // A new weight component per call. Its three presenters share one cached weight interactor.
    return new WeightComponentImpl(weightModule);
  }

  @Override
  public MyTrakComponent plus(MyTrakModule myTrakModule) {
    // A new my trak component per call.
    return new MyTrakComponentImpl(myTrakModule);
  }

  @Override
  public FoodComponent plus(FoodModule foodModule) {
    // A new food component per call.
    return new FoodComponentImpl(foodModule);
  }

  @Override
  public FoodCaloriesComponent plus(FoodCaloriesModule foodCaloriesModule) {
    // A new food calories component per call.
    return new FoodCaloriesComponentImpl(foodCaloriesModule);
  }

  @Override
  public ExComponent plus(ExerciseModule exerciseModule) {
    // A new exercise component per call. It caches nothing itself.
    return new ExComponentImpl(exerciseModule);
  }

  @Override
  public PulseComponent plus(PulseModule pulseModule) {
    // A new pulse component per call, holding its own cached pulse utils and interactors.
    return new PulseComponentImpl(pulseModule);
  }

  @Override
  public OtaComponent plus(OtaModule otaModule) {
    // A new OTA component per call. It holds no providers.
    return new OtaComponentImpl(otaModule);
  }

  @Override
  public AnnouncementComponent plus(AnnouncementModule announcementModule) {
    // A new announcement component per call. None of its providers is cached.
    return new AnnouncementComponentImpl(announcementModule);
  }

  /**
   * Demo feature component. It chains the root demo repository into an interactor and then a
   * presenter, and injects that presenter into DemoFragment.
   */
  private final class DemoComponentImpl implements DemoComponent {
    private Provider<IDemoInteractor> provideIDemoInteractorProvider;

    private Provider<IDemoPresenter> provideIDemoPresenterProvider;

    private MembersInjector<DemoFragment> demoFragmentMembersInjector;

    private DemoComponentImpl(DemoModule demoModule) {
      // A null module fails here with NullPointerException from checkNotNull, before any provider
      // is built.
      initialize(Preconditions.checkNotNull(demoModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DemoModule demoModule) {
      // Cached, so the presenter and any later request in this component share one demo
      // interactor.
      this.provideIDemoInteractorProvider =
          DoubleCheck.provider(DemoModule_ProvideIDemoInteractorFactory.create(demoModule, provideIDemoRepositoryProvider2));
      // The presenter captures the cached interactor and the root scheduler holder.
      this.provideIDemoPresenterProvider = DoubleCheck.provider(DemoModule_ProvideIDemoPresenterFactory.create(demoModule, provideIDemoInteractorProvider, provideRxSchedulersAbsProvider));
      this.demoFragmentMembersInjector = DemoFragment_MembersInjector.create(provideIDemoPresenterProvider);
    }

    @Override
    public void inject(DemoFragment frg) {
      // Fills the fragment's injectable members from the cached presenter. Injecting two fragments
      // through one component gives both the same presenter.
      demoFragmentMembersInjector.injectMembers(frg);
    }
  }

  /**
   * Calories feature component. It builds one calories interactor and two presenters on top of it,
   * one for the fragment and one for the hourly dialog.
   */
  private final class CaloriesComponentImpl implements CaloriesComponent {
    private Provider<ICaloriesInteractor> provideICaloriesInteractorProvider;

    private Provider<ICaloriesPresenter> provideICaloriesPresenterProvider;

    private MembersInjector<CaloriesFragment> caloriesFragmentMembersInjector;

    private Provider<ICaloriesHourPresenter> provideICaloriesHourPresenterProvider;

    private MembersInjector<CaloriesHourDialog> caloriesHourDialogMembersInjector;

    private CaloriesComponentImpl(CaloriesModule caloriesModule) {
      initialize(Preconditions.checkNotNull(caloriesModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CaloriesModule caloriesModule) {
      // Takes eleven root providers, including the device business object, the behavior business
      // object and both activity repositories. It is cached, so both presenters below share one
      // interactor.
      this.provideICaloriesInteractorProvider =
          DoubleCheck.provider(CaloriesModule_ProvideICaloriesInteractorFactory.create(
              caloriesModule,
              provideIActivityContractRepositoryProvider,
              provideIActivityContractBV2RepositoryProvider,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideICleanBusiness$app_onetrackReleaseProvider,
              provideIMetricCleanBusiness$app_onetrackReleaseProvider,
              provideIBehaviorCleanBusiness$app_onetrackReleaseProvider,
              provideIWeightContractValidateProvider,
              provideExercisesCleanBusiness$app_onetrackReleaseProvider,
              provideIMapperPercentProvider,
              provideResponceUtilsProvider,
              provideIUserContractValidateProvider));
      this.provideICaloriesPresenterProvider = DoubleCheck.provider(CaloriesModule_ProvideICaloriesPresenterFactory.create(caloriesModule, provideICaloriesInteractorProvider, provideRxSchedulersAbsProvider));
      // The fragment receives the offset repository, the router and its presenter. The argument
      // order matches the fragment injector's create signature.
      this.caloriesFragmentMembersInjector = CaloriesFragment_MembersInjector.create(provideIOfssetRepositoryProvider, provideIRouterProvider, provideICaloriesPresenterProvider);
      // The hourly presenter is a separate cached object, built on the same interactor as the main
      // presenter.
      this.provideICaloriesHourPresenterProvider = DoubleCheck.provider(CaloriesModule_ProvideICaloriesHourPresenterFactory.create(caloriesModule, provideICaloriesInteractorProvider, provideRxSchedulersAbsProvider));
      this.caloriesHourDialogMembersInjector = CaloriesHourDialog_MembersInjector.create(provideICaloriesHourPresenterProvider);
    }

    @Override
    public void inject(CaloriesFragment frg) {
      // Fills the fragment with the cached calories presenter and root objects.
      caloriesFragmentMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(CaloriesHourDialog dialog) {
      // Fills the dialog with the cached hourly presenter.
      caloriesHourDialogMembersInjector.injectMembers(dialog);
    }
  }

  /**
   * Steps feature component. Its fragment and page dialog are both injected with the same cached
   * step presenter.
   */
  private final class StepsComponentImpl implements StepsComponent {
    private Provider<IStepsInteractor> provideIStepsInteractorProvider;

    private Provider<IStepPresenter> provideIStepPresenterProvider;

    private MembersInjector<StepsFragment> stepsFragmentMembersInjector;

    private MembersInjector<DialogFragmentPage> dialogFragmentPageMembersInjector;

    private StepsComponentImpl(StepsModule stepsModule) {
      initialize(Preconditions.checkNotNull(stepsModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StepsModule stepsModule) {
      // Steps interactor built from six root providers: both activity repositories, the target
      // validator, and the device, metric and behavior business objects.
      this.provideIStepsInteractorProvider = DoubleCheck.provider(StepsModule_ProvideIStepsInteractorFactory.create(stepsModule, provideIActivityContractRepositoryProvider, provideIActivityContractBV2RepositoryProvider, provideITargetContractValidateProvider, provideICleanBusiness$app_onetrackReleaseProvider, provideIMetricCleanBusiness$app_onetrackReleaseProvider, provideIBehaviorCleanBusiness$app_onetrackReleaseProvider));
      this.provideIStepPresenterProvider = DoubleCheck.provider(StepsModule_ProvideIStepPresenterFactory.create(stepsModule, provideIStepsInteractorProvider, provideRxSchedulersAbsProvider));
      this.stepsFragmentMembersInjector = StepsFragment_MembersInjector.create(provideIOfssetRepositoryProvider, provideIRouterProvider, provideIStepPresenterProvider);
      // The page dialog gets only the presenter. It is the same cached instance the fragment
      // receives within this component.
      this.dialogFragmentPageMembersInjector = DialogFragmentPage_MembersInjector.create(provideIStepPresenterProvider);
    }

    @Override
    public void inject(StepsFragment frg) {
      stepsFragmentMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(DialogFragmentPage frg) {
      // Injects the same presenter used by StepsFragment, so fragment and dialog observe one
      // presenter state.
      dialogFragmentPageMembersInjector.injectMembers(frg);
    }
  }

  /**
   * Sleep feature component. It builds a sleep interactor and presenter and injects them into
   * SleepFrg.
   */
  private final class SleepComponentImpl implements SleepComponent {
    /**
     * Holds an ISleepInteractor despite the steps wording in the field name. It is cached and read
     * only by the sleep presenter factory.
     */
    private Provider<ISleepInteractor> provideIStepsInteractorProvider;

    private Provider<ISleepFrgPresenter> provideSleepPresenterProvider;

    private MembersInjector<SleepFrg> sleepFrgMembersInjector;

    private SleepComponentImpl(SleepModule sleepModule) {
      initialize(Preconditions.checkNotNull(sleepModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SleepModule sleepModule) {
      // Built from five root providers: the target validator, the metric business object, the
      // percent mapper, the user validator and the response helper.
      this.provideIStepsInteractorProvider = DoubleCheck.provider(SleepModule_ProvideIStepsInteractorFactory.create(sleepModule, provideITargetContractValidateProvider, provideIMetricCleanBusiness$app_onetrackReleaseProvider, provideIMapperPercentProvider, provideIUserContractValidateProvider, provideResponceUtilsProvider));
      this.provideSleepPresenterProvider = DoubleCheck.provider(SleepModule_ProvideSleepPresenterFactory.create(sleepModule, provideIStepsInteractorProvider, provideRxSchedulersAbsProvider));
      // The fragment receives the offset repository, the router and the cached sleep presenter.
      this.sleepFrgMembersInjector = SleepFrg_MembersInjector.create(provideIOfssetRepositoryProvider, provideIRouterProvider, provideSleepPresenterProvider);
    }

    @Override
    public void inject(SleepFrg frg) {
      sleepFrgMembersInjector.injectMembers(frg);
    }
  }

  /**
   * Calories balance feature component. A single cached interactor and presenter serve
   * CaloriesBalanceFragment.
   */
  private final class CaloriesBalanceComponentImpl implements CaloriesBalanceComponent {
    private Provider<ICaloriesBalanceInteractor> provideICaloriesBalanceInteractorProvider;

    private Provider<ICaloriesBalancePresenter> provideICaloriesPresenterProvider;

    private MembersInjector<CaloriesBalanceFragment> caloriesBalanceFragmentMembersInjector;

    private CaloriesBalanceComponentImpl(CaloriesBalanceModule caloriesBalanceModule) {
      initialize(Preconditions.checkNotNull(caloriesBalanceModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CaloriesBalanceModule caloriesBalanceModule) {
      // Combines six root providers, including the food and exercises business objects. Cached for
      // the life of this component.
      this.provideICaloriesBalanceInteractorProvider =
          DoubleCheck.provider(CaloriesBalanceModule_ProvideICaloriesBalanceInteractorFactory.create(
              caloriesBalanceModule,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIMetricCleanBusiness$app_onetrackReleaseProvider,
              provideIBehaviorCleanBusiness$app_onetrackReleaseProvider,
              provideIFoodCleanBusiness$app_onetrackReleaseProvider,
              provideIMapperPercentProvider,
              provideExercisesCleanBusiness$app_onetrackReleaseProvider));
      // This presenter factory takes the scheduler holder before the interactor, the reverse of
      // most other presenter factories here.
      this.provideICaloriesPresenterProvider =
          DoubleCheck.provider(CaloriesBalanceModule_ProvideICaloriesPresenterFactory.create(
              caloriesBalanceModule,
              provideRxSchedulersAbsProvider,
              provideICaloriesBalanceInteractorProvider));
      // The router comes before the offset repository here, the reverse of the calories and steps
      // fragments. The order follows this fragment's injector signature.
      this.caloriesBalanceFragmentMembersInjector =
          CaloriesBalanceFragment_MembersInjector.create(
              provideIRouterProvider, provideIOfssetRepositoryProvider, provideICaloriesPresenterProvider);
    }

    @Override
    public void inject(CaloriesBalanceFragment caloriesBalanceFragment) {
      caloriesBalanceFragmentMembersInjector.injectMembers(caloriesBalanceFragment);
    }
  }

  /**
   * Daily statistics feature component. It holds two separate interactor chains: one feeds the
   * daily statistics presenter for the fragment, the other is injected into
   * GlobalStatisticsPresenter itself.
   */
  private final class DailyStatisticsComponentImpl implements DailyStatisticsComponent {
    /**
     * Holds the daily statistics interactor, whatever the calories wording in the field name
     * suggests.
     */
    private Provider<IDailyStatisticsInteractor> provideICaloriesBalanceInteractorProvider;

    /**
     * Holds the daily statistics presenter that the fragment receives.
     */
    private Provider<IDailyStatisticsPresenter> provideICaloriesPresenterProvider;

    private MembersInjector<DailyStatisticsFragment> dailyStatisticsFragmentMembersInjector;

    private Provider<IGlobalStatisticsInteractor> provideGlobalStatisticsInteractorProvider;

    private MembersInjector<GlobalStatisticsPresenter> globalStatisticsPresenterMembersInjector;

    private DailyStatisticsComponentImpl(DailyStatisticsModule dailyStatisticsModule) {
      initialize(Preconditions.checkNotNull(dailyStatisticsModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DailyStatisticsModule dailyStatisticsModule) {
      // Seven root inputs: both activity repositories, blood pressure values, food, exercises,
      // glucose and the user validator.
      this.provideICaloriesBalanceInteractorProvider =
          DoubleCheck.provider(DailyStatisticsModule_ProvideICaloriesBalanceInteractorFactory.create(
              dailyStatisticsModule,
              provideIActivityContractRepositoryProvider,
              provideIActivityContractBV2RepositoryProvider,
              provideIBloodPressureValuesContractRepositoryProvider,
              provideIFoodContractRepositoryProvider,
              provideExercisesCleanBusiness$app_onetrackReleaseProvider,
              provideIGlucoseRepositoryProvider,
              provideIUserContractValidateProvider));
      this.provideICaloriesPresenterProvider =
          DoubleCheck.provider(DailyStatisticsModule_ProvideICaloriesPresenterFactory.create(
              dailyStatisticsModule,
              provideRxSchedulersAbsProvider,
              provideICaloriesBalanceInteractorProvider));
      // The fragment gets only the offset repository and the presenter; no router is injected
      // here.
      this.dailyStatisticsFragmentMembersInjector =
          DailyStatisticsFragment_MembersInjector.create(
              provideIOfssetRepositoryProvider, provideICaloriesPresenterProvider);
      // Global statistics interactor with seven inputs, including calories-and-balance and the
      // weight validator. It is cached separately from the daily one.
      this.provideGlobalStatisticsInteractorProvider =
          DoubleCheck.provider(DailyStatisticsModule_ProvideGlobalStatisticsInteractorFactory.create(
              dailyStatisticsModule,
              provideIMetricCleanBusiness$app_onetrackReleaseProvider,
              provideIFoodContractRepositoryProvider,
              provideIBloodPressureValuesContractRepositoryProvider,
              provideIGlucoseRepositoryProvider,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIWeightContractValidateProvider,
              provideIUserContractValidateProvider));
      // Member injection targets a presenter object, not a view, and supplies only the global
      // interactor.
      this.globalStatisticsPresenterMembersInjector =
          GlobalStatisticsPresenter_MembersInjector.create(
              provideGlobalStatisticsInteractorProvider);
    }

    @Override
    public void inject(DailyStatisticsFragment dailyStatisticsFragment) {
      dailyStatisticsFragmentMembersInjector.injectMembers(dailyStatisticsFragment);
    }

    @Override
    public void inject(GlobalStatisticsPresenter globalStatisticsPresenter) {
      // Fills a GlobalStatisticsPresenter created elsewhere with the cached global interactor.
      globalStatisticsPresenterMembersInjector.injectMembers(globalStatisticsPresenter);
    }
  }

  /**
   * Blood pressure feature component. One cached interactor feeds both the main and the
   * auto-measure presenters.
   */
  private final class BloodPressureComponentImpl implements BloodPressureComponent {
    /**
     * Holds the blood pressure interactor, despite the calories wording in the field name.
     */
    private Provider<IBloodPressureInteractor> provideICaloriesBalanceInteractorProvider;

    private Provider<IBloodPressurePresenter> provideIBloodPressurePresenterProvider;

    private MembersInjector<BloodPressureFrg> bloodPressureFrgMembersInjector;

    private Provider<IBloodPressureAutoMeasurePresenter>
        provideIBloodPressureAutoMeasurePresenterProvider;

    private MembersInjector<BloodPressureAutoMeasureFrg>
        bloodPressureAutoMeasureFrgMembersInjector;

    private BloodPressureComponentImpl(BloodPressureModule bloodPressureModule) {
      initialize(Preconditions.checkNotNull(bloodPressureModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BloodPressureModule bloodPressureModule) {
      // Joins the root values repository with the device repository, which in turn wraps the blood
      // pressure BLE device.
      this.provideICaloriesBalanceInteractorProvider =
          DoubleCheck.provider(BloodPressureModule_ProvideICaloriesBalanceInteractorFactory.create(
              bloodPressureModule,
              provideIBloodPressureValuesContractRepositoryProvider,
              provideIBloodPressureDeviceRepositoryProvider));
      this.provideIBloodPressurePresenterProvider =
          DoubleCheck.provider(BloodPressureModule_ProvideIBloodPressurePresenterFactory.create(
              bloodPressureModule,
              provideRxSchedulersAbsProvider,
              provideICaloriesBalanceInteractorProvider));
      // The main fragment receives the router and its presenter.
      this.bloodPressureFrgMembersInjector =
          BloodPressureFrg_MembersInjector.create(
              provideIRouterProvider, provideIBloodPressurePresenterProvider);
      // A second cached presenter, sharing the interactor with the main one.
      this.provideIBloodPressureAutoMeasurePresenterProvider =
          DoubleCheck.provider(BloodPressureModule_ProvideIBloodPressureAutoMeasurePresenterFactory.create(
              bloodPressureModule,
              provideRxSchedulersAbsProvider,
              provideICaloriesBalanceInteractorProvider));
      // The auto-measure fragment receives only its presenter.
      this.bloodPressureAutoMeasureFrgMembersInjector =
          BloodPressureAutoMeasureFrg_MembersInjector.create(
              provideIBloodPressureAutoMeasurePresenterProvider);
    }

    @Override
    public void inject(BloodPressureFrg bloodPressureFrg) {
      bloodPressureFrgMembersInjector.injectMembers(bloodPressureFrg);
    }

    @Override
    public void inject(BloodPressureAutoMeasureFrg bloodPressureAutoMeasureFrg) {
      bloodPressureAutoMeasureFrgMembersInjector.injectMembers(bloodPressureAutoMeasureFrg);
    }
  }

  /**
   * Consumed calories feature component, chaining a food formatter into an interactor and a
   * presenter for FoodConsumedCaloriesFrg.
   */
  private final class ConsumedCaloriesComponentImpl implements ConsumedCaloriesComponent {
    private Provider<IFoodMapper> provideIFoodFormatterProvider;

    private Provider<IFoodConsumedCaloriesInteractor> provideFoodConsumedCaloriesInteractorProvider;

    private Provider<IFoodConsumedCaloriesPresenter> provideFoodConsumedCaloriesPresenterProvider;

    private MembersInjector<FoodConsumedCaloriesFrg> foodConsumedCaloriesFrgMembersInjector;

    private ConsumedCaloriesComponentImpl(ConsumedCaloriesModule consumedCaloriesModule) {
      initialize(Preconditions.checkNotNull(consumedCaloriesModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConsumedCaloriesModule consumedCaloriesModule) {
      // Formatter from the module alone. It is cached so the interactor keeps a single formatter.
      this.provideIFoodFormatterProvider =
          DoubleCheck.provider(ConsumedCaloriesModule_ProvideIFoodFormatterFactory.create(consumedCaloriesModule));
      // Takes eight providers, mixing root business objects, the food repository, the user
      // validator, the date mapper and the local formatter.
      this.provideFoodConsumedCaloriesInteractorProvider =
          DoubleCheck.provider(ConsumedCaloriesModule_ProvideFoodConsumedCaloriesInteractorFactory.create(
              consumedCaloriesModule,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIFoodCleanBusiness$app_onetrackReleaseProvider,
              provideIBehaviorCleanBusiness$app_onetrackReleaseProvider,
              provideIFoodContractRepositoryProvider,
              provideIUserContractValidateProvider,
              provideResponceUtilsProvider,
              provideIFoodFormatterProvider,
              provideDateTimeMapperProvider));
      this.provideFoodConsumedCaloriesPresenterProvider =
          DoubleCheck.provider(ConsumedCaloriesModule_ProvideFoodConsumedCaloriesPresenterFactory.create(
              consumedCaloriesModule,
              provideFoodConsumedCaloriesInteractorProvider,
              provideRxSchedulersAbsProvider));
      // The presenter is passed before the offset repository to match this fragment injector.
      this.foodConsumedCaloriesFrgMembersInjector =
          FoodConsumedCaloriesFrg_MembersInjector.create(
              provideFoodConsumedCaloriesPresenterProvider, provideIOfssetRepositoryProvider);
    }

    @Override
    public void inject(FoodConsumedCaloriesFrg foodConsumedCaloriesFrg) {
      foodConsumedCaloriesFrgMembersInjector.injectMembers(foodConsumedCaloriesFrg);
    }
  }

  /**
   * Food nutrients feature component. Its interactor and presenter are cached and injected into
   * FoodNutrientsFrg.
   */
  private final class IFoodNutrientsComponentImpl implements IFoodNutrientsComponent {
    private Provider<IFoodNutrientsInteractor> provideFoodNutrientsInteractorProvider;

    private Provider<IFoodNutrientsPresenter> provideFoodNutrientsPresenterProvider;

    private MembersInjector<FoodNutrientsFrg> foodNutrientsFrgMembersInjector;

    private IFoodNutrientsComponentImpl(FoodNutrientsModule foodNutrientsModule) {
      initialize(Preconditions.checkNotNull(foodNutrientsModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FoodNutrientsModule foodNutrientsModule) {
      // Five root inputs: calories-and-balance, food business, date mapper, response helper and
      // behavior business.
      this.provideFoodNutrientsInteractorProvider =
          DoubleCheck.provider(FoodNutrientsModule_ProvideFoodNutrientsInteractorFactory.create(
              foodNutrientsModule,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIFoodCleanBusiness$app_onetrackReleaseProvider,
              provideDateTimeMapperProvider,
              provideResponceUtilsProvider,
              provideIBehaviorCleanBusiness$app_onetrackReleaseProvider));
      this.provideFoodNutrientsPresenterProvider =
          DoubleCheck.provider(FoodNutrientsModule_ProvideFoodNutrientsPresenterFactory.create(
              foodNutrientsModule,
              provideFoodNutrientsInteractorProvider,
              provideRxSchedulersAbsProvider));
      // The fragment receives only its presenter.
      this.foodNutrientsFrgMembersInjector =
          FoodNutrientsFrg_MembersInjector.create(provideFoodNutrientsPresenterProvider);
    }

    @Override
    public void inject(FoodNutrientsFrg foodNutrientsFrg) {
      foodNutrientsFrgMembersInjector.injectMembers(foodNutrientsFrg);
    }
  }

  /**
   * Water feature component. One cached water interactor serves both the main and the settings
   * presenters.
   */
  private final class WaterComponentImpl implements WaterComponent {
    private Provider<IWaterInteractor> provideIWaterInteractorProvider;

    private Provider<IWaterMainPresenter> provideNewWaterMainPresenterProvider;

    private MembersInjector<NewWaterMainFrg> newWaterMainFrgMembersInjector;

    private Provider<INewWaterSettingsPresenter> provideNewWaterSettingsPresenterProvider;

    private MembersInjector<NewWaterSettingsFrg> newWaterSettingsFrgMembersInjector;

    private WaterComponentImpl(WaterModule waterModule) {
      initialize(Preconditions.checkNotNull(waterModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WaterModule waterModule) {
      // Built from the food repository, the date mapper, the target validator and the food
      // business object.
      this.provideIWaterInteractorProvider =
          DoubleCheck.provider(WaterModule_ProvideIWaterInteractorFactory.create(
              waterModule,
              provideIFoodContractRepositoryProvider,
              provideDateTimeMapperProvider,
              provideITargetContractValidateProvider,
              provideIFoodCleanBusiness$app_onetrackReleaseProvider));
      // Unlike most presenters here, the water presenters are created without the scheduler
      // holder.
      this.provideNewWaterMainPresenterProvider =
          DoubleCheck.provider(WaterModule_ProvideNewWaterMainPresenterFactory.create(
              waterModule, provideIWaterInteractorProvider));
      // The main fragment receives the offset repository, its presenter and the router, in that
      // order.
      this.newWaterMainFrgMembersInjector =
          NewWaterMainFrg_MembersInjector.create(
              provideIOfssetRepositoryProvider,
              provideNewWaterMainPresenterProvider,
              provideIRouterProvider);
      // The settings presenter shares the cached water interactor with the main one.
      this.provideNewWaterSettingsPresenterProvider =
          DoubleCheck.provider(WaterModule_ProvideNewWaterSettingsPresenterFactory.create(
              waterModule, provideIWaterInteractorProvider));
      this.newWaterSettingsFrgMembersInjector =
          NewWaterSettingsFrg_MembersInjector.create(provideNewWaterSettingsPresenterProvider);
    }

    @Override
    public void inject(NewWaterMainFrg newWaterMainFrg) {
      newWaterMainFrgMembersInjector.injectMembers(newWaterMainFrg);
    }

    @Override
    public void inject(NewWaterSettingsFrg newWaterSettingsFrg) {
      newWaterSettingsFrgMembersInjector.injectMembers(newWaterSettingsFrg);
    }
  }

  /**
   * Weight feature component. One cached interactor serves three presenters: main screen, scale
   * activity and manual input dialog.
   */
  private final class WeightComponentImpl implements WeightComponent {
    private Provider<IWeightInteractor> provideIWeightInteractor$app_onetrackReleaseProvider;

    private Provider<WeightMainPresenter> provideWeightMainPresenter$app_onetrackReleaseProvider;

    private MembersInjector<WeightMainFrg> weightMainFrgMembersInjector;

    private Provider<ScalePresenter> provideScalePresenter$app_onetrackReleaseProvider;

    private MembersInjector<ScalesActivity> scalesActivityMembersInjector;

    private Provider<WeightManualInputPresenter> provideWeightManualInputPresenter$app_onetrackReleaseProvider;

    private MembersInjector<WeightManualInputDialog> weightManualInputDialogMembersInjector;

    private WeightComponentImpl(WeightModule weightModule) {
      initialize(Preconditions.checkNotNull(weightModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WeightModule weightModule) {
      // Nine providers, including the scale repository and the weight global interactor. It is
      // cached so all three presenters act on one interactor.
      this.provideIWeightInteractor$app_onetrackReleaseProvider =
          DoubleCheck.provider(WeightModule_ProvideIWeightInteractor$app_onetrackReleaseFactory.create(
              weightModule,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIWeightContractValidateProvider,
              provideITargetContractValidateProvider,
              provideIScaleRepositoryProvider,
              provideIBusinessFormul$app_onetrackReleaseProvider,
              provideIUserCleanBusiness$app_onetrackReleaseProvider,
              provideIHeightContractValidateProvider,
              provideIUserContractValidateProvider,
              IWeightGlobalInteractor$app_onetrackReleaseProvider));
      this.provideWeightMainPresenter$app_onetrackReleaseProvider =
          DoubleCheck.provider(WeightModule_ProvideWeightMainPresenter$app_onetrackReleaseFactory.create(
              weightModule, provideIWeightInteractor$app_onetrackReleaseProvider));
      // The main fragment receives its presenter and the offset repository.
      this.weightMainFrgMembersInjector =
          WeightMainFrg_MembersInjector.create(
              provideWeightMainPresenter$app_onetrackReleaseProvider,
              provideIOfssetRepositoryProvider);
      // Not wrapped in DoubleCheck, unlike the other two presenters, so this component keeps no
      // scale presenter between injections.
      this.provideScalePresenter$app_onetrackReleaseProvider =
          WeightModule_ProvideScalePresenter$app_onetrackReleaseFactory.create(
              weightModule, provideIWeightInteractor$app_onetrackReleaseProvider);
      this.scalesActivityMembersInjector =
          ScalesActivity_MembersInjector.create(provideScalePresenter$app_onetrackReleaseProvider);
      // Cached, so repeated dialog injections through one component share a presenter.
      this.provideWeightManualInputPresenter$app_onetrackReleaseProvider =
          DoubleCheck.provider(WeightModule_ProvideWeightManualInputPresenter$app_onetrackReleaseFactory.create(
              weightModule, provideIWeightInteractor$app_onetrackReleaseProvider));
      this.weightManualInputDialogMembersInjector =
          WeightManualInputDialog_MembersInjector.create(
              provideWeightManualInputPresenter$app_onetrackReleaseProvider);
    }

    @Override
    public void inject(WeightMainFrg weightMainFrg) {
      weightMainFrgMembersInjector.injectMembers(weightMainFrg);
    }

    @Override
    public void inject(ScalesActivity scaleActivity) {
      // Each injection asks the uncached scale presenter factory again.
      scalesActivityMembersInjector.injectMembers(scaleActivity);
    }

    @Override
    public void inject(WeightManualInputDialog weightManualInputDialog) {
      weightManualInputDialogMembersInjector.injectMembers(weightManualInputDialog);
    }
  }

  /**
   * My trak feature component. It combines a tracking interactor and a bracelet sync interactor
   * into one presenter for MyTrakFragment.
   */
  private final class MyTrakComponentImpl implements MyTrakComponent {
    private Provider<IMyTrakInteractor> provideIMyTrakInteractorProvider;

    private Provider<ISyncWithBraceletInteractor> provideISyncWithBraceletInteractorProvider;

    /**
     * Holds a MyTrakFrgPresenter despite the sleep wording in the field name.
     */
    private Provider<MyTrakFrgPresenter> provideSleepPresenterProvider;

    private MembersInjector<MyTrakFragment> myTrakFragmentMembersInjector;

    private MyTrakComponentImpl(MyTrakModule myTrakModule) {
      initialize(Preconditions.checkNotNull(myTrakModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyTrakModule myTrakModule) {
      // Eight root inputs, covering exercises, calories, food and metric business objects, the
      // date mapper and three validators.
      this.provideIMyTrakInteractorProvider =
          DoubleCheck.provider(MyTrakModule_ProvideIMyTrakInteractorFactory.create(
              myTrakModule,
              provideExercisesCleanBusiness$app_onetrackReleaseProvider,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideITargetContractValidateProvider,
              provideIFoodCleanBusiness$app_onetrackReleaseProvider,
              provideDateTimeMapperProvider,
              provideIWeightContractValidateProvider,
              provideIUserContractValidateProvider,
              provideIMetricCleanBusiness$app_onetrackReleaseProvider));
      // The bracelet sync interactor comes from the module alone, with no root dependencies.
      this.provideISyncWithBraceletInteractorProvider = DoubleCheck.provider(MyTrakModule_ProvideISyncWithBraceletInteractorFactory.create(myTrakModule));
      // The presenter captures both cached interactors.
      this.provideSleepPresenterProvider =
          DoubleCheck.provider(MyTrakModule_ProvideSleepPresenterFactory.create(
              myTrakModule,
              provideIMyTrakInteractorProvider,
              provideISyncWithBraceletInteractorProvider));
      // Besides the presenter and offset repository, the fragment receives the competition
      // repository from the root.
      this.myTrakFragmentMembersInjector =
          MyTrakFragment_MembersInjector.create(
              provideIOfssetRepositoryProvider,
              provideICompetitionNetworkProvider,
              provideSleepPresenterProvider);
    }

    @Override
    public void inject(MyTrakFragment myTrakFragment) {
      myTrakFragmentMembersInjector.injectMembers(myTrakFragment);
    }
  }

  /**
   * Food feature component. One cached food interactor backs both the meal and the catalog item
   * presenters.
   */
  private final class FoodComponentImpl implements FoodComponent {
    private Provider<IFoodInteractor> provideIFoodInteractorProvider;

    private Provider<IFoodMealPresenter> provideIFoodMealPresenterProvider;

    private MembersInjector<FoodMealFragment> foodMealFragmentMembersInjector;

    private Provider<IFoodCatalogItemPresenter> provideIFoodCatalogItemPresenterProvider;

    private MembersInjector<FoodCatalogItemFrg> foodCatalogItemFrgMembersInjector;

    private FoodComponentImpl(FoodModule foodModule) {
      initialize(Preconditions.checkNotNull(foodModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FoodModule foodModule) {
      // Built from calories-and-balance, the user validator and the behavior business object.
      this.provideIFoodInteractorProvider =
          DoubleCheck.provider(FoodModule_ProvideIFoodInteractorFactory.create(
              foodModule,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIUserContractValidateProvider,
              provideIBehaviorCleanBusiness$app_onetrackReleaseProvider));
      this.provideIFoodMealPresenterProvider = DoubleCheck.provider(FoodModule_ProvideIFoodMealPresenterFactory.create(foodModule, provideIFoodInteractorProvider, provideRxSchedulersAbsProvider));
      this.foodMealFragmentMembersInjector = FoodMealFragment_MembersInjector.create(provideIFoodMealPresenterProvider);
      // Shares the cached food interactor with the meal presenter.
      this.provideIFoodCatalogItemPresenterProvider = DoubleCheck.provider(FoodModule_ProvideIFoodCatalogItemPresenterFactory.create(foodModule, provideIFoodInteractorProvider, provideRxSchedulersAbsProvider));
      this.foodCatalogItemFrgMembersInjector = FoodCatalogItemFrg_MembersInjector.create(provideIFoodCatalogItemPresenterProvider);
    }

    @Override
    public void inject(FoodMealFragment foodMealFragment) {
      foodMealFragmentMembersInjector.injectMembers(foodMealFragment);
    }

    @Override
    public void inject(FoodCatalogItemFrg frg) {
      foodCatalogItemFrgMembersInjector.injectMembers(frg);
    }
  }

  /**
   * Food calories feature component with one cached interactor and presenter for FoodCaloriesFrg.
   */
  private final class FoodCaloriesComponentImpl implements FoodCaloriesComponent {
    private Provider<IFoodCaloriesInteractor> provideInteractorProvider;

    private Provider<IFoodCaloriesPresenter> provideIFoodCaloriesPresenterProvider;

    private MembersInjector<FoodCaloriesFrg> foodCaloriesFrgMembersInjector;

    private FoodCaloriesComponentImpl(FoodCaloriesModule foodCaloriesModule) {
      initialize(Preconditions.checkNotNull(foodCaloriesModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FoodCaloriesModule foodCaloriesModule) {
      // Five root inputs: calories-and-balance, the food repository, the date mapper, the response
      // helper and the percent mapper.
      this.provideInteractorProvider =
          DoubleCheck.provider(FoodCaloriesModule_ProvideInteractorFactory.create(
              foodCaloriesModule,
              provideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseProvider,
              provideIFoodContractRepositoryProvider,
              provideDateTimeMapperProvider,
              provideResponceUtilsProvider,
              provideIMapperPercentProvider));
      this.provideIFoodCaloriesPresenterProvider = DoubleCheck.provider(FoodCaloriesModule_ProvideIFoodCaloriesPresenterFactory.create(foodCaloriesModule, provideInteractorProvider, provideRxSchedulersAbsProvider));
      this.foodCaloriesFrgMembersInjector = FoodCaloriesFrg_MembersInjector.create(provideIFoodCaloriesPresenterProvider);
    }

    @Override
    public void inject(FoodCaloriesFrg frg) {
      foodCaloriesFrgMembersInjector.injectMembers(frg);
    }
  }

  /**
   * Exercise feature component, with two interactors and six presenters for seven injection
   * targets. None of its providers is wrapped in DoubleCheck, so this component caches no object.
   * Any sharing of an interactor between presenters, or of a presenter between injections, is left
   * to the factories and module.
   */
  private final class ExComponentImpl implements ExComponent {
    private Provider<IExerciseMapper> provideExerciseMapperProvider;

    private Provider<IExercisesInteractor> provideExercisesInteractorProvider;

    private Provider<CardioExerciseEditorPresenter> provideCardioExerciseEditorPresenterProvider;

    private MembersInjector<CardioExerciseEditorActivity>
        cardioExerciseEditorActivityMembersInjector;

    private Provider<CustomExPresenter> provideCustomExPresenterProvider;

    private MembersInjector<CustomExercisesFragment> customExercisesFragmentMembersInjector;

    private Provider<DefaultExPresenter> provideDefaultExPresenterProvider;

    private MembersInjector<DefaultExerciseFragment> defaultExerciseFragmentMembersInjector;

    private Provider<IWorkoutInteractor> provideWorkoutInteractorProvider;

    private Provider<WorkoutPresenter> provideExercisePerformancePresenterProvider;

    private MembersInjector<WorkoutActivity> workoutActivityMembersInjector;

    private Provider<PowerExerciseEditorPresenter> providePowerExerciseEditorPresenterProvider;

    private MembersInjector<PowerExerciseEditorActivity>
        powerExerciseEditorActivityMembersInjector;

    private Provider<RecentExPresenter> provideRecentExPresenterProvider;

    private MembersInjector<RecentExercisesFragment> recentExercisesFragmentMembersInjector;

    private Provider<SearchDialogPresenter> provideSearchDialogPresenterProvider;

    private MembersInjector<SearchDialog> searchDialogMembersInjector;

    private ExComponentImpl(ExerciseModule exerciseModule) {
      initialize(Preconditions.checkNotNull(exerciseModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ExerciseModule exerciseModule) {
      // The exercise mapper is created first because both interactors capture it.
      this.provideExerciseMapperProvider =
          ExerciseModule_ProvideExerciseMapperFactory.create(exerciseModule);
      // The exercises interactor combines the weight validator, the exercise repository and the
      // local mapper. Five of the six presenters use it.
      this.provideExercisesInteractorProvider =
          ExerciseModule_ProvideExercisesInteractorFactory.create(
              exerciseModule,
              provideIWeightContractValidateProvider,
              provideIExerciseRepositoryProvider,
              provideExerciseMapperProvider);
      this.provideCardioExerciseEditorPresenterProvider =
          ExerciseModule_ProvideCardioExerciseEditorPresenterFactory.create(
              exerciseModule,
              provideExercisesInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.cardioExerciseEditorActivityMembersInjector =
          CardioExerciseEditorActivity_MembersInjector.create(
              provideCardioExerciseEditorPresenterProvider);
      this.provideCustomExPresenterProvider =
          ExerciseModule_ProvideCustomExPresenterFactory.create(
              exerciseModule,
              provideExercisesInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.customExercisesFragmentMembersInjector =
          CustomExercisesFragment_MembersInjector.create(provideCustomExPresenterProvider);
      this.provideDefaultExPresenterProvider =
          ExerciseModule_ProvideDefaultExPresenterFactory.create(
              exerciseModule,
              provideExercisesInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.defaultExerciseFragmentMembersInjector =
          DefaultExerciseFragment_MembersInjector.create(provideDefaultExPresenterProvider);
      // The workout interactor adds the root offset repository to the same inputs. It serves only
      // the workout presenter.
      this.provideWorkoutInteractorProvider =
          ExerciseModule_ProvideWorkoutInteractorFactory.create(
              exerciseModule,
              provideIWeightContractValidateProvider,
              provideIExerciseRepositoryProvider,
              provideIOfssetRepositoryProvider,
              provideExerciseMapperProvider);
      // Despite the performance wording, this provider builds the WorkoutPresenter injected into
      // WorkoutActivity.
      this.provideExercisePerformancePresenterProvider =
          ExerciseModule_ProvideExercisePerformancePresenterFactory.create(
              exerciseModule,
              provideWorkoutInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.workoutActivityMembersInjector =
          WorkoutActivity_MembersInjector.create(provideExercisePerformancePresenterProvider);
      this.providePowerExerciseEditorPresenterProvider =
          ExerciseModule_ProvidePowerExerciseEditorPresenterFactory.create(
              exerciseModule,
              provideExercisesInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.powerExerciseEditorActivityMembersInjector =
          PowerExerciseEditorActivity_MembersInjector.create(
              providePowerExerciseEditorPresenterProvider);
      this.provideRecentExPresenterProvider =
          ExerciseModule_ProvideRecentExPresenterFactory.create(
              exerciseModule,
              provideExercisesInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.recentExercisesFragmentMembersInjector =
          RecentExercisesFragment_MembersInjector.create(provideRecentExPresenterProvider);
      this.provideSearchDialogPresenterProvider =
          ExerciseModule_ProvideSearchDialogPresenterFactory.create(
              exerciseModule,
              provideExercisesInteractorProvider,
              provideRxSchedulersAbsProvider);
      this.searchDialogMembersInjector =
          SearchDialog_MembersInjector.create(provideSearchDialogPresenterProvider);
    }

    @Override
    public void injectCardioExerciseEditorPresenter(
        CardioExerciseEditorActivity cardioExerciseEditorActivity) {
      // Each call asks the uncached cardio editor presenter factory for the activity's members.
      cardioExerciseEditorActivityMembersInjector.injectMembers(cardioExerciseEditorActivity);
    }

    @Override
    public void injectCustomExPresenter(CustomExercisesFragment customExercisesFragment) {
      customExercisesFragmentMembersInjector.injectMembers(customExercisesFragment);
    }

    @Override
    public void injectDefaultExPresenter(DefaultExerciseFragment defaultExerciseFragment) {
      defaultExerciseFragmentMembersInjector.injectMembers(defaultExerciseFragment);
    }

    @Override
    public void injectExercisePerformancePresenter(
        WorkoutActivity workoutActivity) {
      // Fills WorkoutActivity, the one target backed by the workout interactor rather than the
      // exercises interactor.
      workoutActivityMembersInjector.injectMembers(workoutActivity);
    }

    @Override
    public void injectPowerExerciseEditorPresenter(
        PowerExerciseEditorActivity powerExerciseEditorActivity) {
      powerExerciseEditorActivityMembersInjector.injectMembers(powerExerciseEditorActivity);
    }

    @Override
    public void injectRecentExPresenter(RecentExercisesFragment recentExercisesFragment) {
      recentExercisesFragmentMembersInjector.injectMembers(recentExercisesFragment);
    }

    @Override
    public void injectSearchDialogPresenter(SearchDialog dialog) {
      // Fills the search dialog from the uncached search presenter provider.
      searchDialogMembersInjector.injectMembers(dialog);
    }
  }

  /**
   * Pulse feature component. It builds one cached pulse interactor for the main, training and help
   * presenters, and a separate auto alarm interactor for the auto pulse settings screen.
   */
  private final class PulseComponentImpl implements PulseComponent {
    private Provider<PulseUtils> providePulseUtilsProvider;

    private Provider<IPulseInteractor> provideIPulseInteractorProvider;

    private Provider<IPulsePresenter> provideIPulsePresenterProvider;

    private MembersInjector<PulseFragment> pulseFragmentMembersInjector;

    private Provider<IPulseTrainingPresenter> provideIPulseTrainingPresenterProvider;

    private MembersInjector<PulseFragmentTraining> pulseFragmentTrainingMembersInjector;

    private Provider<IPulseHelpPresenter> provideIPulseHelpPresenterProvider;

    private MembersInjector<PulseFragmentHelp> pulseFragmentHelpMembersInjector;

    private Provider<IAutoAlermPulseInteractor> provideAutoAlermPulseInteractorProvider;

    private Provider<IAutoPulsePresenter> provideAutoPulsePresenterProvider;

    private MembersInjector<AutoPulseSettingActivity>
        autoPulseSettingActivityMembersInjector;

    private PulseComponentImpl(PulseModule pulseModule) {
      initialize(Preconditions.checkNotNull(pulseModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PulseModule pulseModule) {
      // The pulse utils instance is cached, so the interactor and PulseFragment share one object.
      this.providePulseUtilsProvider = DoubleCheck.provider(PulseModule_ProvidePulseUtilsFactory.create(pulseModule));
      // Eight inputs: pulse business, HRM repository, pulse and pulse training repositories, date
      // and percent mappers, the local pulse utils and the device business object.
      this.provideIPulseInteractorProvider =
          DoubleCheck.provider(PulseModule_ProvideIPulseInteractorFactory.create(
              pulseModule,
              provideIPulseCleanBusiness$app_onetrackReleaseProvider,
              provideIHRMRepositoryProvider,
              provideIPulseRepositoryProvider,
              provideIPulseTrainingRepositoryProvider,
              provideDateTimeMapperProvider,
              provideIMapperPercentProvider,
              providePulseUtilsProvider,
              provideICleanBusiness$app_onetrackReleaseProvider));
      this.provideIPulsePresenterProvider =
          DoubleCheck.provider(PulseModule_ProvideIPulsePresenterFactory.create(
              pulseModule,
              provideIPulseInteractorProvider,
              provideRxSchedulersAbsProvider));
      // PulseFragment also receives the date mapper and the same cached pulse utils given to the
      // interactor.
      this.pulseFragmentMembersInjector =
          PulseFragment_MembersInjector.create(
              provideDateTimeMapperProvider, providePulseUtilsProvider, provideIPulsePresenterProvider);
      // Training presenter, cached and sharing the pulse interactor.
      this.provideIPulseTrainingPresenterProvider =
          DoubleCheck.provider(PulseModule_ProvideIPulseTrainingPresenterFactory.create(
              pulseModule,
              provideIPulseInteractorProvider,
              provideRxSchedulersAbsProvider));
      this.pulseFragmentTrainingMembersInjector =
          PulseFragmentTraining_MembersInjector.create(provideIPulseTrainingPresenterProvider);
      // Help presenter, cached and sharing the same pulse interactor.
      this.provideIPulseHelpPresenterProvider =
          DoubleCheck.provider(PulseModule_ProvideIPulseHelpPresenterFactory.create(
              pulseModule,
              provideIPulseInteractorProvider,
              provideRxSchedulersAbsProvider));
      this.pulseFragmentHelpMembersInjector =
          PulseFragmentHelp_MembersInjector.create(provideIPulseHelpPresenterProvider);
      // The auto alarm interactor is independent of the pulse interactor. It uses the auto pulse
      // repository, the days-in-bits mapper and the date mapper.
      this.provideAutoAlermPulseInteractorProvider =
          DoubleCheck.provider(PulseModule_ProvideAutoAlermPulseInteractorFactory.create(
              pulseModule,
              provideAutoPulseRepositoryProvider,
              provideIaysInBitsMapperProvider,
              provideDateTimeMapperProvider));
      this.provideAutoPulsePresenterProvider =
          DoubleCheck.provider(PulseModule_ProvideAutoPulsePresenterFactory.create(
              pulseModule,
              provideAutoAlermPulseInteractorProvider,
              provideRxSchedulersAbsProvider));
      this.autoPulseSettingActivityMembersInjector =
          AutoPulseSettingActivity_MembersInjector.create(provideAutoPulsePresenterProvider);
    }

    @Override
    public void inject(PulseFragment pulseFragment) {
      pulseFragmentMembersInjector.injectMembers(pulseFragment);
    }

    @Override
    public void inject(PulseFragmentTraining pulseFragmentTraining) {
      pulseFragmentTrainingMembersInjector.injectMembers(pulseFragmentTraining);
    }

    @Override
    public void inject(PulseFragmentHelp pulseFragmentHelp) {
      pulseFragmentHelpMembersInjector.injectMembers(pulseFragmentHelp);
    }

    @Override
    public void inject(DialogFragmentTraining dialogFragmentTraining) {
      // Uses Dagger's no-op injector, so the dialog's fields are left exactly as they were.
      MembersInjectors.<DialogFragmentTraining>noOp().injectMembers(dialogFragmentTraining);
    }

    @Override
    public void inject(AutoPulseSettingActivity autoPulseSettingActivity) {
      autoPulseSettingActivityMembersInjector.injectMembers(autoPulseSettingActivity);
    }
  }

  /**
   * OTA feature component. It builds no providers, and its only injection leaves the activity
   * untouched.
   */
  private final class OtaComponentImpl implements OtaComponent {
    private OtaComponentImpl(OtaModule otaModule) {
      // The module is only checked for null and then dropped; nothing here reads it.
      Preconditions.checkNotNull(otaModule);
    }

    @Override
    public void inject(NewOtatActivity newOtatActivity) {
      // No-op injection; the activity receives nothing from this component.
      MembersInjectors.<NewOtatActivity>noOp().injectMembers(newOtatActivity);
    }
  }

  /**
   * Announcement feature component. It chains a JSON content deserializer into Gson, then into an
   * interactor over the root announcement repository, and finally into four presenters. None of
   * its providers is cached, so each request reaches its factory again.
   */
  private final class AnnouncementComponentImpl implements AnnouncementComponent {
    private Provider<JsonContentDeserializer> provideJsonContentDeserializerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<IAnnouncementsInteractor> provideAnnouncementInteractor$app_onetrackReleaseProvider;

    private Provider<FBMsgPresenter> provideFBMsgPresenter$app_onetrackReleaseProvider;

    private MembersInjector<ValsarexFirebaseMessagingService>
        valsarexFirebaseMessagingServiceMembersInjector;

    private Provider<AnnouncmentsListPresenter>
        provideAnnouncmentsListPresenter$app_onetrackReleaseProvider;

    private MembersInjector<AnnouncementsListFragment> announcementsListFragmentMembersInjector;

    private Provider<PagePresenter> providePagePresenter$app_onetrackReleaseProvider;

    private MembersInjector<PageFragment> pageFragmentMembersInjector;

    private Provider<AnnouncePagerPresenter>
        provideAnnouncePagerPresenter$app_onetrackReleaseProvider;

    private MembersInjector<AnnouncementPagerActivity> announcementPagerActivityMembersInjector;

    private AnnouncementComponentImpl(AnnouncementModule announcementModule) {
      initialize(Preconditions.checkNotNull(announcementModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AnnouncementModule announcementModule) {
      // The deserializer is created first because the Gson provider captures it.
      this.provideJsonContentDeserializerProvider =
          AnnouncementModule_ProvideJsonContentDeserializerFactory.create(announcementModule);
      // Gson is built with the deserializer provider, tying announcement content parsing to that
      // deserializer.
      this.provideGsonProvider =
          AnnouncementModule_ProvideGsonFactory.create(
              announcementModule, provideJsonContentDeserializerProvider);
      // The interactor takes the root announcement repository and the local Gson provider. It is
      // also returned by getIAnnouncementsInteractor.
      this.provideAnnouncementInteractor$app_onetrackReleaseProvider =
          AnnouncementModule_ProvideAnnouncementInteractor$app_onetrackReleaseFactory.create(
              announcementModule, provideIAnnouncementRepositoryProvider, provideGsonProvider);
      // The message presenter additionally takes the root competition repository, unlike the other
      // three announcement presenters.
      this.provideFBMsgPresenter$app_onetrackReleaseProvider =
          AnnouncementModule_ProvideFBMsgPresenter$app_onetrackReleaseFactory.create(
              announcementModule,
              provideAnnouncementInteractor$app_onetrackReleaseProvider,
              provideRxSchedulersAbsProvider,
              provideICompetitionNetworkProvider);
      // Supplies the message presenter to the messaging service's injectable members.
      this.valsarexFirebaseMessagingServiceMembersInjector =
          ValsarexFirebaseMessagingService_MembersInjector.create(
              provideFBMsgPresenter$app_onetrackReleaseProvider);
      this.provideAnnouncmentsListPresenter$app_onetrackReleaseProvider =
          AnnouncementModule_ProvideAnnouncmentsListPresenter$app_onetrackReleaseFactory.create(
              announcementModule,
              provideAnnouncementInteractor$app_onetrackReleaseProvider,
              provideRxSchedulersAbsProvider);
      this.announcementsListFragmentMembersInjector =
          AnnouncementsListFragment_MembersInjector.create(
              provideAnnouncmentsListPresenter$app_onetrackReleaseProvider);
      this.providePagePresenter$app_onetrackReleaseProvider =
          AnnouncementModule_ProvidePagePresenter$app_onetrackReleaseFactory.create(
              announcementModule,
              provideAnnouncementInteractor$app_onetrackReleaseProvider,
              provideRxSchedulersAbsProvider);
      this.pageFragmentMembersInjector =
          PageFragment_MembersInjector.create(providePagePresenter$app_onetrackReleaseProvider);
      this.provideAnnouncePagerPresenter$app_onetrackReleaseProvider =
          AnnouncementModule_ProvideAnnouncePagerPresenter$app_onetrackReleaseFactory.create(
              announcementModule,
              provideAnnouncementInteractor$app_onetrackReleaseProvider,
              provideRxSchedulersAbsProvider);
      this.announcementPagerActivityMembersInjector =
          AnnouncementPagerActivity_MembersInjector.create(
              provideAnnouncePagerPresenter$app_onetrackReleaseProvider);
    }

    @Override
    public void injectFBMsgPresenter(ValsarexFirebaseMessagingService service) {
      // Fills the service's members. It can be called from a service as well as from a screen.
      valsarexFirebaseMessagingServiceMembersInjector.injectMembers(service);
    }

    @Override
    public void injectAnnouncmentsListPresenter(AnnouncementsListFragment fragment) {
      announcementsListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectAnnouncmentPage(PageFragment pageFragment) {
      pageFragmentMembersInjector.injectMembers(pageFragment);
    }

    @Override
    public void injectAnnouncmentPager(AnnouncementPagerActivity fragment) {
      announcementPagerActivityMembersInjector.injectMembers(fragment);
    }

    @Override
    public IAnnouncementsInteractor getIAnnouncementsInteractor() {
      // Returns the interactor from an uncached provider, so this component keeps no instance
      // between calls.
      return provideAnnouncementInteractor$app_onetrackReleaseProvider.get();
    }
  }

  /**
   * Collects optional module instances for the root component. Every setter rejects null, and
   * build fills any missing module with a default instance.
   */
  public static final class Builder {
    private UtilsModule utilsModule;

    private PersistenseModule persistenseModule;

    private RepositoriesModule repositoriesModule;

    private ValidateModule validateModule;

    private BLEModule bLEModule;

    private MapperModule mapperModule;

    private NetworkModule networkModule;

    private CleanBusiness cleanBusiness;

    private Builder() {
    }

    /**
     * Creates default instances for any of the eight modules left unset. For example, setting only
     * networkModule leaves the other seven to be default-constructed here. The fields must be
     * non-null before the constructor runs, because initialize passes them straight to factories.
     */
    public AppComponent build() {
      if (persistenseModule == null) {
        this.persistenseModule = new PersistenseModule();
      }
      if (repositoriesModule == null) {
        this.repositoriesModule = new RepositoriesModule();
      }
      if (cleanBusiness == null) {
        this.cleanBusiness = new CleanBusiness();
      }
      if (validateModule == null) {
        this.validateModule = new ValidateModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (bLEModule == null) {
        this.bLEModule = new BLEModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *             is deprecated solely for interface compatibility. You can simply remove this call
     *             from your builder chain.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The module is null-checked but never stored, so passing one changes nothing except that
      // null throws.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      // Null fails immediately with NullPointerException instead of later during build. The same
      // rule holds for every setter below.
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder persistenseModule(PersistenseModule persistenseModule) {
      // Replaces the default persistence module. Every storage provider in initialize is built
      // from the instance set here.
      this.persistenseModule = Preconditions.checkNotNull(persistenseModule);
      return this;
    }

    public Builder repositoriesModule(RepositoriesModule repositoriesModule) {
      // Replaces the default repositories module that all repository factories receive.
      this.repositoriesModule = Preconditions.checkNotNull(repositoriesModule);
      return this;
    }

    public Builder validateModule(ValidateModule validateModule) {
      // Replaces the default validate module. The default data provider and all validators use it.
      this.validateModule = Preconditions.checkNotNull(validateModule);
      return this;
    }

    public Builder bLEModule(BLEModule bLEModule) {
      // Replaces the default BLE module. The scale, HRM, bracelet and blood pressure device
      // providers take it.
      this.bLEModule = Preconditions.checkNotNull(bLEModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Replaces the default network module. The competition and announcements network providers
      // read it.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder cleanBusiness(CleanBusiness cleanBusiness) {
      // Replaces the default business module used by all business-object factories in initialize.
      this.cleanBusiness = Preconditions.checkNotNull(cleanBusiness);
      return this;
    }

    public Builder mapperModule(MapperModule mapperModule) {
      // Replaces the default mapper module that supplies the percent, date and days-in-bits
      // mappers.
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }
  }
}
