/*
 * Declares the application-wide Dagger graph. The nine listed modules supply its bindings. The
 * no-argument methods hand selected bindings to code that holds the component, and each plus
 * method opens a feature subcomponent built on top of this graph. Because the component is
 * @Singleton, a module binding marked @Singleton is created once per component instance and shared
 * by every caller and subcomponent, while unscoped bindings are built anew on each request. Build
 * the component first, then call plus with a feature module to get that feature's graph.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;
import com.quadaza.archClean.data.storage.glucose.IGlucosePersistence;
import com.quadaza.archClean.di.announcement.AnnouncementComponent;
import com.quadaza.archClean.di.announcement.AnnouncementModule;
import com.quadaza.archClean.di.blood_pressure.BloodPressureComponent;
import com.quadaza.archClean.di.blood_pressure.BloodPressureModule;
import com.quadaza.archClean.di.calories.CaloriesComponent;
import com.quadaza.archClean.di.calories.CaloriesModule;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceComponent;
import com.quadaza.archClean.di.calories_balance.CaloriesBalanceModule;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesComponent;
import com.quadaza.archClean.di.consumed_calories.ConsumedCaloriesModule;
import com.quadaza.archClean.di.demo.DemoComponent;
import com.quadaza.archClean.di.demo.DemoModule;
import com.quadaza.archClean.di.exercises.ExComponent;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.di.food.FoodComponent;
import com.quadaza.archClean.di.food.FoodModule;
import com.quadaza.archClean.di.food_calories.FoodCaloriesComponent;
import com.quadaza.archClean.di.food_calories.FoodCaloriesModule;
import com.quadaza.archClean.di.food_nutrients.FoodNutrientsModule;
import com.quadaza.archClean.di.food_nutrients.IFoodNutrientsComponent;
import com.quadaza.archClean.di.my_trak.MyTrakComponent;
import com.quadaza.archClean.di.my_trak.MyTrakModule;
import com.quadaza.archClean.di.ota.OtaComponent;
import com.quadaza.archClean.di.ota.OtaModule;
import com.quadaza.archClean.di.pulse.PulseComponent;
import com.quadaza.archClean.di.pulse.PulseModule;
import com.quadaza.archClean.di.sleep.SleepComponent;
import com.quadaza.archClean.di.sleep.SleepModule;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsComponent;
import com.quadaza.archClean.di.statistics.daily_statistics.DailyStatisticsModule;
import com.quadaza.archClean.di.steps.StepsComponent;
import com.quadaza.archClean.di.steps.StepsModule;
import com.quadaza.archClean.di.water.WaterComponent;
import com.quadaza.archClean.di.water.WaterModule;
import com.quadaza.archClean.di.weight.WeightComponent;
import com.quadaza.archClean.di.weight.WeightModule;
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
import com.test.i_larin.onetrakrouter.IRouter;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Any binding requested by a provision method or subcomponent must be reachable from one of these
 * modules. Dagger checks this at compile time, so dropping a module whose bindings are still
 * needed stops the build instead of failing at run time.
 */
@Component(
        modules = {
            AppModule.class,
            UtilsModule.class,
            PersistenseModule.class,
            RepositoriesModule.class,
            ValidateModule.class,
            BLEModule.class,
            NetworkModule.class,
            CleanBusiness.class,
            MapperModule.class
        }
)
@Singleton
public interface AppComponent {
    // Provision methods like this let code that is not injected pull a binding straight from the
    // graph. The object returned follows its provider's scope, so a @Singleton binding comes back
    // as the same instance on each call.
    IRouter getRouter();

    IRestrictionsContractRepository getIRestrictionsContractRepository();

    IFoodContractRepository getIFoodContractRepository();

    IActivityContractRepository getIActivityContractRepository();

    IDateTimeMapper getDateTimeMapper();

    IOfssetRepository getOffsetRepository();

    IFoodCleanBusiness getIFoodCleanBusiness();

    ICaloriesAndBalanceCleanBusiness getCaloriesAndBalanceCleanBusiness();

    IMetricCleanBusiness getIMetricCleanBusiness();
    
    IDeviceContractValidate getIDeviceContractValidate();
    
    IUserContractValidate getIUserContractValidate();

    IGlucoseRepository getIGlucoseRepository();

    IGlucosePersistence getGlucosePersistence();

    IBehaviorCleanBusiness getBehaviorCleanBusiness();

    IWeightContractValidate getIWeightContractValidate();

    // The provide prefix here makes no difference to resolution; these are ordinary provision
    // methods, the same as the get ones.
    ICompetitionRepository provideICompetitionRepository();

    ICompetitionPublicRepository provideICompetitionPublicRepository();

    // Resolves the same IRouter binding as getRouter, so both return whatever that one binding
    // produces.
    IRouter provideIRouter();

    // Resolves the same binding as getIUserContractValidate.
    IUserContractValidate provideUserContractValidate();

    IBloodPressureValuesContractRepository getIBloodPressureValuesContractRepository();

    ITargetContractValidate getITargetContractValidate();

    IActivityMetricRepository provideIActivityMetricRepository();

    IWeightGlobalInteractor getIWeightGlobalInteractor();

    // Each plus call creates a new subcomponent from the module instance passed in. The child sees
    // all bindings of this component, singletons included, plus those of its own module. Bindings
    // scoped inside a child are not shared with a child from another call.
    PulseComponent plus(PulseModule module);

    SleepComponent plus(SleepModule module);

    StepsComponent plus(StepsModule module);

    WeightComponent plus(WeightModule module);

    FoodComponent plus(FoodModule module);

    WaterComponent plus(WaterModule module);

    MyTrakComponent plus(MyTrakModule module);

    OtaComponent plus(OtaModule module);

    AnnouncementComponent plus(AnnouncementModule module);

    DemoComponent plus(DemoModule module);

    ConsumedCaloriesComponent plus(ConsumedCaloriesModule module);

    CaloriesComponent plus(CaloriesModule module);

    CaloriesBalanceComponent plus(CaloriesBalanceModule module);

    BloodPressureComponent plus(BloodPressureModule module);

    // Only the module type picks the subcomponent; the parameter name has no effect.
    DailyStatisticsComponent plus(DailyStatisticsModule statisticsModule);

    FoodCaloriesComponent plus(FoodCaloriesModule module);

    IFoodNutrientsComponent plus(FoodNutrientsModule module);

    ExComponent plus(ExerciseModule module);
}
