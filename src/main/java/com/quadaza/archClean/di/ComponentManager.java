/*
 * Builds the application's dependency graph from a Context and exposes it to the rest of the
 * program. The constructor first builds the AppComponent from its modules, then registers an
 * IProvider with Config.INSTANCE, whose methods mostly forward to that component, and finally sets
 * up the router configuration with an AppRouter. The pulse subcomponent is created lazily from the
 * AppComponent, and clearPulseComponent drops it. After clearing, the next pulseComponent call
 * builds a new pulse subcomponent rather than reusing the old one.
 */
package com.quadaza.archClean.di;

import android.content.Context;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.di.application.AppComponent;
import com.quadaza.archClean.di.application.AppModule;
import com.quadaza.archClean.di.application.BLEModule;
import com.quadaza.archClean.di.application.CleanBusiness;
import com.quadaza.archClean.di.application.DaggerAppComponent;
import com.quadaza.archClean.di.application.MapperModule;
import com.quadaza.archClean.di.application.PersistenseModule;
import com.quadaza.archClean.di.application.RepositoriesModule;
import com.quadaza.archClean.di.application.UtilsModule;
import com.quadaza.archClean.di.application.ValidateModule;
import com.quadaza.archClean.di.pulse.PulseComponent;
import com.quadaza.archClean.di.pulse.PulseModule;
import com.quadaza.router.AppRouter;
import com.evvirel.irepository.IActivityMetricRepository;
import com.evvirel.irepository.ICompetitionPublicRepository;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.base.Config;
import com.evvirel.irepository.base.IValsarexUtils;
import com.evvirel.irepository.base.IProvider;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.competition.ICompetitionRepository;
import com.evvirel.irepository.control_helper.IControlAccessHelper;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight.IWeightGlobalInteractor;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakrouter.IRouter;
import com.test.i_larin.onetrakrouter.RouterModuleConfig;

import org.jetbrains.annotations.NotNull;

public class ComponentManager {

    /**
     * Assigned once in the constructor and never reassigned, so appComponent() and every
     * forwarding provider method below resolve against the same graph.
     */
    private AppComponent mAppComponent;
    /**
     * Null until the first pulseComponent() call, and null again after clearPulseComponent().
     */
    private PulseComponent mPulseComponent;

    public ComponentManager(Context context) {
        // Each module is passed a new instance, and only AppModule receives the Context; the
        // component must exist before Config.INSTANCE.init below, because the provider methods
        // read this field.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(context))
                .utilsModule(new UtilsModule())
                .repositoriesModule(new RepositoriesModule())
                .persistenseModule(new PersistenseModule())
                .validateModule(new ValidateModule())
                .bLEModule(new BLEModule())
                .cleanBusiness(new CleanBusiness())
                .mapperModule(new MapperModule())
                .build();

        // The anonymous IProvider reads mAppComponent through this ComponentManager each time one
        // of its methods runs, not when it is created. Because the field is already set, even a
        // call made while init is still running gets the built component.
        Config.INSTANCE.init(new IProvider() {
            @NotNull
            @Override
            public ICompetitionPublicRepository provideICompetitionPublicRepository() {
                return mAppComponent.provideICompetitionPublicRepository();
            }

            @NotNull
            @Override
            public IActivityMetricRepository provideIActivityMetricRepository() {
                return mAppComponent.provideIActivityMetricRepository();
            }

            @NotNull
            @Override
            public IValsarexUtils provideIValsarexUtils() {
                // A new ValsarexUtils is created on every call; nothing is cached here.
                return new ValsarexUtils();
            }

            @NotNull
            @Override
            public IRouter provideIRouter() {
                return mAppComponent.provideIRouter();
            }

            @NotNull
            @Override
            public ICompetitionRepository provideICompetitionRepository() {
                return mAppComponent.provideICompetitionRepository();
            }

            @NotNull
            @Override
            public IBloodPressureValuesContractRepository provideIBloodPressureValuesContractRepository() {
                return mAppComponent.getIBloodPressureValuesContractRepository();
            }

            @NotNull
            @Override
            public ICaloriesAndBalanceCleanBusiness provideICaloriesAndBalanceCleanBusiness() {
                return mAppComponent.getCaloriesAndBalanceCleanBusiness();
            }

            @NotNull
            @Override
            public IControlAccessHelper provideIControlAccessHelper() {
                // Unlike its neighbours, this method takes the helper from
                // ControlAccessHelper.getInstance() instead of from mAppComponent, so the instance
                // does not come from the module graph.
                return ControlAccessHelper.getInstance();
            }

            @NotNull
            @Override
            public IFoodCleanBusiness provideIFoodCleanBusiness() {
                return mAppComponent.getIFoodCleanBusiness();
            }

            @NotNull
            @Override
            public IFoodContractRepository provideIFoodContractRepository() {
                return mAppComponent.getIFoodContractRepository();
            }

            @NotNull
            @Override
            public IGlucoseRepository provideIGlucoseRepository() {
                return mAppComponent.getIGlucoseRepository();
            }

            @NotNull
            @Override
            public IMetricCleanBusiness provideIMetricCleanBusiness() {
                return mAppComponent.getIMetricCleanBusiness();
            }

            @NotNull
            @Override
            public IOfssetRepository provideIOfssetRepository() {
                return mAppComponent.getOffsetRepository();
            }

            @NotNull
            @Override
            public ITargetContractValidate provideITargetContractValidate() {
                return mAppComponent.getITargetContractValidate();
            }

            @NotNull
            @Override
            public IUserContractValidate provideIUserContractValidate() {
                return mAppComponent.getIUserContractValidate();
            }

            @NotNull
            @Override
            public IWeightContractValidate provideIWeightContractValidate() {
                return mAppComponent.getIWeightContractValidate();
            }

            @NotNull
            @Override
            public IWeightGlobalInteractor provideIWeightGlobalInteractor() {
                return mAppComponent.getIWeightGlobalInteractor();
            }


        });
        // Runs after Config is initialised, and each ComponentManager hands the router config its
        // own new AppRouter.
        RouterModuleConfig.Companion.init(new AppRouter());


    }

    /**
     * Returns the component built in the constructor, so it is never null once a ComponentManager
     * exists.
     */
    public AppComponent appComponent() {
        return mAppComponent;
    }


    /**
     * Only this manager's reference is dropped; callers that kept the previous PulseComponent
     * still hold it. The next pulseComponent() call builds a new one with a new PulseModule.
     */
    public void clearPulseComponent() {
        mPulseComponent = null;
    }


    /**
     * Lazily creates the subcomponent with mAppComponent.plus and caches it. For example, two
     * calls return the same instance A; after clearPulseComponent(), the next call returns a new
     * instance B.
     */
    public PulseComponent pulseComponent() {
        if (mPulseComponent == null) {
            mPulseComponent = mAppComponent.plus(new PulseModule());
        }
        return mPulseComponent;
    }

}
